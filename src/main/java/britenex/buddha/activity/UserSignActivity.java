/*
 * Lets the user edit their signature text, prefilled from the "UserData_Usersign" extra. The title
 * bar's text button submits the text and the back button closes the screen. A submit runs
 * ModifySign on a background thread, which wraps the text as {"SignFaith": text} and posts it
 * through User.modifyInfo. Back on the main thread, an empty error string updates the cached user
 * info and closes the screen, and any other string is shown as a toast. onDestroy cancels the last
 * task that was started.
 */
package britenex.buddha.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;

import org.json.JSONObject;

import java.util.concurrent.Executors;

/**
 * 个性签名：编辑 "UserData_Usersign" 带来的签名，经 User.modifyInfo 以 SignFaith 提交。
 */
public class UserSignActivity extends BaseActivity implements View.OnClickListener {
    private EditText editSign;
    /**
     * Each submit overwrites this field, so it holds only the most recently started task, and
     * onDestroy cancels just that one.
     */
    private AsyncTask signTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sign);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.user_sign));
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title_text1)).setText(getString(R.string.submit));
        editSign = (EditText) findViewById(R.id.user_sign_edit);
        // A missing extra gives null, which an EditText shows as an empty field.
        editSign.setText(getIntent().getStringExtra("UserData_Usersign"));
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.title_text1).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (signTask != null) {
            signTask.cancel(true);
            signTask = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else {
            // Only the back view and the submit text get this listener, so any click that is not
            // back is a submit.
            signTask = new ModifySign().executeOnExecutor(Executors.newCachedThreadPool(), editSign.getText().toString());
        }
    }

    /**
     * Sends the JSON the same way UserDataActivity sends sex and birthday.
     */
    class ModifySign extends AsyncTask<String, Void, String> {
        /**
         * Kept so onPostExecute stores the exact text that was sent, not what the field holds
         * after later edits.
         */
        private String sign;

        @Override
        protected String doInBackground(String... params) {
            try {
                sign = params[0];
                JSONObject json = new JSONObject();
                json.put("SignFaith", sign);
                AppCall call = User.modifyInfo(json.toString());
                // A null call, meaning no answer, a non-200 status or a non-JSON body, becomes the
                // generic service error. Otherwise the backend's Error, "" on success, is passed
                // through.
                return call == null ? getString(R.string.no_data_error_service) : call.Error;
            } catch (Exception e) {
                ExCatch.reportException(e);
                return getString(R.string.no_data_error_service);
            }
        }

        @Override
        protected void onPostExecute(String error) {
            // Comparing from the literal side means a null Error goes to the else branch instead
            // of throwing here.
            if ("".equals(error)) {
                MainApplication.userInfo.setSignFaith(sign);
                showToast(getString(R.string.common_update_success));
                finish();
            } else {
                showToast(error);
            }
        }
    }
}
