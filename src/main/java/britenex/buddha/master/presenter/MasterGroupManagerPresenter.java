/*
 * Runs each group-management request as its own AsyncTask. A public method starts the task on a
 * new cached thread pool, doInBackground calls the server through DataHandle or Group, or reads
 * the local GroupDao, and onPostExecute hands the result to the view on the main thread. Failures
 * go to ExCatch.reportException and mostly turn into a null or false result. The first page of
 * normal users is also written to GroupDao, and two database-backed tasks read cached groups back
 * by class id. The latest task of each kind is kept in a field so cancel() can stop it.
 */
package britenex.buddha.master.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Group;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.DtoGroupInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.master.db.GroupDao;
import britenex.buddha.master.interf.IPMasterGroupManager;
import britenex.buddha.master.interf.IVMasterGroupManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MasterGroupManagerPresenter extends BasePresenter implements IPMasterGroupManager {
    /**
     * Receives every result; each onPostExecute checks it for null before calling it.
     */
    private IVMasterGroupManager view;
    /**
     * Task references are held so cancel() can stop them. Starting the same request again replaces
     * the reference, so only the most recent task of each kind gets cancelled.
     */
    private AsyncTask<Void, Void, List<GroupBean>> cachedManagerListTask;
    private AsyncTask<Integer, Void, List<GroupBean>> managerListTask;
    private AsyncTask<Integer, Void, DtoGroupInfo> groupInfoTask;
    private AsyncTask<String, Void, List<GroupBean>> searchTask;
    private AsyncTask<Void, Void, List<GroupBean>> cachedUserListTask;
    private AsyncTask<Integer, Void, List<GroupBean>> userListTask;
    private AsyncTask<Integer, Void, Boolean> adminTask;
    private AsyncTask<Integer, Void, Boolean> exitTask;
    private AsyncTask<Integer, Void, Integer> classIdTask;
    /**
     * Local store of GroupBean rows. The normal-user request rewrites it, and the two Db tasks
     * read it by class id.
     */
    private GroupDao groupDao;

    public MasterGroupManagerPresenter(Context context, IVMasterGroupManager viewInstance) {
        super(context);
        groupDao = new GroupDao(context);
        view = viewInstance;
    }

    @Override
    public void cancel() {
        // Each held task is cancelled with interruption allowed and its field is nulled. A
        // cancelled AsyncTask skips onPostExecute, so its view callback does not fire, and a
        // second cancel() finds nothing left to stop.
        super.cancel();
        if (userListTask != null) {
            userListTask.cancel(true);
            userListTask = null;
        }

        if (cachedManagerListTask != null) {
            cachedManagerListTask.cancel(true);
            cachedManagerListTask = null;
        }

        if (adminTask != null) {
            adminTask.cancel(true);
            adminTask = null;
        }
        if (exitTask != null) {
            exitTask.cancel(true);
            exitTask = null;
        }
        if (managerListTask != null) {
            managerListTask.cancel(true);
            managerListTask = null;
        }
        if (cachedUserListTask != null) {
            cachedUserListTask.cancel(true);
            cachedUserListTask = null;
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

    @Override
    public void loadManagerList( int typeId, int pageIndex, int pageSize) {
        // Arguments arrive in order as params[0..2], and the task's page check relies on pageIndex
        // being params[1]. Each call builds a new cached thread pool, so repeated calls run
        // concurrently.
        managerListTask = new GroupManagerListRequest().executeOnExecutor(Executors
                .newCachedThreadPool(), typeId, pageIndex, pageSize);
    }

    @Override
    public void prepareGroupPage(int classId) {
    }

    @Override
    public void loadNormalUsers( int typeId, int pageIndex, int pageSize) {
        // A pageIndex of 1 with a non-empty reply also replaces the cached users in GroupDao.
        userListTask = new GroupListUserRequest().executeOnExecutor(Executors
                .newCachedThreadPool(), typeId, pageIndex, pageSize);
    }

    @Override
    public void resetGroupPage(int mySQLId) {
    }


    @Override
    public void exitGroup(int classId) {
        // The outcome reaches the view as onGroupExited(success, message).
        exitTask = new ExitGroupPost().executeOnExecutor(Executors.newCachedThreadPool(),
                classId);
    }

    @Override
    public void setGroupCanSpeak(int groupId, int canSpeak) {
        // The view hears back only when the server reports no error; a failed change produces no
        // callback at all.
        adminTask = new SetGroupAdminRequest().executeOnExecutor(Executors.newCachedThreadPool(),
                groupId, canSpeak);
    }

    @Override
    public void checkGroupClass(int classId) {
        // Completes with onGroupClassChecked, which receives false and 0 when no class id could be
        // read.
        classIdTask = new GetGroupClassIdRequest().executeOnExecutor(Executors.newCachedThreadPool
                (), classId);
    }

    @Override
    public void searchGroupUsers(int mySQLId, String appKey, int pageIndex, int pageSize) {
        // SearchGroupUsers takes String parameters, so the numbers are turned into text here and
        // parsed back in the task. For example, 5, "abc", 1 and 20 become "5", "abc", "1" and
        // "20".
        searchTask = new SearchGroupUsers().executeOnExecutor(Executors.newCachedThreadPool(),
                mySQLId + "", appKey, pageIndex + "", pageSize + "");
    }

    @Override
    public void loadGroupInfo(int classId) {
        groupInfoTask = new GetGroupInfoPost().executeOnExecutor(Executors.newCachedThreadPool(),
                classId);
    }

    /**
     * Posts the group-info request for the class id in params[0] and delivers the parsed
     * DtoGroupInfo, or null on any failure.
     */
    class GetGroupInfoPost extends AsyncTask<Integer, Void, DtoGroupInfo> {

        @Override
        protected DtoGroupInfo doInBackground(Integer... params) {
            DtoGroupInfo result = null;
            try {
                // appCallPost's return value is cast back to DataHandle<DtoGroupInfo>; the
                // TypeToken subclass supplies DtoGroupInfo as the type the reply is read into.
                DataHandle<DtoGroupInfo> data = (DataHandle<DtoGroupInfo>) new DataHandle
                        <DtoGroupInfo>(
                        new DtoGroupInfo()).appCallPost(AppCallPost.GetGroupInfo(params[0]), new
                        MasterGroupManagerPresenter$GetGroupInfoPost$1(this).getType());
                result = data.getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

            return result;

        }

        @Override
        protected void onPostExecute(DtoGroupInfo dto) {
            super.onPostExecute(dto);
            try {

                // A null view skips the callback, and any exception the callback throws is
                // reported instead of propagating on the main thread.
                if (view != null) {
                    view.onGroupInfoLoaded(dto);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Searches group users with four String params, in this order: the id, the search text, the
     * page index and the page size.
     */
    class SearchGroupUsers extends AsyncTask<String, Void, List<GroupBean>> {

        @Override
        protected List<GroupBean> doInBackground(String... params) {
            List<GroupBean> result = null;
            try {
                // Each number is parsed back with Integer.valueOf. Non-numeric text there throws
                // NumberFormatException, which is caught and reported and leaves the result null.
                DataHandle<List<GroupBean>> data = ((DataHandle<List<GroupBean>>) new DataHandle
                        <List<GroupBean>>
                        (new ArrayList<GroupBean>()).appCallPost(AppCallPost.SearchGroupUser
                        (Integer.valueOf(params[0]), params[1], Integer.valueOf(params[2]),
                                Integer.valueOf(params[3])), new
                        MasterGroupManagerPresenter$SearchGroupUsers$1(this).getType()));
                result = data.getResult();

            } catch (Exception e) {
                ExCatch.reportException(e);
            }

            return result;
        }

        @Override
        protected void onPostExecute(List<GroupBean> data) {
            super.onPostExecute(data);
            try {
                if (view != null) {
                    view.onSearchResultsLoaded(data);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }


    /**
     * Asks Group.getGroupClassId for the class id and turns the returned number into an Integer;
     * an error or a malformed result yields null.
     */
    private class GetGroupClassIdRequest extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected Integer doInBackground(Integer... params) {
            Integer orgId = null;
            try {
                AppCall appCall = Group.getGroupClassId(params[0]);
                // Success needs a non-null call whose Error is empty; otherwise orgId stays null.
                if (appCall != null && "".equals(appCall.Error)) {
                    // For example, a Result reading 37.0 gives 37. A string shorter than two
                    // characters makes substring throw, which is reported and leaves null.
                    String org = appCall.Result.toString();
                    // drop the trailing ".0" of the numeric result
                    orgId = Integer.valueOf(org.substring(0, org.length() - 2));
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return orgId;
        }

        @Override
        protected void onPostExecute(Integer classId) {
            super.onPostExecute(classId);
            try {
                if (view != null) {
                    // A null id maps to (false, 0), as after a failed lookup, while 37 maps to
                    // (true, 37).
                    view.onGroupClassChecked(classId != null, classId != null ? classId : 0);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Posts an exit request for params[0] and keeps the server's error toast for the callback.
     */
    class ExitGroupPost extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on
         * the main thread. It stays null when the request throws before it is assigned.
         */
        private String errorMsg;

        @Override
        protected Boolean doInBackground(Integer... params) {
            Boolean result = false;
            try {
                DataHandle<Boolean> data = (DataHandle<Boolean>) new DataHandle<Boolean>
                        (false).appCallPost
                        (AppCallPost.ExitGroup(params[0]), new
                        MasterGroupManagerPresenter$ExitGroupPost$1(this).getType());
                result = data.getResult();
                this.errorMsg = data.getErrorToast();
                data.getAppcallJson();
            } catch (Exception e) {
                ExCatch.reportException(e);
                // Any exception, including a failed cast or parse, becomes a false result, so the
                // view is told the exit failed.
                result = false;
            }

            return result;
        }

        @Override
        protected void onPostExecute(Boolean succeed) {
            super.onPostExecute(succeed);
            try {
                if (view != null) {
                    view.onGroupExited(succeed, errorMsg);

                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Sets whether the group in params[0] can speak, using the flag in params[1], through
     * Group.groupCanSpeakSet.
     */
    private class SetGroupAdminRequest extends AsyncTask<Integer, Void, Boolean> {
        private int canSpeak;

        @Override
        protected Boolean doInBackground(Integer... params) {
            Boolean result = false;
            try {
                canSpeak = params[1];
                AppCall groupAdmin = Group.groupCanSpeakSet(params[0], params[1]);
                // The result is true only when the call returns with an empty Error; an exception
                // leaves the false set on entry.
                if (groupAdmin != null && "".equals(groupAdmin.Error)) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean isSucceed) {
            super.onPostExecute(isSucceed);
            // isSucceed is never null because result starts false and is only set to true or
            // false, so unboxing it cannot throw. A false result sends nothing to the view.
            if (view != null && isSucceed) {
                view.onGroupCanSpeakSet(isSucceed);
            }
        }
    }

    /**
     * Reads cached groups with class id 900 from GroupDao and passes them, or null on error, to
     * onCachedUsersLoaded.
     */
    private class GroupListUserDb extends AsyncTask<Void, Void, List<GroupBean>> {

        @Override
        protected List<GroupBean> doInBackground(Void... params) {
            List<GroupBean> result = null;
            try {
                result = groupDao.getGroupsByClassId(900);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<GroupBean> data) {
            super.onPostExecute(data);
            try {

                if (view != null) {
                    view.onCachedUsersLoaded(data);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Loads one page of normal users. The params are type id, page index and page size, as passed
     * by loadNormalUsers.
     */
    class GroupListUserRequest extends AsyncTask<Integer, Void, List<GroupBean>> {

        @Override
        protected List<GroupBean> doInBackground(Integer... params) {
            List<GroupBean> result = null;
            try {
                DataHandle<List<GroupBean>> data = ((DataHandle<List<GroupBean>>) new DataHandle
                        <List<GroupBean>>
                        (new ArrayList<GroupBean>()).appCallPost(AppCallPost.ListNormalUser
                        (params[0], params[1], params[2]), new
                        MasterGroupManagerPresenter$GroupListUserRequest$1(this).getType()));
                result = data.getResult();
                // the first page replaces the cached users
                if (params[1] == 1 && result != null && result.size() != 0) {
                    // Deleting before inserting means that after page 1 the cache holds that
                    // page's users instead of adding them to older rows. Later pages and empty
                    // replies leave the cache untouched.
                    groupDao.deleteAllGroups();
                    groupDao.insertGroups(result);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                // A failure anywhere, including in the cache write, sends null to the view even if
                // the server reply was already read.
                result = null;
            }

            return result;
        }

        @Override
        protected void onPostExecute(List<GroupBean> data) {
            super.onPostExecute(data);
            try {

                if (view != null) {
                    view.onUserListLoaded(data);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Builds the cached manager list from GroupDao: rows with class id 200 first, then rows with
     * class id 100.
     */
    private class GroupManagerListDb extends AsyncTask<Void, Void, List<GroupBean>> {

        @Override
        protected List<GroupBean> doInBackground(Void... params) {
            List<GroupBean> result = null;
            try {
                List<GroupBean> group200 = groupDao.getGroupsByClassId(200);
                List<GroupBean> group100 = groupDao.getGroupsByClassId(100);
                // If either read throws, the whole result is null rather than a partial list.
                result = new ArrayList<>();
                result.addAll(group200);
                result.addAll(group100);
            } catch (Exception e) {
                ExCatch.reportException(e);
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<GroupBean> data) {
            super.onPostExecute(data);
            try {

                if (view != null) {
                    view.onCachedManagersLoaded(data);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

        }
    }

    /**
     * Loads one page of admin users through AppCallPost.ListAdminUser with type id, page index and
     * page size. Unlike the normal-user request, it writes nothing to GroupDao.
     */
    class GroupManagerListRequest extends AsyncTask<Integer, Void, List<GroupBean>> {

        @Override
        protected List<GroupBean> doInBackground(Integer... params) {
            List<GroupBean> result = null;
            try {
                DataHandle<List<GroupBean>> data = ((DataHandle<List<GroupBean>>) new DataHandle
                        <List<GroupBean>>
                        (new ArrayList<GroupBean>()).appCallPost(AppCallPost.ListAdminUser
                        (params[0], params[1], params[2]), new
                        MasterGroupManagerPresenter$GroupManagerListRequest$1(this).getType()));
                result = data.getResult();
                if (params[1] == 1 && result != null && result.size() != 0) {

                }

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<GroupBean> data) {
            super.onPostExecute(data);
            try {

                if (view != null) {
                    view.onManagerListLoaded(data);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
