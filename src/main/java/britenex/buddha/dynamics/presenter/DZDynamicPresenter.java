/*
 * Sends a dianZan (like) post for either a dynamic or a comment in the background and hands the
 * outcome to an attached view. Each start method builds a fresh AsyncTask whose params are id,
 * user id and type; the task checks the network, posts through DataHandle and keeps the error
 * toast. Back on the main thread it calls onDianzanResult with true for a dynamic or false for a
 * comment. Results arrive only if setView was called first.
 */
package britenex.buddha.dynamics.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.dynamics.view.DynamicDianzanPView;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class DZDynamicPresenter extends BasePresenter {
    /**
     * May be null; results that finish while it is null are dropped without notice.
     */
    private DynamicDianzanPView view;
    /**
     * cancel() stops both.
     */
    private AsyncTask<Integer, String, Boolean> dynamicThumbTask, commentThumbTask;
    private Context context;

    public DZDynamicPresenter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void cancel() {
        super.cancel();
        if (dynamicThumbTask != null) {
            dynamicThumbTask.cancel(true);
            dynamicThumbTask = null;
        }
        if (commentThumbTask != null) {
            commentThumbTask.cancel(true);
            commentThumbTask = null;
        }

    }

    /**
     * Only the first two params reach the request; type is echoed back to the view. A second call
     * replaces the stored task, so cancel only stops the latest one.
     */
    public void startDynamicDianZan(int dymicId, int userId, int type) {
        dynamicThumbTask = new DZDynamicPresenter.DZDynamicPost().executeOnExecutor(Executors.newCachedThreadPool(), dymicId, userId, type);
    }

    public void startCommentDianZan(int dymicId, int userId, int type) {
        commentThumbTask = new DZCommentPost().executeOnExecutor(Executors.newCachedThreadPool(), dymicId, userId, type);
    }

    /**
     * 点赞动态
     */

    class DZDynamicPost extends AsyncTask<Integer, String, Boolean> {
        /**
         * Stays empty when the network check fails or the post throws.
         */
        private String errorMessage = "";
        /**
         * Assigned only after the network check passes, so the view gets -1 when there is no
         * network.
         */
        private int type = -1;

        private DZDynamicPost() {
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            return requestDynamic(params);
        }

        protected Boolean requestDynamic(Integer... params) {
            Boolean result = null;
            try {
                if (!Common.isNetworkAvailable(context)) {
                    // Null, not false, marks no network or a failed request, so the view can tell
                    // it apart from a refusal.
                    return null;
                }
                type = params[2];
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false));
                result = (Boolean) dataHandle.appCallPost(AppCallPost.dianZanDynamic(params[0], params[1]), new TypeToken<Boolean>() {
                }.getType()).getResult();
                errorMessage = dataHandle.getErrorToast();
            } catch (Exception e) {
                // Every failure is reported and turned into a null result, not rethrown.
                ExCatch.reportException(e);
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean booleanDataResult) {
            // AsyncTask skips this after cancel(true), so a cancelled task never reaches the view.
            deliverResult(booleanDataResult);
        }

        protected void deliverResult(Boolean booleanDataResult) {
            super.onPostExecute(booleanDataResult);
            try {
                // The true flag tells the shared callback the like was on a dynamic.
                if (view != null)
                    view.onDianzanResult(booleanDataResult, true, errorMessage, type);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * 点赞留言
     */

    class DZCommentPost extends AsyncTask<Integer, String, Boolean> {
        private String errorMessage = "";
        private int type = -1;

        private DZCommentPost() {
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            return requestComment(params);
        }

        /**
         * Same flow as requestDynamic, but posts dianZanComment.
         */
        protected Boolean requestComment(Integer... params) {
            Boolean result = null;
            try {
                if (!Common.isNetworkAvailable(context)) {
                    return null;
                }
                type = params[2];
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false));
                result = (Boolean) dataHandle.appCallPost(AppCallPost.dianZanComment(params[0], params[1]), new TypeToken<Boolean>() {
                }.getType()).getResult();
                errorMessage = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.reportException(e);
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean booleanDataResult) {
            deliverResult(booleanDataResult);
        }


        protected void deliverResult(Boolean booleanDataResult) {
            super.onPostExecute(booleanDataResult);
            try {
                // The false flag marks a comment like.
                if (view != null)
                    view.onDianzanResult(booleanDataResult, false, errorMessage, type);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }


    public DynamicDianzanPView getView() {
        return view;
    }

    public void setView(DynamicDianzanPView view) {
        this.view = view;
    }
}
