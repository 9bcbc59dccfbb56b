/*
 * Collects a report about a user and sends it. The reason text comes from DialogManage's report
 * dialog and is stored in type; the description comes from the edit field. submit checks both,
 * shows loading and runs ReportPost on a background thread with (userCode, type, content).
 * onPostExecute hides loading and either closes the screen or shows an error text.
 */
package britenex.buddha.gongxiu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Reporting a user, started with the "user_code" extra: where the trouble was (picked on
 * DialogManage's report wheel) and what happened, sent as User.ReportUserV2.
 */
public class ReportUserActivity extends BaseActivity {
    private String userCode;
    private TextView typeView;
    private EditText contentEdit;
    /**
     * Starts empty, so submit refuses until a reason is picked; it holds the picked text, which is
     * also the value sent.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_user);
        // This is null when the extra is absent, and it is passed on unchanged.
        userCode = getIntent().getStringExtra("user_code");
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.gx_report));
        typeView = (TextView) findViewById(R.id.report_user_type);
        contentEdit = (EditText) findViewById(R.id.report_user_content);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GCDialog dialog = new DialogManage().showReportUserDialog(ReportUserActivity.this, new DialogManage.OnNoticeEditListener() {
                    @Override
                    public void onNoticeEdited(String content) {
                        // Stores the picked reason for submit and also shows it on the screen.
                        type = content;
                        typeView.setText(content);
                    }
                });
                // The helper may return null, and then the tap does nothing.
                if (dialog != null) {
                    dialog.show();
                }
            }
        });
        findViewById(R.id.report_user_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = contentEdit.getText().toString().trim();
        // The content is trimmed first, so text of only spaces counts as empty. For example, "   "
        // shows the prompt and sends no request.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(content)) {
            showToast(getString(R.string.common_input_content));
            return;
        }
        showLoading();
        // A new cached pool is made for each submit. The three arguments reach doInBackground as
        // params[0], params[1] and params[2] in this order.
        new ReportPost().executeOnExecutor(Executors.newCachedThreadPool(), userCode, type, content);
    }

    class ReportPost extends AsyncTask<String, Void, Boolean> {
        private String errorToast = "";

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                DataHandle<Boolean> handle = new DataHandle<>(false);
                handle.appCallPost(AppCallPost.ReportUserV2(params[0], params[1], params[2]), new TypeToken<Boolean>() {
                }.getType());
                // Written on the background thread and read in onPostExecute; AsyncTask makes the
                // write visible to the main thread.
                errorToast = handle.getErrorToast();
                return handle.getResult();
            } catch (Exception e) {
                // Any exception becomes false. errorToast stays empty unless it was set before the
                // failure, so the user sees the generic error text.
                ExCatch.reportException(e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            // The loading shown in submit is hidden on both outcomes.
            dismissLoading();
            // A null result counts as failure. On failure the server's error text is shown when
            // there is one, and otherwise common_operation_error.
            if (ok != null && ok) {
                showToast(getString(R.string.common_submit_success));
                finish();
            } else {
                showToast(TextUtils.isEmpty(errorToast) ? getString(R.string.common_operation_error) : errorToast);
            }
        }
    }
}
