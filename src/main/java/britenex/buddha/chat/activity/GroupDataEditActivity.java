/*
 * Lets the user edit either a group's name or its description, chosen by an intent extra, and
 * submits the new text on a background task. onCreate binds the views, sets up the title bar,
 * reads the mode, hint and length cap, then attaches a text watcher that keeps the counter and the
 * submit button in step with the trimmed input. Tapping submit starts a GroupUpdateTask. On
 * success it posts an EventBus message with the group id and new text and closes the screen; on
 * failure it shows the server's message or a generic one.
 */
package britenex.buddha.chat.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class GroupDataEditActivity extends BaseActivity {

    /**
     * Matched against the "group_data_edit_tag" extra; any value other than TAG_NAME is handled as
     * a description edit.
     */
    public final static int TAG_NAME = 100;
    public final static int TAG_DESC = 200;

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.group_edit)
    EditText mGroupEdit;
    @Bind(R.id.group_edit_limit)
    TextView mGroupEditLimit;
    /**
     * Kept only so onDestroy can cancel a submit that is still running.
     */
    private AsyncTask<String, Void, Boolean> updateTask;
    private int groupId;
    private String hint = "";
    private int editTag; /* 名称= 100 简介 = 200*/
    /**
     * Trimmed text captured at submit time, so the event posted on success carries exactly the
     * text that was sent.
     */
    private String editedText;

    /**
     * Length cap shared by the input filter, the counter text and the limit toast; readIntent sets
     * it to 12 for names or 50 for descriptions.
     */
    int maxLength = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_edit);
        ButterKnife.bind(this);
        // initViews must run before readIntent, because readIntent overwrites the title that
        // initViews sets. The watcher is added last, so it sees the final maxLength.
        initViews();
        readIntent();
        addTextWatcher();
    }

    private void initViews() {
        mTitleName.setText(getString(R.string.group_name_edit));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.submit));
        // Submit starts disabled because the edit box starts empty; the text watcher enables it
        // once real text is entered.
        this.updateSubmitState(false);
    }

    /**
     * A disabled view does not fire its click listener, so while submit is off, onViewClicked
     * cannot start an update.
     */
    final void updateSubmitState(boolean isEnable) {
        if (isEnable) {
            mTitleText1.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
            mTitleText1.setEnabled(true);
        } else {
            mTitleText1.setTextColor(ContextCompat.getColor(this, R.color.color_99));
            mTitleText1.setEnabled(false);
        }
    }

    private void readIntent() {
        try {
            Intent intent = getIntent();
            // Falls back to 0 when the extra is absent.
            groupId = getIntent().getIntExtra("group_id", 0);
            hint = intent.getStringExtra("group_data_edit");
            // A missing tag extra means name mode.
            editTag = intent.getIntExtra("group_data_edit_tag", TAG_NAME);
            if (editTag == TAG_NAME) {
                mGroupEdit.setHint(getString(R.string.group_edit_name_tip));
                mTitleName.setText(getString(R.string.group_name));//群组名称
                maxLength = 12;
                mGroupEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)}); /* 最多输入字数*/
            } else {
                mGroupEdit.setHint(getString(R.string.group_des_tip));
                mTitleName.setText(getString(R.string.group_des));//群组简介
                maxLength = 50;
                mGroupEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)}); /* 最多输入字数*/
            }
            // A non-empty passed-in string replaces the mode's default hint; the edit box itself
            // stays empty.
            if (!TextUtils.isEmpty(hint)) {
                mGroupEdit.setHint(hint);
            }
            // The count starts at zero because nothing has been typed yet.
            mGroupEditLimit.setText("0/" + maxLength);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void addTextWatcher() {
        mGroupEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The text is trimmed, so input made only of spaces counts as empty and keeps
                    // submit disabled. The counter shows trimmed length: "  ab " displays 2/12.
                    String text = mGroupEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        mGroupEditLimit.setText("0/" + maxLength);
                        updateSubmitState(false);
                    } else {
                        mGroupEditLimit.setText(text.length() + "/" + maxLength);
                        // The LengthFilter stops input at maxLength, so in practice this toast
                        // fires when the trimmed text reaches the cap exactly, for example on the
                        // 12th character of a name.
                        if (text.length() >= maxLength) {
                            showToast(getString(R.string.group_input_length_limit));/*限制*/
                        }
                        updateSubmitState(true);
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // cancel(true) interrupts a running update, so onPostExecute will not run on a destroyed
        // screen.
        if (updateTask != null) {
            updateTask.cancel(true);
            updateTask = null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img1, R.id.title_img2, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_name:
                break;
            case R.id.title_img1:
                break;
            case R.id.title_img2:
                break;
            case R.id.title_text1: {
                showLoading();
                editedText = mGroupEdit.getText().toString().trim();
                // The text is passed as params[0]; doInBackground never reads the second argument,
                // an empty string.
                updateTask = new GroupUpdateTask().executeOnExecutor(Executors.newCachedThreadPool(), editedText, "");
            }
            break;
        }
    }


    /**
     * Sends the update request off the main thread. It keeps the server's error text in
     * errorMessage, which onPostExecute reads after the background work ends.
     */
    class GroupUpdateTask extends AsyncTask<String, Void, Boolean> {
        String errorMessage = "";

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                DataHandle<Boolean> handle = new DataHandle<>(false);

                // In name mode the text fills the second argument; in description mode it fills
                // the third. The unused slots are left empty.
                if (editTag == TAG_NAME) {
                    handle.appCallPost(AppCallPost.updateGroupName(groupId, params[0], "", ""),
                            (new TypeToken<Boolean>() {
                            }).getType());
                } else {
                    handle.appCallPost(AppCallPost.updateGroupName(groupId, "", params[0], ""),
                            (new TypeToken<Boolean>() {
                            }).getType());
                }

                boolean result = handle.getResult();
                errorMessage = handle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            // Returned when an exception was reported; onPostExecute handles null the same way as
            // false.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            try {
                dismissLoading();
                // A null or false result falls through to the error toasts, which prefer the
                // server's message over the generic one.
                if (isSuccess != null && isSuccess) {
                    List<String> list = new ArrayList<>();
                    list.add(String.valueOf(groupId));
                    list.add(editedText);
                    // 287: group name updated, 288: group description updated
                    if (editTag == TAG_NAME) {
                        EventBus.getDefault().post(new EventBusMessage(287, list));
                    } else {
                        EventBus.getDefault().post(new EventBusMessage(288, list));
                    }
                    showToast(getString(R.string.common_update_success));
                    // The screen closes only after a successful update, so on failure the typed
                    // text stays in place for another try.
                    finish();
                } else if (TextUtils.isEmpty(errorMessage)) {
                    showToast(getString(R.string.common_operation_error));
                } else {
                    showToast(errorMessage);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
