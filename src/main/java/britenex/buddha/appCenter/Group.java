package britenex.buddha.appCenter;

/**
 * 描述 微群相关接口
 */
public class Group {

    /**
     * 成员列表
     *
     * @param groupId
     * @param index
     * @param pageSize
     * @return
     */
    public static AppCall listUser(int groupId, int index, int pageSize) {
        // Argument order must match the order the backend's Group.ListUser expects; PostCenter
        // passes the values positionally.
        return AppCall.PostCenter("Group.ListUser", groupId, index, pageSize);
    }

    /**
     * 公告列表
     *
     * @param groupId
     * @param index
     * @param pageSize
     * @return
     */
    public static AppCall listNotice(int groupId, int index, int pageSize) {
        return AppCall.PostCenter("Group.ListNotice", groupId, index, pageSize);
    }

    /**
     * 发布群公告
     *
     * @param notice
     * @param groupId
     * @return
     */
    public static AppCall postNotice(String notice, int groupId) {
        return AppCall.PostCenter("Group.PostNotice", notice, groupId);
    }

    /**
     * 修改最新公告
     *
     * @param notice
     * @param id
     * @param groupId
     * @return
     */
    public static AppCall modifyNotice(String notice, int id, int groupId) {
        return AppCall.PostCenter("Group.ModifyNotice", notice, id, groupId);
    }

    /**
     * 删除群公告
     *
     * @param id
     * @param groupId
     * @return
     */
    public static AppCall delNotice(int id, String groupId) {
        // Unlike the other Group calls, groupId is a String here and is sent as given.
        return AppCall.PostCenter("Group.DelNotice", id, groupId);
    }

    /**
     * 删除群成员
     *
     * @param userIds
     * @param groupId
     * @return
     */
    public static AppCall delGroupUser(String userIds, int groupId) {
        // userIds is one string, which can carry several ids at once.
        return AppCall.PostCenter("Group.DelGroupUser", userIds, groupId);
    }

    /**
     * 群主设置别人为管理员或执事
     *
     * @param userIds
     * @param groupId
     * @param type    1：设为管理员，2：设置为执事
     * @return
     */
    public static AppCall setGroupAdmin(String userIds, int groupId, int type) {
        // Sends type as given; only 1 (admin) and 2 (deacon) are documented.
        return AppCall.PostCenter("Group.SetGroupAdmin", userIds, groupId, type);
    }

    /**
     * 获取群组ClassId
     *
     * @param groupId
     * @return
     */
    public static AppCall getGroupClassId(int groupId) {
        return AppCall.PostCenter("Group.GetGroupClassId", groupId);
    }

    /**
     * 群组禁言设置
     *
     * @param canSendMsg      0：设为  1:取消
     * @param GroupId         群组id
     * @return
     */
    public static AppCall groupCanSpeakSet(int canSendMsg,int GroupId) {
        // Per the doc, 0 sets the mute and 1 lifts it.
        return AppCall.PostCenter("Group.GroupCanSpeakSet", canSendMsg,GroupId);
    }
}
