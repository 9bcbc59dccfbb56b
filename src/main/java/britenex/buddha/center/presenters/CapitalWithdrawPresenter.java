/*
 * Drives the withdrawal screen through three independent requests, each running a network call on
 * a background thread through AsyncTask and handing its outcome back to the view on the UI thread.
 * loadWithdrawInfo fetches the user's bank card, stores it in bankCard for getBankCard and reports
 * it to the view. sendWithdrawVerifyCode posts the given phone string, and submitWithdraw posts an
 * amount and a withdrawal type and reports a result bean. The view and the three task references
 * are shared state that cancel() clears, after which any delivery still pending finds a null view
 * and calls nothing.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.ICapitalWithdrawP;
import britenex.buddha.center.interf.ICapitalWithdrawV;
import britenex.buddha.entity.BankCardBean;
import britenex.buddha.entity.WithdrawResultBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * 资金提现presenter
 */

public class CapitalWithdrawPresenter extends BasePresenter implements ICapitalWithdrawP {
    /**
     * 视图
     */
    private ICapitalWithdrawV view;
    /**
     * 获取银行卡信息任务
     */
    private AsyncTask<Void, Void, BankCardBean> bankTask;
    /**
     * 提交银行卡信息任务
     */
    private AsyncTask<String, Void, Boolean> postBankTask;
    /**
     * 提交提现申请任务
     */
    private AsyncTask<Integer, Void, WithdrawResultBean> withdrawTask;
    /**
     * 银行卡信息
     */
    private BankCardBean bankCard;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param view 视图
     */
    public CapitalWithdrawPresenter(Context context, ICapitalWithdrawV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing the view matters because every deliver method checks it for null, so a request
        // that finishes later reaches no screen.
        if (view != null) {
            view = null;
        }
        // Tasks are cancelled with interruption allowed, and a cancelled AsyncTask gets
        // onCancelled instead of onPostExecute, so its deliver method never runs.
        if (bankTask != null) {
            bankTask.cancel(true);
            bankTask = null;
        }
        if (postBankTask != null) {
            postBankTask.cancel(true);
            postBankTask = null;
        }
        if (withdrawTask != null) {
            withdrawTask.cancel(true);
            withdrawTask = null;
        }
    }

    @Override
    public void loadWithdrawInfo() {
        // Each call builds a new cached thread pool, so repeated calls run at the same time; the
        // field keeps only the latest task, and cancel() reaches only that one.
        bankTask = new GetUserBankRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void sendWithdrawVerifyCode(String phone) {
        // The phone string is the task's single parameter and is read back as params[0] in
        // PostUserBankRequest.
        postBankTask = new PostUserBankRequest().executeOnExecutor(Executors.newCachedThreadPool(), phone);
    }

    @Override
    public void submitWithdraw(int amount, int withDrawType) {
        // amount and withDrawType are boxed into the Integer varargs and read back as params[0]
        // and params[1], in that order.
        withdrawTask = new PostWithdrawRequest().executeOnExecutor(Executors.newCachedThreadPool(), amount, withDrawType);
    }

    @Override
    public BankCardBean getBankCard() {
        // Stays null until the first bank-card load delivers, and a failed load sets it back to
        // null.
        return bankCard;
    }

    /**
     * 获取银行卡信息请求任务
     */
    class GetUserBankRequest extends AsyncTask<Void, Void, BankCardBean> {
        /**
         * 网络错误提示
         */
        private String errorMessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BankCardBean doInBackground(Void... params) {
            BankCardBean result = null;
            try {
                DataHandle<BankCardBean> dataHandle = new DataHandle<>(new BankCardBean());
                // DataHandle is seeded with an empty bean, and appCallPost returns the handle that
                // is read next; the TypeToken gives the generic type for parsing the response.
                dataHandle = dataHandle.appCallPost(AppCallPost.getUserBankInfo(), new TypeToken<BankCardBean>() {
                }.getType());

                result = dataHandle.getResult();
                // Written on the background thread and read in deliverBankCard on the UI thread,
                // after doInBackground has returned.
                errorMessage = dataHandle.getErrorToast();
            } catch (Exception e) {
                // Any exception is reported and becomes a null result, which the deliver method
                // treats as failure.
                ExCatch.reportException(e);
                result = null;
            }

            return result;
        }

        @Override
        protected void onPostExecute(BankCardBean result) {
            deliverBankCard(result);
        }

        /**
         * 数据回调
         *
         * @param result 用户银行卡信息
         */
        protected void deliverBankCard(BankCardBean result) {
            super.onPostExecute(result);

            try {
                // 保存银行卡信息
                bankCard = result;

                if (view != null) {
                    // Success needs a non-null bean that has a user name; a bean without one is
                    // reported as false, yet it is still passed to the view and kept in bankCard.
                    if (result != null && !TextUtils.isEmpty(result.getUserName())) {
                        view.onBankCardLoaded(true, result, errorMessage);
                    } else {
                        view.onBankCardLoaded(false, result, errorMessage);
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * 提交银行卡信息请求任务
     */
    class PostUserBankRequest extends AsyncTask<String, Void, Boolean> {
        /**
         * 网络错误提示
         */
        private String errorMessage = "";

        @Override
        protected Boolean doInBackground(String... params) {
            // A boxed Boolean, so a failed call can yield null instead of false.
            Boolean result = null;
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false));
                dataHandle = dataHandle.appCallPost(AppCallPost.commitUserBankInfo(params[0]), new TypeToken<Boolean>() {
                }.getType());

                result = dataHandle.getResult();
                errorMessage = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.reportException(e);
                result = null;
            }

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            deliverResult(result);
        }

        /**
         * 数据回调
         *
         * @param result 提交银行卡信息是否成功
         */
        protected void deliverResult(Boolean result) {
            super.onPostExecute(result);

            try {
                if (view != null) {
                    // Both null and false report false, so the flag passed to onWithdrawError is
                    // true only when the server returned true.
                    if (result != null && result) {
                        view.onWithdrawError(true, errorMessage);
                    } else {
                        view.onWithdrawError(false, errorMessage);
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * 提交提现申请请求任务
     */
    class PostWithdrawRequest extends AsyncTask<Integer, Void, WithdrawResultBean> {
        /**
         * 网络错误提示
         */
        private String errorMessage = "";

        @Override
        protected WithdrawResultBean doInBackground(Integer... params) {
            WithdrawResultBean result = null;
            try {
                DataHandle<WithdrawResultBean> dataHandle = new DataHandle<>(new WithdrawResultBean());
                dataHandle = dataHandle.appCallPost(AppCallPost.commitWithdrawApply(params[0], params[1]),
                        new TypeToken<WithdrawResultBean>() {
                        }.getType());

                result = dataHandle.getResult();
                errorMessage = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.reportException(e);
                result = null;
            }

            return result;
        }

        @Override
        protected void onPostExecute(WithdrawResultBean result) {
            deliverResult(result);
        }

        /**
         * 数据回调
         *
         * @param result 提交提现申请结果
         */
        protected void deliverResult(WithdrawResultBean result) {
            super.onPostExecute(result);

            try {
                if (view != null) {
                    // Success needs an empty error text as well as a non-null bean, so a bean that
                    // arrives together with an error toast is reported as failure, with that bean
                    // attached.
                    if (result != null && TextUtils.isEmpty(errorMessage)) {
                        view.onWithdrawResult(true, result, errorMessage);
                    } else {
                        view.onWithdrawResult(false, result, errorMessage);
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
