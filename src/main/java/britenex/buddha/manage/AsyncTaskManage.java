/*
 * Posts a lesson-item completion to the server on a background thread. Back on the main thread, it
 * toasts any merit earned, posts an EventBus message and resets MainApplication.sVersionCode.
 * startFinishLessonItem stores the context and the running task for later use. cancel stops that
 * task and clears the reference, and an instance tracks only its latest task.
 */
package britenex.buddha.manage;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class AsyncTaskManage {
    private static final String TAG = "AsyncTaskManage";
    private AsyncTask task;
    private Context context;
    public void startFinishLessonItem(Context context ,int lessonItemId){
        try {
            this.context = context;
            // The lesson item id is the task's only parameter and is read back as integers[0].
            // Each start creates its own cached thread pool.
            task =new FinishLessonItemPost().executeOnExecutor(Executors.newCachedThreadPool(),lessonItemId);
        } catch (Exception e) {
            ExCatch.reportException(e);

        }
    }
    public void cancel(){
        if(task!=null){
            // Passing true allows the request thread to be interrupted. A cancelled AsyncTask
            // skips onPostExecute, so no toast, event or reset follows.
            task.cancel(true);
            task=null;
        }
    }
    class FinishLessonItemPost extends AsyncTask<Integer,Integer,DtoMeritResult>{
        private FinishLessonItemPost() {}
        @Override
        protected DtoMeritResult doInBackground(Integer... integers) {
            return requestFinishLessonItem(integers);
        }
        @Override
        protected void onPostExecute(DtoMeritResult dtoMeritResult) {
            showMeritResult(dtoMeritResult);
        }

        protected DtoMeritResult requestFinishLessonItem(Integer...integers){
            DtoMeritResult dtoMeritResult = null;
            try {
                DataHandle<DtoMeritResult> dataHandle = new DataHandle<>(new DtoMeritResult());
                Object[] data = AppCallPost.FinishLessonItem(integers[0]);
                // Any exception is reported and leaves the result null, which showMeritResult
                // still accepts.
                dtoMeritResult=dataHandle.appCallPost(data, new TypeToken<DtoMeritResult>(){}.getType()).getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return dtoMeritResult;
        }
        protected  void showMeritResult(DtoMeritResult meritResult){
            super.onPostExecute(meritResult);
            try {
                // A null result or a zero merit value shows no toast, but the event post and the
                // sVersionCode reset below still run.
                if(meritResult!=null&&meritResult.getMeritValue()!=0){
                    String content = String.format(context.getString(R.string.get_gongdezhis),meritResult.getMeritValue());
                    Toast.makeText(context,content,Toast.LENGTH_SHORT).show();
                }
                EventBus.getDefault().post(new EventBusMessage(12));
                MainApplication.sVersionCode=0;
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
