/*
 * Runs four server calls for the capital purchase screen, each on its own AsyncTask started on a
 * newly created cached thread pool. The calls pay for a course, load the user's capital, load
 * merit owner details, and submit those details. Each task calls the server in doInBackground and
 * keeps the server's error text. In onPostExecute it maps the parsed result to a success flag for
 * the matching ICapitalPayV callback. An exception in the background call is reported through
 * ExCatch and reaches the view as a failure with a null result. The view is the shared state:
 * cancel clears it, and each callback is skipped once it is null.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.ICapitalPayP;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class CapitalPayPresenter extends BasePresenter implements ICapitalPayP {

    /**
     * Set at construction and cleared by cancel; each onPostExecute checks it before calling back.
     */
    private ICapitalPayV view;
    private int page = 1;
    private int pageSize = 15;
    /**
     * Running tasks, one per request type, kept so they can be referred to later; cancel stops the
     * pay and my-capital tasks.
     */
    private AsyncTask<Object, Void, CapitalPayResultBean> payTask;
    private AsyncTask<Void, Void, CapitalUserBean> myCapitalTask;
    private AsyncTask<Void, Void, MeritOwnerBean> meritOwnerTask;
    private AsyncTask<MeritOwnerBean, Void, Boolean> commitMeritOwnerTask;
    /**
     * Last merit owner result that reached an attached view, including null when that load failed.
     */
    private MeritOwnerBean meritOwner;

    public CapitalPayPresenter(Context context, ICapitalPayV view) {
        super(context);
        this.view = view;
    }

    /**
     * Cancels the pay and my-capital tasks. The two merit owner tasks may still finish, but their
     * results reach no view because view is null.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (payTask != null) {
            payTask.cancel(true);
            payTask = null;
        }
        if (myCapitalTask != null) {
            myCapitalTask.cancel(true);
            myCapitalTask = null;
        }
        view = null;
    }

    @Override
    public void payCapital(int capitalCourseId, int courseId, int payPrice, String addressJson, int purchaseCount, int giftUserId) {
        // Arguments travel as Object varargs, and doInBackground casts them back by position.
        // Index 0 is capitalCourseId, then courseId, payPrice, addressJson, purchaseCount and
        // giftUserId, so this order and these types must match the casts there.
        payTask = new PostPayCapitalRequest().executeOnExecutor(Executors.newCachedThreadPool(), capitalCourseId,courseId,payPrice,addressJson,purchaseCount,giftUserId);
    }

    @Override
    public void loadMyCapital() {
        myCapitalTask = new GetMyCapitalRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMeritOwner() {
        meritOwnerTask = new GetMeritOwnerRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void commitMeritOwner(MeritOwnerBean meritOwnerBean) {
        commitMeritOwnerTask = new PostMeritOwnerRequest().executeOnExecutor(Executors.newCachedThreadPool(),meritOwnerBean);
    }

    class PostPayCapitalRequest extends AsyncTask<Object, Void, CapitalPayResultBean>{
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards. It
         * stays empty if the call throws before the handle returns.
         */
        private String errorToast="";

        private PostPayCapitalRequest() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CapitalPayResultBean doInBackground(Object... params) {
            CapitalPayResultBean rspRecharge = null;
            try {
                DataHandle<CapitalPayResultBean> dataHandle = new DataHandle<>(new CapitalPayResultBean());
                // A wrong type or order in the varargs throws ClassCastException here, which is
                // caught and reported, so the view sees a failure with a null result.
                dataHandle = dataHandle.appCallPost(AppCallPost.postPayCapital((int)params[0],(int)params[1],(int)params[2],(String)params[3],(int)params[4],(int)params[5]), new TypeToken<CapitalPayResultBean>() {
                }.getType());
                rspRecharge = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception exception) {
                ExCatch.reportException(exception);
            }
            return rspRecharge;
        }

        @Override
        protected void onPostExecute(CapitalPayResultBean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // A payment counts as successful only with a non-null result, result code 0
                    // and a positive consumeId; for example, code 0 with consumeId 0 is reported
                    // as a failure.
                    if(result != null && result.getResultCode() == 0 && result.getConsumeId()>0){
                        view.onPayCapitalResult(true,errorToast,result);
                        // Both outcomes post an EventBus message with code 312 and the result,
                        // which may be null, but only while a view is still attached.
                        EventBus.getDefault().post(new EventBusMessage(312, result));
                    }else{
                        view.onPayCapitalResult(false,errorToast,result);
                        EventBus.getDefault().post(new EventBusMessage(312, result));
                    }
                }
            } catch (Exception exception) {
                ExCatch.reportException(exception);
            }
        }
    }


    class GetMyCapitalRequest extends AsyncTask<Void, Void, CapitalUserBean>{
        private String errorToast="";

        private GetMyCapitalRequest() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CapitalUserBean doInBackground(Void... params) {
            CapitalUserBean rspRecharge = null;
            try {
                DataHandle<CapitalUserBean> dataHandle = new DataHandle<>(new CapitalUserBean());
                dataHandle = dataHandle.appCallPost(AppCallPost.getMyCapital(), new TypeToken<CapitalUserBean>() {
                }.getType());
                rspRecharge = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception exception) {
                ExCatch.reportException(exception);
            }
            return rspRecharge;
        }

        @Override
        protected void onPostExecute(CapitalUserBean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // Success needs a non-null bean with a non-empty createTime. A bean whose
                    // createTime is null or empty is reported as a failure but still passed to the
                    // view.
                    if(result != null && !TextUtils.isEmpty(result.getCreateTime())){
                        view.onMyCapitalLoaded(true,errorToast,result);
                    }else{
                        view.onMyCapitalLoaded(false,errorToast,result);
                    }
                }
            } catch (Exception exception) {
                ExCatch.reportException(exception);
            }
        }
    }

    class GetMeritOwnerRequest extends AsyncTask<Void, Void, MeritOwnerBean>{
        private String errorToast="";

        private GetMeritOwnerRequest() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected MeritOwnerBean doInBackground(Void... params) {
            MeritOwnerBean rspRecharge = null;
            try {
                DataHandle<MeritOwnerBean> dataHandle = new DataHandle<>(new MeritOwnerBean());
                dataHandle = dataHandle.appCallPost(AppCallPost.getUserMeritOwnerInfo(), new TypeToken<MeritOwnerBean>() {
                }.getType());
                rspRecharge = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception exception) {
                ExCatch.reportException(exception);
            }
            return rspRecharge;
        }

        @Override
        protected void onPostExecute(MeritOwnerBean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // Stored before branching, so a failed load replaces any earlier value with
                    // null; nothing is stored if the view was already cleared.
                    meritOwner = result;
                    // Any non-null bean counts as loaded, regardless of which fields it contains.
                    if(result != null){
                        view.onMeritOwnerLoaded(true,errorToast,result);
                    }else{
                        view.onMeritOwnerLoaded(false,errorToast,result);
                    }
                }
            } catch (Exception exception) {
                ExCatch.reportException(exception);
            }
        }
    }

    class PostMeritOwnerRequest extends AsyncTask<MeritOwnerBean, Void, Boolean>{
        private String errorToast="";

        private PostMeritOwnerRequest() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(MeritOwnerBean... params) {
            Boolean rspRecharge = null;
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false));
                // The bean from the first vararg is serialized with Gson into a JSON string and
                // sent. The server's reply is parsed as a Boolean.
                dataHandle = dataHandle.appCallPost(AppCallPost.commitUserMeritOwnerInfo(new Gson().toJson(params[0])), new TypeToken<Boolean>() {
                }.getType());
                rspRecharge = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception exception) {
                ExCatch.reportException(exception);
            }
            return rspRecharge;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // A null result, from an exception or an unparsed reply, and an explicit false
                    // are both reported as failure.
                    if(result != null && result){
                        view.onMeritOwnerCommitted(true,errorToast);
                    }else{
                        view.onMeritOwnerCommitted(false,errorToast);
                    }
                }
            } catch (Exception exception) {
                ExCatch.reportException(exception);
            }
        }
    }


}
