/*
 * Binds a phone number to the signed-in account in two steps, each run as an AsyncTask. SendCode
 * asks the server to text a code. BindMobile submits that code with the number and, when the
 * reply's Error is empty, stores the number on MainApplication.userInfo. Both tasks turn failures
 * into an error string that onPostExecute shows as a toast.
 */
package britenex.buddha.login.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;

import java.util.concurrent.Executors;

/**
 * 绑定手机：发验证码，再以验证码和手机号调用 User.MobileBind；成功后记下手机号并关闭本页。
 */
public class BindMobileActivity extends BaseActivity implements View.OnClickListener {
    private EditText editMobile;
    private EditText editCode;
    /**
     * These are held so onDestroy can cancel whichever request is still running.
     */
    private AsyncTask codeTask, bindTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.bind_mobile));
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        editMobile = (EditText) findViewById(R.id.bind_mobile_phone);
        editCode = (EditText) findViewById(R.id.bind_mobile_code);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.bind_mobile_get_code).setOnClickListener(this);
        findViewById(R.id.bind_mobile_commit).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeTask != null) {
            // cancel(true) interrupts the worker and means onPostExecute will not run, so no toast
            // or finish reaches a destroyed activity.
            codeTask.cancel(true);
            codeTask = null;
        }
        if (bindTask != null) {
            bindTask.cancel(true);
            bindTask = null;
        }
    }

    @Override
    public void onClick(View v) {
        // The number is read once for every click and is not trimmed.
        String mobile = editMobile.getText().toString();
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bind_mobile_get_code:
                // A length above 8 is the only check on the number: an 11-digit number passes,
                // 12345678 does not.
                if (mobile.length() > 8) {
                    codeTask = new SendCode().executeOnExecutor(Executors.newCachedThreadPool(), mobile);
                } else {
                    showToast(getString(R.string.retrieve_correct_password));
                }
                break;
            case R.id.bind_mobile_commit:
                // The code is the number the server sent, so it has to be digits.
                if (mobile.length() <= 8) {
                    showToast(getString(R.string.retrieve_correct_password));
                } else if (!editCode.getText().toString().matches("\\d{1,9}")) {
                    showToast(getString(R.string.input_code));
                } else {
                    bindTask = new BindMobile().executeOnExecutor(Executors.newCachedThreadPool(), mobile, editCode.getText().toString());
                }
                break;
        }
    }

    class SendCode extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall call = User.sendMobileCode(params[0]);
                // An empty Error means success; a null call gets the generic service error
                // instead.
                return call == null ? getString(R.string.no_data_error_service) : call.Error;
            } catch (Exception e) {
                ExCatch.reportException(e);
                return getString(R.string.no_data_error_service);
            }
        }

        @Override
        protected void onPostExecute(String error) {
            // The empty string from the server marks success and shows the code-sent toast;
            // anything else is shown as the error.
            showToast("".equals(error) ? getString(R.string.code_sent) : error);
        }
    }

    class BindMobile extends AsyncTask<String, Void, String> {
        private String mobile;

        @Override
        protected String doInBackground(String... params) {
            try {
                // The number is kept in a field because onPostExecute needs it after the call.
                mobile = params[0];
                // parseInt cannot fail here for a code that passed the digit check, so the catch
                // covers network or server faults.
                AppCall call = AppCall.PostCenter(AppCallPost.bindMobile(Integer.parseInt(params[1]), mobile));
                return call == null ? getString(R.string.no_data_error_service) : call.Error;
            } catch (Exception e) {
                ExCatch.reportException(e);
                return getString(R.string.no_data_error_service);
            }
        }

        @Override
        protected void onPostExecute(String error) {
            if ("".equals(error)) {
                // UserDataActivity shows the bound number when it resumes.
                MainApplication.userInfo.setMobile(mobile);
                showToast(getString(R.string.common_submit_success));
                finish();
            } else {
                showToast(error);
            }
        }
    }
}
