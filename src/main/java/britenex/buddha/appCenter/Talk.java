package britenex.buddha.appCenter;

/**
 * 描述 圈子相关接口
 */
public class Talk {

    /**
     * 获取最新一条通知
     *
     * @return
     */
    public static AppCall getNotices(int type, int pageSize) {
        // Despite the doc, it takes a type and a pageSize.
        return AppCall.PostCenter("Talk.GetNotices", type, pageSize);
    }

    /**
     * 获取圈子文章数据
     *
     * @param index
     * @param pageSize
     * @return
     */
    public static AppCall getTalkData(int index, int pageSize, int type) {
        // The order is index, pageSize, type, unlike getNotices, where type comes first.
        return AppCall.PostCenter("Talk.GetTalkData", index, pageSize, type);
    }

    /**
     * 获取圈聊 by 用户数据列表
     *
     * @param talkCode
     * @param index
     * @param pageSize
     * @return
     */
    public static AppCall getTalkDataByCode(String talkCode, int index, int pageSize) {
        return AppCall.PostCenter("Talk.GetTalkDataByCode", talkCode, index, pageSize);
    }

    /**
     * 获取模块数据
     *
     * @return
     */
    public static AppCall getTalkModule() {
        return AppCall.PostCenter("Talk.GetTalkModule");
    }

    /**
     * 获取指定圈聊的回复
     *
     * @return
     */
    public static AppCall GetTalkReplyData(long talkId, int index, int pageSize) {
        // talkId is a long here, while pointLike takes an int id.
        return AppCall.PostCenter("Talk.GetTalkReplyData", talkId, index, pageSize);
    }

    /**
     * 获取 by用户 指定圈聊的回复列表
     *
     * @param talkCode
     * @param index
     * @param pageSize
     * @return
     */
    public static AppCall getTalkReplyByCode(String talkCode, int index, int pageSize) {
        return AppCall.PostCenter("Talk.GetTalkReplyByCode", talkCode, index, pageSize);
    }

    /**
     * 发表圈聊
     *
     * @param type     圈聊类型
     * @param content  内容
     * @param imageUrl 图片路径：多个图片时以英文逗号分割
     * @return
     */
    public static AppCall publishTalk(int type, String content, String imageUrl) {
        // Several image URLs are joined with an ASCII comma in one string.
        return AppCall.PostCenter("Talk.PublishTalk", type, content, imageUrl);
    }

    /**
     * 回复圈聊
     *
     * @param talkId
     * @param toUserCode
     * @param content
     * @return
     */
    public static AppCall replyTalk(long talkId, long toUserCode, String content) {
        // toUserCode is sent as a long.
        return AppCall.PostCenter("Talk.ReplyTalk", talkId, toUserCode, content);
    }

    /**
     * 获取好友圈圈聊数据
     *
     * @param index
     * @param pageSize
     * @return
     */
    public static AppCall getFriendTalkData(int index, int pageSize) {
        return AppCall.PostCenter("Talk.GetFriendTalkData", index, pageSize);
    }

    /**
     * 点赞
     *
     * @param talkId
     * @return
     */
    public static AppCall pointLike(int talkId) {
        // Takes an int talkId, whereas getTalkById takes a long.
        return AppCall.PostCenter("Talk.PointLike", talkId);
    }

    /**
     * 获取圈聊对象
     *
     * @param id
     * @return
     */
    public static AppCall getTalkById(long id) {
        return AppCall.PostCenter("Talk.GetTalkById", id);
    }

    /**
     * 删除圈聊
     *
     * @param id
     * @return
     */
    public static AppCall deletePost(int id) {
        // Posts to Talk.DelTalk.
        return AppCall.PostCenter("Talk.DelTalk", id);
    }


    /**
     * 获取未读消息数量
     *
     * @return
     */
    public static AppCall GetUnReadNoticeCount() {
        return AppCall.PostCenter("Talk.GetUnReadNoticeCount");
    }


    /**
     * 标记回复为已读状态
     * @param reply_id 回复ID
     * @param talk_id  圈聊ID
     * @return
     */
    public static AppCall ReadReply(long reply_id,long talk_id) {
        // Per the doc, the reply id comes before the talk id.
        return AppCall.PostCenter("Talk.ReadReply",reply_id,talk_id);
    }
}
