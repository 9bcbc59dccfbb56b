/*
 * Loads the user's payment settings with one background request, keeps the last delivered result
 * in paySet for getPaySet, and reports it to the view with a success flag and the server's error
 * text. cancel() drops the view and cancels the task, after which nothing is delivered.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.ISystemPaySetP;
import britenex.buddha.center.interf.ISystemPaySetV;
import britenex.buddha.entity.SystemPaySetBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * 系统支付设置Presenter
 */
public class SystemPaySetPresenter extends BasePresenter implements ISystemPaySetP {
    /**
     * 视图
     */
    private ISystemPaySetV view;
    /**
     * 获取支付设置任务
     */
    private AsyncTask<Void, Void, SystemPaySetBean> paySetTask;
    /**
     * 支付设置信息
     */
    private SystemPaySetBean paySet;

    /**
     * 构造函数
     * @param context 上下文
     * @param view 视图
     */
    public SystemPaySetPresenter(Context context, ISystemPaySetV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (view != null) {
            view = null;
        }
        // A task cancelled here skips onPostExecute, so paySet keeps whatever value it held
        // before.
        if (paySetTask != null) {
            paySetTask.cancel(true);
            paySetTask = null;
        }
    }

    @Override
    public void loadPaySet() {
        // Each call creates a new cached thread pool, and only the latest task is kept for
        // cancel().
        paySetTask = new GetPaySetRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public SystemPaySetBean getPaySet() {
        // Null before the first delivery and after a failed load.
        return paySet;
    }

    /**
     * 获取支付设置信息任务
     */
    class GetPaySetRequest extends AsyncTask<Void, Void, SystemPaySetBean> {
        /**
         * 网络错误提示
         */
        private String errorMessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected SystemPaySetBean doInBackground(Void... params) {
            SystemPaySetBean result = null;
            try {
                DataHandle<SystemPaySetBean> dataHandle = new DataHandle<>(new SystemPaySetBean());
                // The TypeToken gives Gson the bean type for parsing, and appCallPost returns the
                // handle that is read next.
                dataHandle = dataHandle.appCallPost(AppCallPost.getUserPaySet(), new TypeToken<SystemPaySetBean>() {
                }.getType());

                result = dataHandle.getResult();
                // Written on the background thread and read in deliverPaySet on the UI thread,
                // after doInBackground has returned.
                errorMessage = dataHandle.getErrorToast();
            } catch (Exception e) {
                // Any exception is reported and becomes a null result, which the delivery reports
                // as failure.
                ExCatch.reportException(e);
                result = null;
            }

            return result;
        }

        @Override
        protected void onPostExecute(SystemPaySetBean result) {
            deliverPaySet(result);
        }

        /**
         * 数据回调
         *
         * @param result 支付设置信息
         */
        protected void deliverPaySet(SystemPaySetBean result) {
            super.onPostExecute(result);

            try {
                // 保存支付设置信息
                paySet = result;

                if (view != null) {
                    // Success is judged only by a non-null bean, with no check on its fields, and
                    // the error text is passed in both cases.
                    if (result != null) {
                        view.onPaySetLoaded(true, result, errorMessage);
                    } else {
                        view.onPaySetLoaded(false, result, errorMessage);
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
