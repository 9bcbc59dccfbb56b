/*
 * Declares the view callbacks for a group's member screen: admin and member lists with end flag,
 * error text and result flag, the class id, the delete outcome, an empty state, a network error
 * with text, and a toast message.
 */
package britenex.buddha.chat.interf;

import britenex.buddha.master.bean.GroupBean;

import java.util.List;

public interface IGroupMembersV {

    void showAdmins(List<GroupBean> admins, boolean isEnd, String Error, boolean result);

    void showMembers(List<GroupBean> members, boolean isEnd, String Error, boolean result);

    void showClassId(boolean result, int classId);

    void showDeleteResult(boolean result, String Error);

    void showEmpty();

    void showNetworkError(String Error);

    void showToast2(String msg);
}
