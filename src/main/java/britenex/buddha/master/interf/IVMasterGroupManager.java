/*
 * Declares the callbacks a group-management view receives when presenter work ends. Each one is
 * invoked on the main thread from a task's onPostExecute, and list arguments may be null when a
 * load fails.
 */
package britenex.buddha.master.interf;

import britenex.buddha.entity.DtoGroupInfo;
import britenex.buddha.master.bean.GroupBean;

import java.util.List;

public interface IVMasterGroupManager {

    void onGroupInfoLoaded(DtoGroupInfo data);

    void onUserListLoaded(List<GroupBean> data);

    void onGroupCanSpeakSet(boolean success);

    void onGroupExited(boolean success, String msg);

    void onGroupClassChecked(boolean success, int classId);

    void onCachedUsersLoaded(List<GroupBean> data);

    void onManagerListLoaded(List<GroupBean> data);

    void onCachedManagersLoaded(List<GroupBean> data);

    void onSearchResultsLoaded(List<GroupBean> data);

}
