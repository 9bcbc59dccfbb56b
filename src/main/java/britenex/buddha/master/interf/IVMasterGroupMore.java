/*
 * Declares the three callbacks through which the group presenter reports its user list, class
 * check and exit results.
 */
package britenex.buddha.master.interf;

import britenex.buddha.master.bean.GroupBean;

import java.util.List;

public interface IVMasterGroupMore {
    void onUserListLoaded(List<GroupBean> data);

    void onGroupClassChecked(boolean success, int classId);

    void onGroupExited(boolean success, String msg);

}
