/*
 * Each method passes a fixed center method name, the user code, the page and the page size to
 * AppCall.PostCenter and returns the AppCall it gives back.
 */
package britenex.buddha.appCenter;

/**
 * 描述 用户关系相关接口
 */
public class UserRelation {

    /**
     * 某用户关注的人
     */
    public static AppCall getUserFollowList(String userCode, int page, int pageSize) {
        return AppCall.PostCenter("UserRelation.GetUserFollowList", userCode, page, pageSize);
    }

    /**
     * 某用户的粉丝
     */
    public static AppCall getUserFansList(String userCode, int page, int pageSize) {
        return AppCall.PostCenter("UserRelation.GetUserFansList", userCode, page, pageSize);
    }
}
