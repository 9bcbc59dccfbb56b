/*
 * Drives the detail screen for one dynamic. Each public method starts an AsyncTask that checks
 * connectivity, posts a request through DataHandle with a Gson type token, and passes the parsed
 * result plus the server's error text to a DynamicDetailPView on the main thread. The task handles
 * are kept in fields so cancel() can stop them. The view is attached later with setView, and any
 * result that arrives while it is null is dropped. Failures are reported through ExCatch and
 * become a null result (false for a thrown gift error), so the view methods must accept null.
 */
package britenex.buddha.dynamics.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.dynamics.view.DynamicDetailPView;
import britenex.buddha.entity.DynamicCommentItemModel;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.DynamicReplyItemModel;
import britenex.buddha.entity.MeritResultObjectModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The task classes are inner, non-static classes, so they read this presenter's context and view
 * fields directly rather than receiving them as arguments.
 */
public class DynamicDetailPresenter extends BasePresenter {
    /**
     * Read by every task in its onPostExecute; while it is null, results are still computed but
     * never delivered.
     */
    private DynamicDetailPView view;
    /**
     * Each handle holds only the latest task of its kind. Starting a new one overwrites the field,
     * so cancel() reaches only that latest task.
     */
    private AsyncTask<Integer, String, DynamicDetailModel> detailTask;
    private AsyncTask<Integer, String, List<DynamicCommentItemModel>> newCommentTask;
    private AsyncTask<Integer, String, List<DynamicCommentItemModel>> wonderfulCommentTask;
    private AsyncTask<Integer, String, Boolean> giveGiftTask;
    private AsyncTask<Integer, String, Boolean> deleteDynamicTask;
    /**
     * Shared by deleteComment and deleteReply, which both start the same task class.
     */
    private AsyncTask<String, String, Boolean> deleteCommentTask;
    private AsyncTask<Integer, String, Integer> collectTask;
    /**
     * Shared by replyToComment and replyToReply.
     */
    private AsyncTask<String, String, MeritResultObjectModel<DynamicReplyItemModel>> replyTask;
    private AsyncTask<String, String, MeritResultObjectModel<DynamicReplyItemModel>> commentTask;
    /**
     * Kept for the connectivity checks that every task runs on its background thread.
     */
    private Context context;

    public DynamicDetailPresenter(Context context) {
        super(context);
        this.context = context;
    }

    public void reset() {

    }

    @Override
    public void cancel() {
        if (detailTask != null) {
            detailTask.cancel(true);
            detailTask = null;
        }
        if (newCommentTask != null) {
            newCommentTask.cancel(true);
            newCommentTask = null;
        }
        if (wonderfulCommentTask != null) {
            wonderfulCommentTask.cancel(true);
            wonderfulCommentTask = null;
        }
        if (giveGiftTask != null) {
            giveGiftTask.cancel(true);
            giveGiftTask = null;
        }
        if (deleteDynamicTask != null) {
            deleteDynamicTask.cancel(true);
            deleteDynamicTask = null;
        }
        if (deleteCommentTask != null) {
            deleteCommentTask.cancel(true);
            deleteCommentTask = null;
        }
        if (collectTask != null) {
            collectTask.cancel(true);
            collectTask = null;
        }
        if (replyTask != null) {
            replyTask.cancel(true);
            replyTask = null;
        }
        if (commentTask != null) {
            commentTask.cancel(true);
            commentTask = null;
        }
    }

    public DynamicDetailPView getView() {
        return view;
    }

    public void setView(DynamicDetailPView view) {
        this.view = view;
    }

    /**
     * 查询详情
     */
    public void loadDynamicDetail(int dynamicId){
        // Every call builds a new cached thread pool, so tasks never wait behind one another. The
        // int is boxed into params[0] of the task.
        detailTask = new GetDynamicDetailPost().executeOnExecutor(Executors.newCachedThreadPool(),
                dynamicId);
    }

    /**
     * 查询最新评论
     */
    public void loadNewComments(int dynamicId, int pageIndex, int pageSize){
        // Asking for page 1 is a refresh, so a pending page load is cancelled and its older result
        // cannot reach showComments after the new first page. Later pages leave a running task
        // alone: a page 2 request made while page 1 is still loading lets both complete.
        if (pageIndex == 1 && newCommentTask != null) {
            newCommentTask.cancel(true);
        }
        // The varargs order dynamicId, pageIndex, pageSize becomes params[0], params[1], params[2]
        // inside the task.
        newCommentTask = new GetDynamicNewCommentPost().executeOnExecutor(
                Executors.newCachedThreadPool(), dynamicId, pageIndex, pageSize);
    }

