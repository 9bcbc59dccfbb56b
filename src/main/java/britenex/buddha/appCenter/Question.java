package britenex.buddha.appCenter;

/**
 * 描述 问题反馈相关接口
 */
public class Question {

    /**
     * 增加问题反馈
     *
     * @param content
     * @param type    1：功能太输  2：其他建议
     * @param photo1
     * @param photo2
     * @return
     */
    public static AppCall suggestAdd(int type, String content, String photo1, String photo2) {
        // type comes first, although the doc lists content first. Per the doc, 1 and 2 are the
        // feedback kinds.
        return AppCall.PostCenter("Question.SuggestAdd", type, content, photo1, photo2);
    }

    /**
     * 获取我的反馈意见列表
     *
     * @param index
     * @param pageSize
     * @return
     */
    public static AppCall getMySuggest(int index, int pageSize) {
        return AppCall.PostCenter("Question.GetMySuggest", index, pageSize);
    }

    /**
     * 获取未读回复数
     *
     * @return
     */
    public static AppCall getNoReadReplyNums() {
        // Takes no arguments; the server decides whose unread replies are counted.
        return AppCall.PostCenter("Question.GetNoReadReplyNums");
    }

    /**
     * 用户回复问题反馈
     *
     * @param id
     * @param reply
     * @return
     */
    public static AppCall suggestReply(int id, String reply) {
        return AppCall.PostCenter("Question.SuggestReply", id, reply);
    }
}
