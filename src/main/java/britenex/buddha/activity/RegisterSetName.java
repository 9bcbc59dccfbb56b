/*
 * Collects a user name and a password typed twice, checks them, and registers the account in the
 * background, opening MainActivity on success. onClick validates the input on the UI thread and
 * starts a MobileRegister task with the name, the password and the device's ANDROID_ID. The task
 * calls User.mobileRegist, stores the returned user in MainApplication.userInfo and maps the
 * outcome to a result code, which handleResult turns into a toast and navigation. onDestroy
 * cancels a task still running.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.concurrent.Executors;

public class RegisterSetName extends BaseActivity {
    @Bind(R.id.top_text_title)
    TextView topTextTitle;
    @Bind(R.id.edit_userName)
    EditText editUserName;
    @Bind(R.id.edit_password1)
    EditText editPassword1;
    @Bind(R.id.edit_password2)
    EditText editPassword2;

    /**
     * Raw AsyncTask, so the task's parameters and result travel as Object and are cast inside
     * MobileRegister.
     */
    private AsyncTask registerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_set_name);
        ButterKnife.bind(this);
        topTextTitle.setText(getString(R.string.register));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // A cancelled AsyncTask does not get onPostExecute, so handleResult never runs against a
        // destroyed activity.
        if (registerTask != null) {
            registerTask.cancel(true);
            registerTask = null;
        }
    }

    @OnClick({R.id.top_ll_back, R.id.text_reg_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.text_reg_commit:
                // Checks run in order and stop at the first failure: name of at least 2
                // characters, both passwords of at least 6, then equal passwords; "ab" with
                // "12345" twice stops at the length check.
                if (editUserName.getText().length() < 2)
                    Toast.makeText(this, getString(R.string.register_username_short), Toast.LENGTH_SHORT).show();
                else if (editPassword2.getText().length() < 6 || editPassword1.getText().length() < 6)
                    Toast.makeText(this, getString(R.string.register_username_short), Toast.LENGTH_SHORT).show();
                else if (!editPassword1.getText().toString().equals(editPassword2.getText().toString()))
                    Toast.makeText(this, getString(R.string.password_not_same), Toast.LENGTH_SHORT).show();
                else {
                    // The device's ANDROID_ID is sent as the third registration parameter.
                    String phoneUniqueCode = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    // Array order is name, first password, device id, which registerUser reads by
                    // index 0, 1 and 2.
                    registerTask = new MobileRegister().executeOnExecutor(Executors.newCachedThreadPool()
                            , new String[]{editUserName.getText().toString(), editPassword1.getText().toString(), phoneUniqueCode});

                }
                break;
        }
    }


    class MobileRegister extends AsyncTask {

        /**
         * Set from the server's Error on the background thread and read by handleResult on the UI
         * thread for code 10002.
         */
        String errorMessage = "";

        @Override
        protected Object doInBackground(Object[] params) {
            // The String[] built in onClick arrives as this varargs array, so the cast succeeds.
            return registerUser((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((Integer) result);
        }

        protected Integer registerUser(String... params) {
            Integer res;

            try {
                // Config.ENV_MODE is turned into a string by concatenating it with "".
                AppCall ret = User.mobileRegist(params[0], params[1], params[2], Config.ENV_MODE + "");

                if (ret != null){
                    // An empty Error is treated as success; any other text is shown to the user.
                    if ("".equals(ret.Error)) {
                        Gson gson = new Gson();
                        // Result is written back to JSON and parsed as UserInfo, turning whatever
                        // object Gson produced for Result into a typed UserInfo.
                        String json = gson.toJson(ret.Result);

                        Gson gson2 = new Gson();
                        MainApplication.userInfo = gson2.fromJson(json, UserInfo.class);

                        // Codes: 10001 success, 10002 server error with message, 10003 no
                        // response, 10004 exception thrown.
                        res = 10001;
                    } else {
                        errorMessage = ret.Error;
                        res = 10002;
                    }
                } else{
                    res = 10003;
                }

            } catch (Exception e) {
                ExCatch.reportException(e);
                res = 10004;
            }

            return res;
        }

        protected void handleResult(Integer res) {
            super.onPostExecute(res);
            try {
                // Only 10001 and 10002 give feedback; 10003 and 10004 leave the screen unchanged
                // with no toast.
                if (10001 == res) {
                    final Toast toast = Toast.makeText(RegisterSetName.this, getString(R.string.register_success), Toast.LENGTH_SHORT);
                    toast.show();

                    Intent intent = new Intent(RegisterSetName.this, MainActivity.class);
                    // MainActivity is started without finishing this activity.
                    startActivity(intent);
                } else if (10002 == res) {
                    final Toast toast = Toast.makeText(RegisterSetName.this, errorMessage, Toast.LENGTH_SHORT);
                    toast.show();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

}
