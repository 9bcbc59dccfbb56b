/*
 * Runs a group's member screen: it pages ordinary members from the server, caches the first page
 * in GroupDao, loads admins, fetches the group's class id and deletes members, reporting each
 * outcome to IGroupMembersV. Every operation starts an AsyncTask on a fresh cached thread pool,
 * doing network or database work in doInBackground and touching the view and lists only in
 * onPostExecute. The members and admins lists are shared state: post-execute handlers clear,
 * append to or prune them, and getMembers/getAdmins hand out the same list objects, so callers see
 * later changes. The member paging reads pageIndex from the field at run time, while admin paging
 * takes its page and size as arguments.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Group;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IGroupMembersP;
import britenex.buddha.chat.interf.IGroupMembersV;
import britenex.buddha.entity.DtoGroupInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.master.db.GroupDao;
import britenex.buddha.utils.Common;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.reflect.TypeToken;

public class GroupManagerPresenter extends BasePresenter implements IGroupMembersP {

    /**
     * Handles of started tasks, kept so cancel() can stop them; starting an operation replaces the
     * stored handle.
     */
    private AsyncTask<Integer, Void, List<GroupBean>> userListTask;
    private AsyncTask<Void, Void, List<GroupBean>> managerListDbTask;
    private AsyncTask<Integer, Void, Boolean> setAdminTask;
    private AsyncTask<Integer, Void, Boolean> groupSpeakTask;
    private AsyncTask<Integer, Void, List<GroupBean>> managerListTask;
    private AsyncTask<Void, Void, List<GroupBean>> groupListDbTask;
    private AsyncTask<Integer, Void, Integer> classIdTask;
    private AsyncTask<Integer, Void, DtoGroupInfo> groupInfoTask;
    private AsyncTask<String, Void, List<GroupBean>> searchTask;
    private AsyncTask<String, Void, Boolean> deleteUsersTask;
    private GroupDao groupDao;
    private IGroupMembersV view;
    /**
     * Current member page, 1-based; reloadMembers resets it to 1 and loadMoreMembers increments it
     * before starting a request.
     */
    private int pageIndex = 1;
    /**
     * Page size for member requests, also used to detect the last page: a page shorter than 50
     * ends paging.
     */
    private int pageSize = 50;
    private int groupId = 0;
    /**
     * Accumulated rows across pages; getters return these same instances, so the view must not
     * keep stale copies.
     */
    private List<GroupBean> members = new ArrayList<>();
    private List<GroupBean> admins = new ArrayList<>();

    /**
     * groupId is fixed here and is the group targeted by the member, admin, class-id and delete
     * requests.
     */
    public GroupManagerPresenter(Context mContext, IGroupMembersV view, int groupId) {
        super(mContext);
        groupDao = new GroupDao(mContext);
        this.view = view;
        this.groupId = groupId;
    }

    @Override
    public void cancel() {
        // Each non-null handle is cancelled with interruption and cleared, so a later cancel()
        // call skips it.
        super.cancel();
        if (userListTask != null) {
            userListTask.cancel(true);
            userListTask = null;
        }
        if (managerListDbTask != null) {
            managerListDbTask.cancel(true);
            managerListDbTask = null;
        }
        if (setAdminTask != null) {
            setAdminTask.cancel(true);
            setAdminTask = null;
        }
        if (groupSpeakTask != null) {
            groupSpeakTask.cancel(true);
            groupSpeakTask = null;
        }
        if (managerListTask != null) {
            managerListTask.cancel(true);
            managerListTask = null;
        }

        if (groupListDbTask != null) {
            groupListDbTask.cancel(true);
            groupListDbTask = null;
        }
        if (classIdTask != null) {
            classIdTask.cancel(true);
            classIdTask = null;
        }
        if (groupInfoTask != null) {
            groupInfoTask.cancel(true);
            groupInfoTask = null;
        }
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
    }

    /**
     * 加载群管理员
     */
    @Override
    public void loadAdmins(final int pageIndex, final int pageSize) {
        // The arguments shadow the fields, so admin paging ignores pageIndex and pageSize; for
        // example, loadAdmins(1, 20) clears admins on completion and reports the end once fewer
        // than 20 rows return.
        this.managerListTask = new GroupManagerListRequest().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{groupId, pageIndex, pageSize});
    }

    /**
     * 获取群管理员
     */
    @Override
    public List<GroupBean> getAdmins() {
        return admins;
    }

    /**
     * 刷新加载用户
     */
    @Override
    public void reloadMembers() {
        // Resetting to 1 before starting makes the task refresh the DAO cache and clear members
        // when it completes.
        this.pageIndex = 1;
        this.userListTask = new GroupListUserRequest().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{groupId});
    }

    /**
     * 加载更多用户
     */
    @Override
    public void loadMoreMembers() {
        // Incremented before the task runs because fetchMembers reads pageIndex from the field
        // rather than from its parameters.
        this.pageIndex += 1;
        userListTask = new GroupListUserRequest().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{groupId});
    }

    /**
     * 获取群用户
     */
    @Override
    public List<GroupBean> getMembers() {
        return members;
    }

    /***
     * 加载群ClassId
     */
    @Override
    public void loadClassId() {
        // The result arrives through view.showClassId, with false and 0 on any failure.
        this.classIdTask = new GetGroupClassIdRequest().executeOnExecutor(Executors.newCachedThreadPool(),
                new Integer[]{groupId});
    }

    @Override
    public void deleteMembers(String del) {
        // del is passed as one string; the delete handler treats it as comma-joined member codes.
        this.deleteUsersTask = new DelGroupUsersRequest().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{del});
    }

    class DelGroupUsersRequest extends AsyncTask<String, Void, Boolean> {
        String tag = "";
        /**
         * Kept from the request parameter so the post-execute handler can match removed codes.
         */
        private String groupIds;

        private DelGroupUsersRequest() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return this.deleteUsers(params);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            this.handleDeleteResult(success);
        }

        protected Boolean deleteUsers(String... params) {
            try {
                Type dataType = new TypeToken<Boolean>() {
                }.getType();
                groupIds = params[0];
                // The DataHandle starts with false, so getResult yields false unless appCallPost
                // sets another value.
                DataHandle<Boolean> dataHandle = new DataHandle<>(false);
                Object[] ac = AppCallPost.delGroupUsers(params[0], groupId);
                dataHandle.appCallPost(ac, dataType);
                return dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.reportException(ex);
                // Null here, rather than false, marks a request that threw; the handler reports
                // both as failure.
                return null;
            }
        }

        protected void handleDeleteResult(Boolean success) {
            super.onPostExecute(success);
            try {
                if (view == null) {
                    return;
                }
                if (success != null) {
                    if (success) {
                        // On success, matching entries are removed from both lists. For example,
                        // with groupIds "12,5" the wrapped string is ",12,5,": code 5 matches
                        // ",5,", but code 2 (",2,") and code 1 do not.
                        Iterator<GroupBean> adminIt = admins.iterator();
                        while (adminIt.hasNext()) {
                            GroupBean item = adminIt.next();
                            // The request string is a comma-joined list of codes; only a
                            // whole code in it removes that entry.
                            if (("," + groupIds + ",").contains("," + item.Code + ",")) {
                                adminIt.remove();
                            }
                        }

                        Iterator<GroupBean> it = members.iterator();
                        while (it.hasNext()) {
                            GroupBean item = it.next();
                            if (("," + groupIds + ",").contains("," + item.Code + ",")) {
                                it.remove();
                            }
                        }
                        // Posted only after a confirmed delete, once both local lists are pruned.
                        EventBus.getDefault().post(new EventBusMessage(187));
                    }
                }
                // Called for every outcome while a view exists; a null or false result shows as
                // failure.
                view.showDeleteResult(success != null && success, "");
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

    /**
     * 获取群ClassId线程
     */
    private class GetGroupClassIdRequest extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            return this.fetchClassId(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            this.handleClassId(result);
        }

        protected Integer fetchClassId(Integer... params) {
            try {
                // The class id is parsed only when the call returns an empty Error; a null call or
                // a non-empty Error falls through to null.
                AppCall ac = Group.getGroupClassId(params[0]);
                if (ac != null && "".equals(ac.Error)) {
                    String classIdStr = ac.Result.toString();
                    // The last two characters are cut before parsing, so a Result string of
                    // "200.0" becomes 200; a string that still does not parse throws, is reported,
                    // and yields null.
                    classIdStr = classIdStr.substring(0, classIdStr.length() - 2);
                    return Integer.valueOf(classIdStr);
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            return null;
        }

        protected void handleClassId(Integer result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // A null result maps to (false, 0), so the view never gets a null id.
                    view.showClassId(result != null, result != null ? result : 0);
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }



    /**
     * 设置群用户禁言状态线程
     */
    private class SetGroupAdminRequest extends AsyncTask<Integer, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... params) {
            return this.setCanSpeak(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            this.handleSetResult(result);
        }

        protected Boolean setCanSpeak(Integer... params) {
            try {
                // Success means only a non-null reply with an empty Error; exceptions and other
                // errors both give false.
                AppCall ac = Group.groupCanSpeakSet(params[0], params[1]);
                if (ac != null && "".equals(ac.Error)) {
                    return true;
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            return false;
        }

        protected void handleSetResult(Boolean result) {
            super.onPostExecute(result);
            if (result != null && result) {
            }
        }
    }

    /**
     * 从本地数据库加载群管理员线程
     */
    private class GroupManagerListDb extends AsyncTask<Void, Void, List<GroupBean>> {
        @Override
        protected List<GroupBean> doInBackground(Void... params) {
            return this.loadCachedAdmins(params);
        }

        @Override
        protected void onPostExecute(List<GroupBean> result) {
            this.handleCachedAdmins(result);
        }

        protected List<GroupBean> loadCachedAdmins(Void... params) {
            try {
                // Merges the class-id 200 rows followed by the class-id 100 rows into one list; an
                // exception from either query returns null instead of a partial list.
                List<GroupBean> layoutInflaterGroups = groupDao.getGroupsByClassId(200);
                List<GroupBean> leaderGroups = groupDao.getGroupsByClassId(100);
                List<GroupBean> allManagers = new ArrayList<>();
                allManagers.addAll(layoutInflaterGroups);
                allManagers.addAll(leaderGroups);
                return allManagers;
            } catch (Exception ex) {
                ExCatch.reportException(ex);
                return null;
            }
        }

        protected void handleCachedAdmins(List<GroupBean> result) {
            super.onPostExecute(result);
        }
    }

    /**
     * 加载群管理员线程
     */
    class GroupManagerListRequest extends AsyncTask<Integer, Void, List<GroupBean>> {
        /**
         * Filled from the task's own parameters in the background, so onPostExecute judges
         * clearing and the end of paging by the page this task requested, not by the shared
         * fields.
         */
        private int requestedPage = 1;
        private int requestedSize = pageSize;

        private GroupManagerListRequest() {
        }

        @Override
        protected List<GroupBean> doInBackground(Integer... params) {
            return this.fetchAdmins(params);
        }

        @Override
        protected void onPostExecute(List<GroupBean> result) {
            this.handleAdmins(result);
        }

        protected List<GroupBean> fetchAdmins(Integer... params) {
            try {
                Type dataType = new TypeToken<List<GroupBean>>() {
                }.getType();
                DataHandle<List<GroupBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                // Parameters are ordered groupId, page, size, matching loadAdmins.
                requestedPage = params[1];
                requestedSize = params[2];
                Object[] ac = AppCallPost.ListAdminUser(params[0], params[1], params[2]);
                dataHandle.appCallPost(ac, dataType);
                List<GroupBean> result = dataHandle.getResult();
                if (params[1] == 1 && result != null) {
                    result.size();
                }
                return result;
            } catch (Exception ex) {
                ExCatch.reportException(ex);
                return null;
            }
        }

        protected void handleAdmins(List<GroupBean> result) {
            super.onPostExecute(result);
            try {
                if (view == null || view == null) {
                    return;
                }
                // Clears on the page this task asked for.
                if (requestedPage == 1) {
                    admins.clear();
                }
                // isEnd is true when the response is null, empty, or shorter than requested; for
                // example, with size 50, 30 rows end paging and 50 rows do not.
                boolean isEnd = false;
                if (result != null && result.size() != 0) {
                    admins.addAll(result);
                    if (result.size() < requestedSize) {
                        isEnd = true;
                    }
                } else
                    isEnd = true;
                // With admins present the full accumulated list is shown; if it is empty and the
                // device is offline, a network error is shown; if it is empty while online, the
                // view gets no call.
                if (admins != null && admins.size() > 0) {
                    view.showAdmins(admins, isEnd, "", true);
                } else if (!Common.isNetworkAvailable(mContext)) {
                    view.showNetworkError("");
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

    /**
     * 从本地数据库加载群用户线程
     */
    private class GroupListUserDb extends AsyncTask<Void, Void, List<GroupBean>> {
        @Override
        protected List<GroupBean> doInBackground(Void... params) {
            return this.loadCachedMembers(params);
        }

        @Override
        protected void onPostExecute(List<GroupBean> result) {
            this.handleCachedMembers(result);
        }

        protected List<GroupBean> loadCachedMembers(Void... params) {
            try {
                // Reads the locally cached rows stored under class id 900.
                return groupDao.getGroupsByClassId(900);
            } catch (Exception ex) {
                ExCatch.reportException(ex);
                return null;
            }
        }

        protected void handleCachedMembers(List<GroupBean> result) {
            super.onPostExecute(result);
            try {
                // An empty or failed cache read leaves the view untouched, so the server result
                // decides what is shown.
                if (view == null || result == null || result.size() <= 0) {
                    return;
                }
                // Cached rows are shown with isEnd false, leaving paging open for the server load.
                view.showMembers(result, false, "", true);
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

    /**
     * 加载群用户线程
     */
    class GroupListUserRequest extends AsyncTask<Integer, Void, List<GroupBean>> {
        private String tag;

        private GroupListUserRequest() {
        }

        @Override
        protected List<GroupBean> doInBackground(Integer... params) {
            return this.fetchMembers(params);
        }

        @Override
        protected void onPostExecute(List<GroupBean> result) {
            this.handleMembers(result);
        }

        protected List<GroupBean> fetchMembers(Integer... params) {
            try {
                Type dataType = new TypeToken<List<GroupBean>>() {
                }.getType();
                DataHandle<List<GroupBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                // The page comes from the shared pageIndex field at the time the background work
                // runs, with the fixed pageSize of 50.
                Object[] ac = AppCallPost.ListNormalUser(params[0], pageIndex, pageSize);
                dataHandle.appCallPost(ac, dataType);
                List<GroupBean> result = dataHandle.getResult();
                // Only a non-empty first page replaces the DAO content through deleteAllGroups
                // then insertGroups, so an empty or failed reload keeps the previous cache.
                if (pageIndex == 1 && result != null && result.size() != 0) {
                    groupDao.deleteAllGroups();
                    groupDao.insertGroups(result);
                }
                return result;
            } catch (Exception ex) {
                ExCatch.reportException(ex);
                return null;
            }
        }

        protected void handleMembers(List<GroupBean> result) {
            super.onPostExecute(result);
            try {
                if (view == null) {
                    return;
                }
                // Page 1 clears members even when the request failed, so a failed reload empties
                // the list before the display choice below.
                if (pageIndex == 1) {
                    members.clear();
                }
                boolean isEnd = false;
                // Same end rule as admins with pageSize: 50 rows keep paging open, 12 rows or none
                // end it.
                if (result != null && result.size() != 0) {
                    members.addAll(result);
                    if (result.size() < pageSize) {
                        isEnd = true;
                    }
                } else
                    isEnd = true;

                // Display priority: a non-empty list shows members, then offline shows a network
                // error, otherwise the view shows the empty state.
                if (members != null && members.size() > 0) {
                    view.showMembers(members, isEnd, "", true);
                } else if (!Common.isNetworkAvailable(mContext)) {
                    view.showNetworkError("");
                } else {
                    view.showEmpty();
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }
}
