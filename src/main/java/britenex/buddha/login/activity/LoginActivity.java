/*
 * Signs in with an account and password. onClick checks the lengths, reads the device's ANDROID_ID
 * and runs MobileLogin on a background executor, which calls User.mobileLogin and maps the outcome
 * to a result code. onPostExecute then either records the session and closes the screen or shows
 * an error toast. The last successful account is saved in preferences under TAG and filled in
 * again the next time the screen opens.
 */
package britenex.buddha.login.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.RegisterSetName;
import britenex.buddha.activity.RetrievePwd;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.Executors;

/**
 * 登录：账号和密码经 User.MobileLogin 登录，成功后保存用户信息并关闭本页。
 * Register and retrieve-password lead to RegisterSetName and RetrievePwd.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * TAG also serves as the preferences key for the remembered account.
     */
    private static final String TAG = "LoginActivity";
    private EditText editAccount;
    private EditText editPassword;
    /**
     * Held so onDestroy can cancel a login that is still in flight.
     */
    private AsyncTask loginTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.login));
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        editAccount = (EditText) findViewById(R.id.login_account);
        editPassword = (EditText) findViewById(R.id.login_password);
        // The account last logged in with is offered again.
        editAccount.setText(PreferencesUtils.getString(this, TAG));
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.login_commit).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_forget).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginTask != null) {
            // After cancel(true), onPostExecute does not run, so the toast, the preference writes
            // and finish are skipped for a destroyed screen.
            loginTask.cancel(true);
            loginTask = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.login_register:
                startActivity(new Intent(this, RegisterSetName.class));
                break;
            case R.id.login_forget:
                startActivity(new Intent(this, RetrievePwd.class));
                break;
            case R.id.login_commit:
                // The same limits as registering: a name of 2 characters and a password of 6.
                if (editAccount.getText().length() < 2) {
                    showToast(getString(R.string.login_account_empty));
                } else if (editPassword.getText().length() < 6) {
                    showToast(getString(R.string.login_password_short));
                } else {
                    // The device's ANDROID_ID goes along with the login as its third argument.
                    String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    loginTask = new MobileLogin().executeOnExecutor(Executors.newCachedThreadPool(),
                            editAccount.getText().toString(), editPassword.getText().toString(), deviceId);
                }
                break;
        }
    }

    /**
     * Result codes as in RegisterSetName: 10001 success, 10002 server error text, 10003 no reply,
     * 10004 exception.
     */
    class MobileLogin extends AsyncTask<String, Void, Integer> {
        /**
         * Starts empty and is only set when the server replies with error text.
         */
        String errorMessage = "";
        /**
         * Kept for onPostExecute, which saves it only after a successful login.
         */
        String account;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the request; onPostExecute dismisses the loading view
            // on every outcome.
            showLoading();
        }

        @Override
        protected Integer doInBackground(String... params) {
            try {
                account = params[0];
                // ENV_MODE is turned into a string by the + "" concatenation.
                AppCall ret = User.mobileLogin(params[0], params[1], params[2], Config.ENV_MODE + "");
                if (ret == null) {
                    return 10003;
                }
                // A reply whose Error is not the empty string counts as a failure, and its text is
                // kept for the toast.
                if (!"".equals(ret.Error)) {
                    errorMessage = ret.Error;
                    return 10002;
                }
                Gson gson = new Gson();
                // Result is converted into a UserInfo by writing it out as JSON and parsing that
                // text as UserInfo; the global user is replaced from the worker thread before
                // onPostExecute runs.
                MainApplication.userInfo = gson.fromJson(gson.toJson(ret.Result), UserInfo.class);
                return 10001;
            } catch (Exception e) {
                ExCatch.reportException(e);
                return 10004;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            try {
                dismissLoading();
                if (10001 == result) {
                    // Written under TAG, the key onCreate reads to prefill the account.
                    PreferencesUtils.putString(LoginActivity.this, TAG, account);
                    // A password account, so the change-password row shows in the settings.
                    SpUtil.putBoolean(LoginActivity.this, "IS_WX_QQ_LOGIN", false);
                    showToast(getString(R.string.login_success));
                    // 80 makes the open screens reload their user's data, as on logout.
                    EventBus.getDefault().post(new EventBusMessage(80));
                    finish();
                } else if (10002 == result) {
                    showToast(errorMessage);
                } else {
                    showToast(getString(R.string.no_data_error_service));
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
