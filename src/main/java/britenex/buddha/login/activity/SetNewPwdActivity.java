/*
 * Resets a forgotten password with two network calls, each run as an AsyncTask off the UI thread.
 * onCreate fills the phone field from the "phoneNum" extra and wires up the buttons. onClick
 * checks the fields through the 1-based text helper, then starts SendCode with the phone, or
 * ModifyPwd with the phone, code and password. Both tasks turn their result into an error string,
 * where an empty string means success, and their UI-thread callbacks show the matching toast. The
 * running tasks are kept in fields so onDestroy can cancel them.
 */
package britenex.buddha.login.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;

import java.util.concurrent.Executors;

/**
 * 找回密码，第二步：向 "phoneNum" 的手机发验证码，输入验证码和两次新密码后设置新密码。
 * Fields 1 to 4 are the phone, the code, the new password and its repeat; the touched one is
 * marked selected. The listener and the closing runnable are SetNewPwdActivity$9 and
 * SetNewPwdActivity$ModifyPwd$1, so this class holds no anonymous class of its own.
 */
public class SetNewPwdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the phone, code, password and repeated password in that order; text and onFieldTouched
     * take 1-based indexes, so index 1 maps to fields[0].
     */
    private EditText[] fields;
    /**
     * Kept only so onDestroy can cancel them; executeOnExecutor returns the task it was called on,
     * and that task is what gets stored here.
     */
    private AsyncTask codeTask, modifyTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_set_new_pwd);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.retrieve_password));
        // Hides the title bar's side images and text, leaving the back button and the title.
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        fields = new EditText[]{(EditText) findViewById(R.id.new_pwd_phone), (EditText) findViewById(R.id.new_pwd_code),
                (EditText) findViewById(R.id.new_pwd_password1), (EditText) findViewById(R.id.new_pwd_password2)};
        // The phone arrives from the previous screen; without the extra, the field starts empty.
        fields[0].setText(getIntent().getStringExtra("phoneNum"));
        // Only the repeated-password field gets this touch listener, which receives the activity.
        fields[3].setOnTouchListener(new SetNewPwdActivity$9(this));
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.new_pwd_get_code).setOnClickListener(this);
        findViewById(R.id.new_pwd_commit).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // cancel(true) also interrupts the worker thread, and a cancelled AsyncTask gets
        // onCancelled instead of onPostExecute, so no toast or loading change runs after the
        // screen is gone.
        super.onDestroy();
        if (codeTask != null) {
            codeTask.cancel(true);
            codeTask = null;
        }
        if (modifyTask != null) {
            modifyTask.cancel(true);
            modifyTask = null;
        }
    }

    /**
     * Marks field index (1 to 4) as the selected one.
     */
    void onFieldTouched(int index) {
        // At most one field ends up selected: onFieldTouched(3) selects fields[2] and clears the
        // other three, and an index outside 1 to 4 clears them all.
        for (int i = 0; i < fields.length; i++) {
            fields[i].setSelected(i == index - 1);
        }
    }

    private String text(int index) {
        // Reads the current text; an index outside 1 to 4 throws ArrayIndexOutOfBoundsException.
        return fields[index - 1].getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.new_pwd_get_code:
                // The same check as the first step: at least nine characters.
                if (text(1).length() > 8) {
                    codeTask = new SendCode().executeOnExecutor(Executors.newCachedThreadPool(), text(1));
                } else {
                    showToast(getString(R.string.retrieve_correct_password));
                }
                break;
            case R.id.new_pwd_commit:
                // The checks run in order and only the first failure is shown: with a valid phone
                // and a blank code, the toast asks for the code even if the passwords are also
                // wrong; a 5-character password fails the length check, and "abc123" against
                // "abc124" fails the match.
                if (text(1).length() <= 8) {
                    showToast(getString(R.string.retrieve_correct_password));
                } else if (text(2).length() == 0) {
                    showToast(getString(R.string.input_code));
                } else if (text(3).length() < 6) {
                    showToast(getString(R.string.login_password_short));
                } else if (!text(3).equals(text(4))) {
                    showToast(getString(R.string.password_not_same));
                } else {
                    // The argument order is phone, code, new password, which is how ModifyPwd
                    // passes its params to resetPassword.
                    modifyTask = new ModifyPwd(this).executeOnExecutor(Executors.newCachedThreadPool(), text(1), text(2), text(3));
                }
                break;
        }
    }

    /**
     * Asks the server to send a code to the phone; only an error text is shown.
     */
    class SendCode extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall call = User.sendMobileCode(params[0]);
                // Runs on a worker thread; a null reply becomes the service-error text, otherwise
                // the server's Error string is returned, and onPostExecute reads an empty one as
                // success.
                return call == null ? getString(R.string.no_data_error_service) : call.Error;
            } catch (Exception e) {
                // Any failure is reported and turned into the same service-error text, so
                // onPostExecute receives a message rather than the exception.
                ExCatch.reportException(e);
                return getString(R.string.no_data_error_service);
            }
        }

        @Override
        protected void onPostExecute(String error) {
            // Runs on the UI thread; "".equals keeps a null error from throwing here, and a null
            // is handed to showToast as it is.
            showToast("".equals(error) ? getString(R.string.code_sent) : error);
        }
    }

    /**
     * Sets the new password; on success the screen closes shortly after the toast. Static with
     * its own this$0, the field SetNewPwdActivity$ModifyPwd$1 reads.
     */
    static class ModifyPwd extends AsyncTask<String, Void, String> {
        /**
         * The activity that the task reads and updates from every callback; it is set once by the
         * constructor and never null-checked.
         */
        final SetNewPwdActivity this$0;

        ModifyPwd(SetNewPwdActivity activity) {
            this$0 = activity;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the loading indicator is up before
            // the request starts.
            this$0.showLoading();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall call = User.resetPassword(params[0], params[1], params[2]);
                // Uses the same mapping as SendCode: a null reply gives the service-error text,
                // otherwise the server's Error string is returned, empty on success.
                return call == null ? this$0.getString(R.string.no_data_error_service) : call.Error;
            } catch (Exception e) {
                ExCatch.reportException(e);
                return this$0.getString(R.string.no_data_error_service);
            }
        }

        @Override
        protected void onPostExecute(String error) {
            // On success the loading indicator is left showing; only the failure branch dismisses
            // it before the error toast.
            if ("".equals(error)) {
                this$0.showToast(this$0.getString(R.string.common_update_success));
                // Posting through a view runs the runnable on the UI thread 1000 ms later, which
                // gives the success toast time on screen; the runnable is handed this task.
                this$0.fields[0].postDelayed(new SetNewPwdActivity$ModifyPwd$1(this), 1000);
            } else {
                this$0.dismissLoading();
                this$0.showToast(error);
            }
        }
    }
}
