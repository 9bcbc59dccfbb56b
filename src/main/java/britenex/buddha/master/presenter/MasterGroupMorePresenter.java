/*
 * Serves a group screen with three independent AsyncTasks: one turns a class lookup into an
 * Integer id, one posts an exit request and keeps the server's error toast, and one loads a page
 * of users. Each public method starts its task on a new cached thread pool and stores it so
 * cancel() can interrupt it. Each task reports exceptions through ExCatch and hands its result,
 * null or false on failure, to the view on the main thread.
 */
package britenex.buddha.master.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Group;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.master.interf.IPMasterGroupMore;
import britenex.buddha.master.interf.IVMasterGroupMore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MasterGroupMorePresenter extends BasePresenter implements IPMasterGroupMore {
    private IVMasterGroupMore view;
    private AsyncTask<Integer, Void, Boolean> exitTask;
    private AsyncTask<Integer, Void, Integer> classIdTask;
    private AsyncTask<Integer, Void, List<GroupBean>> userListTask;

    public MasterGroupMorePresenter(Context context, IVMasterGroupMore viewInstance) {
        super(context);
        view = viewInstance;

    }

    @Override
    public void cancel() {
        // Cancels and forgets each stored task, so no stored task's onPostExecute reaches the view
        // afterwards.
        super.cancel();
        if (classIdTask != null) {
            classIdTask.cancel(true);
            classIdTask = null;
        }
        if (userListTask != null) {
            userListTask.cancel(true);
            userListTask = null;
        }
        if (exitTask != null) {
            exitTask.cancel(true);
            exitTask = null;
        }
    }


    @Override
    public void checkGroupClass(int classId) {
        // The view learns the outcome through onGroupClassChecked.
        classIdTask = new GetGroupClassIdRequest().executeOnExecutor(Executors.newCachedThreadPool
                (), classId);
    }

    @Override
    public void loadUserList( int typeId, int pageIndex, int pageSize) {
        // The arguments become params[0..2] in the task, where params[1] is the page index.
        userListTask = new GroupListUserRequest().executeOnExecutor(Executors
                .newCachedThreadPool(), typeId, pageIndex, pageSize);
    }


    @Override
    public void exitGroup(int classId) {
        exitTask = new ExitGroupPost().executeOnExecutor(Executors.newCachedThreadPool(),
                classId);
    }

    /**
     * Performs the same lookup as the manager presenter's. A non-empty Error, or a result shorter
     * than two characters, gives null, which the view sees as (false, 0).
     */
    private class GetGroupClassIdRequest extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected Integer doInBackground(Integer... params) {
            Integer orgId = null;
            try {
                AppCall appCall = Group.getGroupClassId(params[0]);
                if (appCall != null && "".equals(appCall.Error)) {
                    // For instance, a result reading 12.0 becomes 12, and the view gets (true,
                    // 12).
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
                    view.onGroupClassChecked(classId != null, classId != null ? classId : 0);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    class ExitGroupPost extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Set on the background thread and read in onPostExecute; it is null if the request threw
         * before it was assigned.
         */
        private String errorMsg;

        @Override
        protected Boolean doInBackground(Integer... params) {
            Boolean result = false;
            try {
                DataHandle<Boolean> data = (DataHandle<Boolean>) new DataHandle<Boolean>(new
                        Boolean(false)).appCallPost
                        (AppCallPost.ExitGroup(params[0]), new
                                MasterGroupMorePresenter$ExitGroupPost$1(this).getType());
                result = data.getResult();
                this.errorMsg = data.getErrorToast();
                data.getAppcallJson();
            } catch (Exception e) {
                ExCatch.reportException(e);
                // Exceptions turn into a false outcome, so the view still hears that the exit
                // failed, with errorMsg possibly null.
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
     * Requests one page of users through AppCallPost.ListUser with params type id, page index and
     * page size. The reply is returned unchanged, and nothing is cached locally.
     */
    class GroupListUserRequest extends AsyncTask<Integer, Void, List<GroupBean>> {

        @Override
        protected List<GroupBean> doInBackground(Integer... params) {
            List<GroupBean> result = null;
            try {
                DataHandle<List<GroupBean>> data = (DataHandle<List<GroupBean>>)
                        new DataHandle<List<GroupBean>>(new ArrayList<GroupBean>())
                        .appCallPost(AppCallPost.ListUser
                                (params[0], params[1], params[2]), new
                                MasterGroupMorePresenter$GroupListUserRequest$1(this).getType());
                result = data.getResult();
                if (params[1] == 1 && result != null) {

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
                    // Null data from a failed request still reaches the view, so the callback must
                    // handle it.
                    view.onUserListLoaded(data);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }


}
