/*
 * Lets a user write an announcement for a group and post it in the background. onCreate reads the
 * group id from the "mGroupId" extra. The confirm button trims the typed text, rejects empty
 * input, and starts PostNoticeRequest when the network is up and no earlier request is still
 * running. The task calls Group.postNotice off the UI thread with the content and groupId fields
 * set beforehand. On success it posts an EventBusMessage with code 181 and closes the screen.
 * onDestroy cancels any request still pending.
 */
package britenex.buddha.master.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.Group;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 组织发布公告
 */
public class NoticeCommitActivity extends BaseActivity {
    private static final String TAG = "NoticeCommitActivity";
    @Bind(R.id.master_notice_commit_text)
    EditText mMasterNoticeCommitText;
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
    @Bind(R.id.title_view)
    View mTitleView;

    /**
     * Written on the UI thread just before the task starts, and read later by the task's
     * background thread.
     */
    private String content;
    private int groupId;
    /**
     * Tracks the latest request so onClick can tell whether one is still running and onDestroy can
     * cancel it.
     */
    private AsyncTask<Void, Void, Boolean> postTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_commit);
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initListeners();
    }

    /**
     * 顶栏初始化
     */
    private void initTitleBar() {
        mTitleText1.setText(getString(R.string.confirm));
        mTitleName.setText(getString(R.string.publish_adver));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
    }
    private void initListeners() {
    }

    /**
     * 获取传递过来的数据
     */
    private void initData() {
        // The id arrives as a string: "12" becomes 12. A missing or non-numeric extra makes
        // parseInt throw, so the screen fails in onCreate.
        groupId = Integer.parseInt(getIntent().getStringExtra("mGroupId"));
    }

    @OnClick({R.id.title_back, R.id.title_text1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                content = mMasterNoticeCommitText.getText().toString().trim();
                // Whitespace-only input trims to an empty string, so it gets the toast and no
                // request is sent.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, getString(R.string.content_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no network the tap does nothing and shows no message.
                if (Common.isNetworkAvailable(this)
                        && (postTask == null || postTask.getStatus() == AsyncTask.Status.FINISHED)) {
                    // A new task starts only when no earlier one is still running, so
                    // repeated taps post once.
                    postTask = new PostNoticeRequest().executeOnExecutor(Executors.newCachedThreadPool());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (postTask != null) {
            // A cancelled AsyncTask skips onPostExecute, so no event is posted and finish is not
            // called from the task after the activity is gone.
            postTask.cancel(true);
            postTask = null;
        }
    }

    private class PostNoticeRequest extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            return postNotice(params);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            handleResult(aBoolean);
        }


        /**
         * Only a non-null call whose Error equals the empty string counts as success. A null call,
         * any other Error value or a thrown exception all return false, and the exception is
         * reported through ExCatch.
         */
        protected Boolean postNotice(Void... params) {
            try {
                AppCall call = Group.postNotice(content, groupId);
                if (call != null && "".equals(call.Error)) {
                    return true;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return false;
        }

        /**
         * On false the screen stays open with the text kept, and the user sees no message. The
         * null check guards the unboxing of result.
         */
        protected void handleResult(Boolean result) {
            super.onPostExecute(result);
            try {
                if (result != null) {
                    if (result) {
                        // Message code 181 tells subscribers that a notice was posted. It goes out
                        // before finish closes this screen.
                        EventBus.getDefault().post(new EventBusMessage(181));
                        finish();
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
