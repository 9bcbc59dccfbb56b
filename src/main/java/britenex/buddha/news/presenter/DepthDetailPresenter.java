/*
 * Sends a read-count update for one item id in the background and hands the outcome to the view.
 * updateDepthRead starts an UpdateDepthReadRead task; doInBackground posts the request through
 * DataHandle and keeps the error text from the handle, and onPostExecute, on the UI thread, passes
 * the boolean result and that text to showUpdateResult.
 */
package britenex.buddha.news.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.news.interf.IDepthDetailP;
import britenex.buddha.news.interf.IDepthDetailV;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class DepthDetailPresenter extends BasePresenter implements IDepthDetailP {
    private IDepthDetailV view;
    public DepthDetailPresenter(Context context, IDepthDetailV v){
        super(context);
        view = v;
    }

    @Override
    public void cancel(){
        super.cancel();
    }

    private AsyncTask<Integer,String,Boolean> updateTask;

    /**
     * Each call builds a fresh task on a new cached thread pool; updateTask holds the latest one.
     */
    @Override
    public void updateDepthRead(int id) {
        updateTask = new DepthDetailPresenter.UpdateDepthReadRead().executeOnExecutor(Executors.newCachedThreadPool(),id);
    }

    // 更新已读次数
    class UpdateDepthReadRead extends AsyncTask<Integer,String,Boolean>{
        String errorMessage = "";
        @Override
        protected Boolean doInBackground(Integer... params) {
            return requestUpdate(params);
        }
        @Override
        protected void onPostExecute(Boolean result) {
            onUpdateResult(result);
        }
        /**
         * The result stays false unless the call completes; if getResult returns null,
         * booleanValue throws, the exception is reported and false is returned. errorMessage is
         * set before the result is read, so the view still gets any error text the handle
         * produced.
         */
        protected Boolean requestUpdate(Integer... params) {
            Boolean result = false;
            try {
                DataHandle<Boolean> handle = new DataHandle<>(false);
                handle = handle.appCallPost(AppCallPost.updateDepathRead( params[0]),new TypeToken<Boolean>(){}.getType());
                handle.getAppcall();errorMessage = handle.getErrorToast();
                result = handle.getResult().booleanValue();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return result;
        }
        protected void onUpdateResult(Boolean result) {
            super.onPostExecute(result);
            try {
                if (view == null) return;
                view.showUpdateResult(result,errorMessage);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
