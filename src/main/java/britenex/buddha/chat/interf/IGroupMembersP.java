/*
 * Declares the presenter operations for a group's member screen: loading the class id, reloading
 * or paging members, deleting members by a string argument, and loading or reading admins by page
 * index and size.
 */
package britenex.buddha.chat.interf;

import britenex.buddha.master.bean.GroupBean;

import java.util.List;

public interface IGroupMembersP {

    void loadClassId();

    void reloadMembers();

    void loadMoreMembers();

    void deleteMembers(String del);

    List<GroupBean> getAdmins();

    void loadAdmins(int pageIndex, int pageSize);

    List<GroupBean> getMembers();
}
