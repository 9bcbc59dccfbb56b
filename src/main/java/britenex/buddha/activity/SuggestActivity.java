/*
 * Sends feedback from a small form. Two type labels act as one radio choice through their selected
 * state. The content must be non-blank, and a background task posts it with the chosen type. On
 * success it opens the user's feedback list and closes; on failure it shows the returned error.
 * The running task is kept in a field so onDestroy can cancel it.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.Question;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;

import java.util.concurrent.Executors;

/**
 * 反馈建议：选类型（1 功能问题，2 其他建议），填写内容，经 Question.SuggestAdd 提交；成功后打开我的反馈。
 */
public class SuggestActivity extends BaseActivity implements View.OnClickListener {
    private TextView typeFunction, typeOther;
    private EditText editContent;
    private AsyncTask suggestTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.user_help_suggest));
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title_text1)).setText(getString(R.string.submit));
        typeFunction = (TextView) findViewById(R.id.suggest_type_function);
        typeOther = (TextView) findViewById(R.id.suggest_type_other);
        editContent = (EditText) findViewById(R.id.suggest_content);
        // The function type is selected from the start, so a submit without touching either label
        // sends type 1.
        typeFunction.setSelected(true);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.title_text1).setOnClickListener(this);
        typeFunction.setOnClickListener(this);
        typeOther.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) keeps onPostExecute from running, so a late answer cannot open the feedback
        // list from a page already destroyed.
        if (suggestTask != null) {
            suggestTask.cancel(true);
            suggestTask = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.suggest_type_function:
            case R.id.suggest_type_other:
                // Exactly one label ends up selected: the one just clicked.
                typeFunction.setSelected(v == typeFunction);
                typeOther.setSelected(v == typeOther);
                break;
            case R.id.title_text1:
                // Trimming is only for this check, so "   " is rejected, while accepted text is
                // sent as typed, spaces included.
                if (TextUtils.isEmpty(editContent.getText().toString().trim())) {
                    showToast(getString(R.string.please_input_content));
                } else {
                    // A selected function label gives type 1; otherwise the type is 2.
                    suggestTask = new SuggestAdd().executeOnExecutor(Executors.newCachedThreadPool(),
                            typeFunction.isSelected() ? 1 : 2);
                }
                break;
        }
    }

    class SuggestAdd extends AsyncTask<Integer, Void, String> {
        @Override
        protected String doInBackground(Integer... params) {
            try {
                AppCall call = Question.suggestAdd(params[0], editContent.getText().toString(), "", "");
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
            // An empty error string counts as success: the feedback list is started before finish,
            // so the user lands on it.
            if ("".equals(error)) {
                showToast(getString(R.string.common_submit_success));
                startActivity(new Intent(SuggestActivity.this, MyFeedbackActivity.class));
                finish();
            } else {
                showToast(error);
            }
        }
    }
}
