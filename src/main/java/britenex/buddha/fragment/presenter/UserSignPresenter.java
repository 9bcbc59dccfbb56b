/*
 * Submits a user sign request on a background AsyncTask and reports the outcome to an IUserSignV
 * on the main thread. submit starts PostUserSignTask. Its postSign posts
 * AppCallPost.postUserSign() through DataHandle and parses a DtoMeritResult, and deliverResult
 * then calls onSignResult. cancel() sets the shared view to null and cancels the task, so a late
 * result is ignored.
 */
package britenex.buddha.fragment.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.interf.IUserSignP;
import britenex.buddha.fragment.interf.IUserSignV;
import britenex.buddha.utils.LogUtil;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class UserSignPresenter extends BasePresenter implements IUserSignP {
    private IUserSignV view;
    private AsyncTask<Void, Void, DtoMeritResult> task;

    public UserSignPresenter(Context context, IUserSignV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        view = null;
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    @Override
    public void submit() {
        // Every submit creates a new task on a new cached pool and replaces task, so cancel()
        // stops only the latest one.
        task = new PostUserSignTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    class PostUserSignTask extends AsyncTask<Void, Void, DtoMeritResult> {
        String message = "";
        @Override
        protected DtoMeritResult doInBackground(Void[] params) {
            return postSign(params);
        }

        @Override
        protected void onPostExecute(DtoMeritResult result) {
            deliverResult(result);
        }

        protected DtoMeritResult postSign(Void[] params) {
            DtoMeritResult result = null;
            try {
                DataHandle<DtoMeritResult> dataHandle = new DataHandle<DtoMeritResult>(new DtoMeritResult())
                        .appCallPost(AppCallPost.postUserSign(), new TypeToken<DtoMeritResult>() {
                }.getType());

                String appcall = dataHandle.getAppcall();
                LogUtil.getInstance().error(TAG , "MarqueeBean: " + appcall);
                result = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            // Exceptions are reported through ExCatch and turn into a null result.
            return result;
        }

        protected void deliverResult(DtoMeritResult result) {
            super.onPostExecute(result);
            try {
                if (view == null) return;
                // The success flag comes from result.isStatus(). A null result from a failed
                // request is still passed on with false, so onSignResult must accept a null dto.
                if (result != null) {
                    view.onSignResult(result, result.isStatus(), message);
                } else {
                    view.onSignResult(result, false, message);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
