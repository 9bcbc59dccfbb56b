/*
 * Static wrappers that each post one backend method with its arguments, in order, as params. The
 * merit, wish, buddha and tribute calls go to the API address through AppCall. The two chat calls
 * take the chat server address and go through CustomParameterAppCall; like AppCall, they return
 * null when no usable answer comes back.
 */
package britenex.buddha.appCenter;

/**
 * 描述 佛堂、功德、心愿和聊天消息相关接口
 */
public class TempleHttp {

    /**
     * 功德榜（全部）
     */
    public static AppCall getMeritListAll(int page, int pageSize) {
        return AppCall.PostCenter("MeritDetail.ListAll", page, pageSize);
    }

    /**
     * 某用户关注的人的功德榜
     */
    public static AppCall getListUserFollow(String userCode, int page, int pageSize) {
        return AppCall.PostCenter("MeritDetail.ListUserFollow", userCode, page, pageSize);
    }

    /**
     * 我的功德总计
     */
    public static AppCall getMyMerit() {
        // With no arguments, params is sent as an empty JSON array.
        return AppCall.PostCenter("MeritDetail.GetMyMeritTotal");
    }

    /**
     * 最新心愿
     *
     * @param count 条数
     */
    public static AppCall getNewsWish(int count) {
        return AppCall.PostCenter("Wish.ListLast", count);
    }

    /**
     * 用新佛像替换请过的佛像
     */
    public static AppCall replace_old(int oldBuddhaId, int newBuddhaId) {
        // The old id comes first and the new id second, in the order the backend reads params.
        return AppCall.PostCenter("MyBuddha.Replace", oldBuddhaId, newBuddhaId);
    }

    /**
     * 请佛
     */
    public static AppCall sendBuddhaRequest(int buddhaId) {
        return AppCall.PostCenter("MyBuddha.Post", buddhaId);
    }

    /**
     * 一次请多尊佛
     *
     * @param buddhaIds 逗号分隔
     */
    public static AppCall sendBuddhaRequestAll(String buddhaIds) {
        // Example: ids 3, 7 and 12 are sent as the one string "3,7,12", not as a JSON list.
        return AppCall.PostCenter("MyBuddha.PostAll", buddhaIds);
    }

    /**
     * 提交供奉
     *
     * @param json 供奉列表 [{"BeginTime","EndTime","TributeId","BuddhaId","vFalg"}]
     */
    public static AppCall sendTributes(String json) {
        // The list travels as one JSON string param, not as a nested JSON array.
        return AppCall.PostCenter("Tribute.PostTributes", json);
    }

    /**
     * 取 msgId 之后的聊天消息
     *
     * @param http 聊天服务器地址（SpUtil "HTTP"）
     */
    public static CustomParameterAppCall getMessage(String http, int msgId) {
        return CustomParameterAppCall.PostCenter(http, "Chat.GetMessage", msgId);
    }

    /**
     * 发送私聊文字消息，Result 为服务器的发送时间
     *
     * @param http 聊天服务器地址（SpUtil "HTTP"）
     */
    public static CustomParameterAppCall sendMessage(String http, String toUserCode, String content) {
        return CustomParameterAppCall.PostCenter(http, "Chat.SendMessage", toUserCode, content);
    }
}
