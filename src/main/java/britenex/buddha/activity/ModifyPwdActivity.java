/*
 * Checks the three password fields on the UI thread before any network call, then sends the old
 * and new password through User.modifyPassword on a background task. The task hands back an error
 * string: empty means success and closes the page, anything else is shown as a toast. The running
 * task is kept in a field so onDestroy can cancel it.
 */
package britenex.buddha.activity;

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
 * 修改密码：旧密码和两次新密码，经 User.ModifyPassword 提交，成功后关闭本页。
 */
public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText editOld, editNew1, editNew2;
    private AsyncTask modifyTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.modify_password));
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title_text1)).setText(getString(R.string.submit));
        editOld = (EditText) findViewById(R.id.modify_pwd_old);
        editNew1 = (EditText) findViewById(R.id.modify_pwd_new1);
        editNew2 = (EditText) findViewById(R.id.modify_pwd_new2);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.title_text1).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) keeps onPostExecute from running, so a late answer cannot toast or finish a
        // page that is already gone.
        if (modifyTask != null) {
            modifyTask.cancel(true);
            modifyTask = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Only back and title_text1 have this listener, so every other click is a submit. The old
        // password and the first new one need 6 characters or more, and the second new one must
        // equal the first, which also gives it the same length. Example: "abc123" and "abc124"
        // pass the length check and stop at the mismatch toast.
        if (v.getId() == R.id.title_back) {
            finish();
        } else if (editOld.getText().length() < 6 || editNew1.getText().length() < 6) {
            showToast(getString(R.string.login_password_short));
        } else if (!editNew1.getText().toString().equals(editNew2.getText().toString())) {
            showToast(getString(R.string.password_not_same));
        } else {
            // The old password goes in as params[0] and the new one as params[1].
            modifyTask = new ModifyPwd().executeOnExecutor(Executors.newCachedThreadPool(),
                    editOld.getText().toString(), editNew1.getText().toString());
        }
    }

    class ModifyPwd extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall call = User.modifyPassword(params[0], params[1]);
                // A null call becomes the service error text; otherwise the call's Error string is
                // passed on. Any exception also gives the service error.
                return call == null ? getString(R.string.no_data_error_service) : call.Error;
            } catch (Exception e) {
                ExCatch.reportException(e);
                return getString(R.string.no_data_error_service);
            }
        }

        @Override
        protected void onPostExecute(String error) {
            // Writing the literal first means a null error cannot throw here; null then goes to
            // the toast branch.
            if ("".equals(error)) {
                showToast(getString(R.string.common_update_success));
                finish();
            } else {
                showToast(error);
            }
        }
    }
}