    /**
     * 查询精选评论
     */
    public void loadWonderfulComments(int dynamicId, int pageIndex, int pageSize){
        // Unlike loadNewComments, nothing is cancelled here, so overlapping requests can all reach
        // the view.
        wonderfulCommentTask = new GetDynamicWonderfulCommentPost().executeOnExecutor(
                Executors.newCachedThreadPool(), dynamicId, pageIndex, pageSize);
    }

    /**
     * 赠送礼物
     */
    public void giveGift(int dynamicId, int productId, int sumOfMerit) {
        // The three ints are sent by position: dynamic id, product id and merit amount.
        giveGiftTask = new GiveGiftPost().executeOnExecutor(
                Executors.newCachedThreadPool(), dynamicId, productId, sumOfMerit);
    }

    /**
     * 删除动态
     */
    public void deleteDynamic(DynamicDetailModel detailModel) {
        // Only the id is passed; the task keeps it so the result can say which dynamic was
        // deleted.
        deleteDynamicTask = new DeleteDynamicPost().executeOnExecutor(
                Executors.newCachedThreadPool(), detailModel.getId());
    }

    /**
     * 删除评论
     */
    public void deleteComment(DynamicCommentItemModel model) {
        // The id travels as a String because the shared task takes String parameters; the task
        // parses it back with Integer.parseInt.
        deleteCommentTask = new DeleteReplyOrCommentPost().executeOnExecutor(
                Executors.newCachedThreadPool(), String.valueOf(model.getId()));
    }

    /**
     * 删除回复
     */
    public void deleteReply(DynamicReplyItemModel model) {
        deleteCommentTask = new DeleteReplyOrCommentPost().executeOnExecutor(
                Executors.newCachedThreadPool(), String.valueOf(model.getId()));
    }

    /**
     * 收藏动态
     */
    public void collectDynamic(int dynamicId) {
        collectTask = new CollectDynamicPost().executeOnExecutor(
                Executors.newCachedThreadPool(), dynamicId);
    }

    /**
     * 回复评论
     */
    public void replyToComment(DynamicCommentItemModel model, String content) {
        // params[0] is the target id as a string and params[1] the text. The same server call
        // serves replies to comments and replies to replies.
        replyTask = new CommitReplyToCommentPost().executeOnExecutor(
                Executors.newCachedThreadPool(), String.valueOf(model.getId()), content);
    }

    /**
     * 继续回复
     */
    public void replyToReply(DynamicReplyItemModel model, String content) {
        replyTask = new CommitReplyToCommentPost().executeOnExecutor(
                Executors.newCachedThreadPool(), String.valueOf(model.getId()), content);
    }

    /**
     * 评论动态
     */
    public void commentOnDynamic(DynamicDetailModel model, String content) {
        // Uses the dynamic's id as the target. The result comes back through showMeritResult like
        // a reply, but with a different code.
        commentTask = new CommitCommentToDynamicPost().executeOnExecutor(
                Executors.newCachedThreadPool(), String.valueOf(model.getId()), content);
    }

    /**
     * Fetches the dynamic itself: requestDetail runs off the main thread and onDetailResult runs
     * on it.
     */
    class GetDynamicDetailPost extends AsyncTask<Integer, String, DynamicDetailModel> {
        /**
         * Written on the worker thread and read in onPostExecute; AsyncTask orders these
         * callbacks, so the main thread sees the value. It stays empty when the device is offline
         * or an exception is thrown.
         */
        private String errorMessage = "";

        private GetDynamicDetailPost() {}

        @Override
        protected DynamicDetailModel doInBackground(Integer... voids) {
            return requestDetail(voids);
        }

        @Override
        protected void onPostExecute(DynamicDetailModel result) {
            onDetailResult(result);
        }

        /**
         * Runs on the worker thread; params[0] is the id given to loadDynamicDetail.
         */
        protected DynamicDetailModel requestDetail(Integer... params) {
            DynamicDetailModel result = null;
            try {
                // When offline, returns null without making a request, so the view gets (null,
                // ""). It can tell this apart from a server-side failure only by the empty
                // message.
                if (!Common.isNetworkAvailable(context)) {
                    result = null;
                } else {
                    // The device id is sent along with the dynamic id for this request only.
                    String deviceID = Utils.getDeviceId2();
                    // The handle starts with an empty model. The anonymous TypeToken subclass
                    // carries the full generic type, so Gson can build the right object from the
                    // reply.
                    DataHandle<DynamicDetailModel> data = new DataHandle<>(new DynamicDetailModel());
                    DataHandle<DynamicDetailModel> response = data.appCallPost(
                            AppCallPost.getDynamicDetail(params[0], deviceID),
                            new TypeToken<DynamicDetailModel>() {
                            }.getType());
                    result = response.getResult();
                    errorMessage = data.getErrorToast();
                }
            } catch (Exception e) {
                // Any failure, including an unparsable response, is reported and turned into null
                // instead of ending the task with an exception.
                ExCatch.reportException(e);
                result = null;
            }
            return result;
        }

