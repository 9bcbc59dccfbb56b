/*
 * Sends notice read-state changes to the server and reports each outcome to a view. operateNotice
 * posts postNoticeRead for one notice id and markAllRead posts postNoticeAllRead, each in its own
 * AsyncTask on a new cached thread pool. Each task keeps the server's error toast from the
 * background call and passes it, with the Boolean result, to the view in onPostExecute. Both tasks
 * share the postTask field, so cancel stops only the most recently started one before dropping the
 * view.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.ISystemOperateP;
import britenex.buddha.chat.interf.ISystemOperateV;
import britenex.buddha.db.DtoSysMessageDao;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class SystemOperatePresenter extends BasePresenter implements ISystemOperateP {
    private ISystemOperateV view;
    private DtoSysMessageDao dao;
    /**
     * Either task type is stored here; starting one replaces the reference to the other.
     */
    private AsyncTask<Integer, Void, Boolean> postTask;
    private List<DtoSysMessage> notices = new ArrayList<DtoSysMessage>();

    public SystemOperatePresenter(Context context, ISystemOperateV view) {
        super(context);
        this.view = view;
        this.dao = new DtoSysMessageDao(context);
    }

    @Override
    public void cancel() {
        super.cancel();

        if (postTask != null) {
            postTask.cancel(true);
            postTask = null;
        }

        // With the view null, both result callbacks skip reporting.
        view = null;
    }


    @Override
    public void operateNotice(int noticeId) {
        // The id is boxed into the Integer varargs and read back in the task as params[0].
        postTask = new ListNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool(), noticeId);
    }

    @Override
    public void markAllRead() {
        postTask = new ReadNoticeAllPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    class ListNoticeMessagePost extends AsyncTask<Integer, Void, Boolean> {
        private int noticeId;
        private String errorToast;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            return requestMarkRead(params);
        }

        protected Boolean requestMarkRead(Integer... params) {
            // Stays null when the request throws, so the view then receives null rather than
            // false.
            Boolean result = null;

            try {
                // Stored before the request so onMarkRead can still report which notice the result
                // is for when the request fails.
                noticeId = params[0];
                DataHandle<Boolean> handler = new DataHandle<>(new Boolean(false)).appCallPost(AppCallPost.postNoticeRead(params[0]), new TypeToken<Boolean>() {
                }.getType());
                boolean value = handler.getResult();
                // Read only after getResult, so if that step throws the view gets a null toast.
                errorToast = handler.getErrorToast();
                result = value;
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return result;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            onMarkRead(result);
        }

        protected void onMarkRead(Boolean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // noticeId and errorToast were written in doInBackground; AsyncTask makes such
                    // fields visible in onPostExecute.
                    view.showOperateResult(result, noticeId, errorToast);

                }

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    class ReadNoticeAllPost extends AsyncTask<Integer, Void, Boolean> {
        private String errorToast;

        @Override
        protected Boolean doInBackground(Integer... params) {
            return requestMarkAllRead(params);
        }

        /**
         * markAllRead executes this task with no arguments, so params is empty.
         */
        protected Boolean requestMarkAllRead(Integer... params) {
            Boolean result = null;

            try {
                DataHandle<Boolean> handler = new DataHandle<>(new Boolean(false)).appCallPost(AppCallPost.postNoticeAllRead(), new TypeToken<Boolean>() {
                }.getType());
                boolean value = handler.getResult();
                errorToast = handler.getErrorToast();
                result = value;
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return result;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            onMarkAllRead(result);
        }

        protected void onMarkAllRead(Boolean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // No id is passed because the request covers every notice.
                    view.showHandleResult(result, errorToast);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