        protected void onDetailResult(DynamicDetailModel result) {
            super.onPostExecute(result);
            try {
                // Guarded because the view can be detached at any time; exceptions thrown by the
                // view itself are also caught and reported.
                if (view != null)
                    view.showDetail(result, errorMessage);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    class GetDynamicNewCommentPost extends AsyncTask<Integer, String, List<DynamicCommentItemModel>> {
        private String errorMessage = "";

        private GetDynamicNewCommentPost() {}

        @Override
        protected List<DynamicCommentItemModel> doInBackground(Integer... voids) {
            return requestNewComments(voids);
        }

        @Override
        protected void onPostExecute(List<DynamicCommentItemModel> result) {
            onNewCommentsResult(result);
        }

        /**
         * Returns one page of the newest comments. Null means offline or failed; otherwise the
         * list the handle parsed is passed on unchanged.
         */
        protected List<DynamicCommentItemModel> requestNewComments(Integer... params) {
            List<DynamicCommentItemModel> result = null;
            try {
                if (!Common.isNetworkAvailable(context)) {
                    result = null;
                } else {
                    Utils.getDeviceId2();
                    // The default handle value is an empty ArrayList, and the TypeToken names a
                    // List of comment items so Gson fills in the element type.
                    DataHandle<List<DynamicCommentItemModel>> data = new DataHandle<>(new ArrayList<DynamicCommentItemModel>());
                    DataHandle<List<DynamicCommentItemModel>> response = data.appCallPost(
                            AppCallPost.getDynamicNewComment(params[0], params[1], params[2]),
                            new TypeToken<List<DynamicCommentItemModel>>() {
                            }.getType());
                    result = response.getResult();
                    errorMessage = response.getErrorToast();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                result = null;
            }
            return result;
        }

        protected void onNewCommentsResult(List<DynamicCommentItemModel> result) {
            super.onPostExecute(result);
            try {
                // Uses the same view method as the featured-comment task, so the call itself does
                // not tell the view which list the page belongs to.
                if (view != null)
                    view.showComments(result, errorMessage);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    class GetDynamicWonderfulCommentPost extends AsyncTask<Integer, String, List<DynamicCommentItemModel>> {
        private String errorMessage = "";

        private GetDynamicWonderfulCommentPost() {}

        @Override
        protected List<DynamicCommentItemModel> doInBackground(Integer... voids) {
            return requestWonderfulComments(voids);
        }

        @Override
        protected void onPostExecute(List<DynamicCommentItemModel> result) {
            onWonderfulCommentsResult(result);
        }

        /**
         * Same flow as requestNewComments, but it builds the handle and posts in one expression,
         * then reads the result and error from the returned handle.
         */
        protected List<DynamicCommentItemModel> requestWonderfulComments(Integer... params) {
            List<DynamicCommentItemModel> result = null;
            try {
                if (!Common.isNetworkAvailable(context)) {
                    result = null;
                } else {
                    DataHandle<List<DynamicCommentItemModel>> data = new DataHandle<List<DynamicCommentItemModel>>((new ArrayList<DynamicCommentItemModel>())).appCallPost(
                            AppCallPost.getDynamicWonderfulComment(params[0], params[1], params[2]),
                            new TypeToken<List<DynamicCommentItemModel>>() {
                            }.getType());
                    result = data.getResult();
                    errorMessage = data.getErrorToast();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                result = null;
            }
            return result;
        }

        protected void onWonderfulCommentsResult(List<DynamicCommentItemModel> result) {
            super.onPostExecute(result);
            try {
                if (view != null)
                    view.showComments(result, errorMessage);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Sends a gift; the Boolean outcome goes to showOperationResult with code 7.
     */
    class GiveGiftPost extends AsyncTask<Integer, String, Boolean> {
        private String errorMessage = "";

        private GiveGiftPost() {}

        @Override
        protected Boolean doInBackground(Integer... voids) {
            return requestGift(voids);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onGiftResult(result);
        }

        protected Boolean requestGift(Integer... params) {
            Boolean result = null;
            try {
                if (!Common.isNetworkAvailable(context)) {
                    result = null;
                } else {
                    DataHandle<Boolean> data = new DataHandle<>(new Boolean(false));
                    DataHandle<Boolean> response = data.appCallPost(
                            AppCallPost.giveGift(params[0], params[1], params[2]),
                            new TypeToken<Boolean>() {
                            }.getType());
                    result = response.getResult();
                    errorMessage = data.getErrorToast();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                // Unlike the other tasks, a thrown exception yields false here, while being
                // offline still yields null. For example, a parse failure reaches the view as
                // false, not null.
                result = false;
            }
            return result;
        }

        protected void onGiftResult(Boolean result) {
            super.onPostExecute(result);
            try {
                if (view != null)
                    view.showOperationResult(result, 7, errorMessage);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Deletes the whole dynamic and reports its id together with the outcome.
     */
    class DeleteDynamicPost extends AsyncTask<Integer, String, Boolean> {
        private String errorMessage = "";
        /**
         * Set only after the connectivity check passes. When offline it stays 0, so the view
         * receives (null, 0, "").
         */
        private int dynamicId = 0;

        private DeleteDynamicPost() {}

        @Override
        protected Boolean doInBackground(Integer... voids) {
            return requestDelete(voids);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onDeleteResult(result);
        }

        /**
         * params[0] is the id from detailModel.getId(); it is copied into dynamicId before the
         * request so the id is available even if the call fails afterwards.
         */
        protected Boolean requestDelete(Integer... params) {
            Boolean result = null;
            try {
                if (!Common.isNetworkAvailable(context)) {
                    result = null;
                } else {
                    dynamicId = params[0];
                    DataHandle<Boolean> data = new DataHandle<>(new Boolean(false));
                    DataHandle<Boolean> response = data.appCallPost(
                            AppCallPost.deleteDynamic(params[0]),
                            new TypeToken<Boolean>() {
                            }.getType());
                    result = response.getResult();
                    errorMessage = data.getErrorToast();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                result = null;
            }
            return result;
        }

        protected void onDeleteResult(Boolean result) {
            super.onPostExecute(result);
            try {
                // A delete result is reported through showDeleteDynamicResult together with the
                // deleted dynamic id.
                if (view != null)
                    view.showDeleteDynamicResult(result, dynamicId, errorMessage);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Serves both comment and reply deletion, since the server call takes one id for either kind.
     */
    class DeleteReplyOrCommentPost extends AsyncTask<String, String, Boolean> {
        private String errorMessage = "";

        private DeleteReplyOrCommentPost() {}

        @Override
        protected Boolean doInBackground(String... voids) {
            return requestDeleteReply(voids);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onDeleteReplyResult(result);
        }

        protected Boolean requestDeleteReply(String... params) {
            Boolean result = null;
            try {
                if (!Common.isNetworkAvailable(context)) {
                    result = null;
                } else {
                    Utils.getDeviceId2();
                    DataHandle<Boolean> data = new DataHandle<>(new Boolean(false));
                    // A string that does not parse as an int throws NumberFormatException, which
                    // the catch below turns into a null result.
                    DataHandle<Boolean> response = data.appCallPost(
                            AppCallPost.deleteReplyOrComment(Integer.parseInt(params[0])),
                            new TypeToken<Boolean>() {
                            }.getType());
                    result = response.getResult();
                    errorMessage = data.getErrorToast();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                result = null;
            }
            return result;
        }

        protected void onDeleteReplyResult(Boolean result) {
            super.onPostExecute(result);
            try {
                // Reported with code 5 for both comments and replies, so this call does not tell
                // the view which kind was removed.
                if (view != null)
                    view.showOperationResult(result, 5, errorMessage);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Sends a collect request. The server answers with an Integer, which is reduced to a boolean
     * for the view.
     */
    class CollectDynamicPost extends AsyncTask<Integer, String, Integer> {
        private String errorMessage = "";

        private CollectDynamicPost() {}

        @Override
        protected Integer doInBackground(Integer... voids) {
            return requestCollect(voids);
        }

        @Override
        protected void onPostExecute(Integer result) {
            onCollectResult(result);
        }

        protected Integer requestCollect(Integer... params) {
            Integer result = null;
            try {
                if (!Common.isNetworkAvailable(context)) {
                    result = null;
                } else {
                    DataHandle<Integer> data = new DataHandle<>(new Integer(0));
                    DataHandle<Integer> response = data.appCallPost(
                            AppCallPost.collectDynamic(params[0]),
                            new TypeToken<Integer>() {
                            }.getType());
                    // The Integer is unboxed here, so a missing value throws inside the try and is
                    // reported like any other failure.
                    int collectResult = response.getResult();
                    errorMessage = data.getErrorToast();
                    result = collectResult;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                result = null;
            }
            return result;
        }

        protected void onCollectResult(Integer result) {
            super.onPostExecute(result);
            try {
                // Any positive value means success: 1 becomes true, while 0 or a negative value
                // becomes false. Code 6 marks the collect operation.
                if (view != null)
                    view.showOperationResult(result > 0, 6, errorMessage);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Posts a reply. The same task serves replies to comments and replies to replies, each sent
     * with the target's id.
     */
    class CommitReplyToCommentPost extends AsyncTask<String, String, MeritResultObjectModel<DynamicReplyItemModel>> {
        private String errorMessage = "";

        private CommitReplyToCommentPost() {}

        @Override
        protected MeritResultObjectModel<DynamicReplyItemModel> doInBackground(String... voids) {
            return requestReply(voids);
        }

        @Override
        protected void onPostExecute(MeritResultObjectModel<DynamicReplyItemModel> result) {
            onReplyResult(result);
        }

        protected MeritResultObjectModel<DynamicReplyItemModel> requestReply(String... params) {
            MeritResultObjectModel<DynamicReplyItemModel> result = null;
            try {
                if (!Common.isNetworkAvailable(context)) {
                    result = null;
                } else {
                    Utils.getDeviceId2();
                    DataHandle<MeritResultObjectModel<DynamicReplyItemModel>> data = new DataHandle<>(new MeritResultObjectModel<DynamicReplyItemModel>());
                    // params[0] is parsed into the int target id, and params[1] is the reply text
                    // sent unchanged.
                    DataHandle<MeritResultObjectModel<DynamicReplyItemModel>> response = data.appCallPost(
                            AppCallPost.commitReply(Integer.parseInt(params[0]), params[1]),
                            new TypeToken<MeritResultObjectModel<DynamicReplyItemModel>>() {
                            }.getType());
                    result = response.getResult();
                    errorMessage = data.getErrorToast();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                result = null;
            }
            return result;
        }

        protected void onReplyResult(MeritResultObjectModel<DynamicReplyItemModel> result) {
            super.onPostExecute(result);
            try {
                // Delivered with code 2, carrying the parsed MeritResultObjectModel, or null when
                // offline or failed.
                if (view != null)
                    view.showMeritResult(result, 2, errorMessage);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Posts a top-level comment on the dynamic. It has the same shape as the reply task but calls
     * commitCommentToDynamic.
     */
    class CommitCommentToDynamicPost extends AsyncTask<String, String, MeritResultObjectModel<DynamicReplyItemModel>> {
        private String errorMessage = "";

        private CommitCommentToDynamicPost() {}

        @Override
        protected MeritResultObjectModel<DynamicReplyItemModel> doInBackground(String... voids) {
            return requestComment(voids);
        }

        @Override
        protected void onPostExecute(MeritResultObjectModel<DynamicReplyItemModel> result) {
            onCommentResult(result);
        }

        protected MeritResultObjectModel<DynamicReplyItemModel> requestComment(String... params) {
            MeritResultObjectModel<DynamicReplyItemModel> result = null;
            try {
                if (!Common.isNetworkAvailable(context)) {
                    result = null;
                } else {
                    Utils.getDeviceId2();
                    DataHandle<MeritResultObjectModel<DynamicReplyItemModel>> data = new DataHandle<>(new MeritResultObjectModel<DynamicReplyItemModel>());
                    DataHandle<MeritResultObjectModel<DynamicReplyItemModel>> response = data.appCallPost(
                            AppCallPost.commitCommentToDynamic(Integer.parseInt(params[0]), params[1]),
                            new TypeToken<MeritResultObjectModel<DynamicReplyItemModel>>() {
                            }.getType());
                    result = response.getResult();
                    errorMessage = data.getErrorToast();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                result = null;
            }
            return result;
        }

        protected void onCommentResult(MeritResultObjectModel<DynamicReplyItemModel> result) {
            super.onPostExecute(result);
            try {
                // Code 1 sets this result apart from the reply result, which uses 2, since both go
                // through showMeritResult.
                if (view != null)
                    view.showMeritResult(result, 1, errorMessage);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
