/*
 * Screen for editing or deleting one group notice. onCreate binds the views, sets up the title bar
 * and fills the editor from the intent extras mGroupId, mId and content. onClick either finishes
 * the screen or records the chosen operation: delete from the title image, or modify from the
 * confirm button after a non-empty check of the trimmed text. When the network is up, it then
 * starts NoticeOperateRequest on a new cached thread pool. The task reads operationType, content,
 * groupId and id from the activity, calls Group.modifyNotice or Group.delNotice, and on success
 * posts EventBusMessage 181 and closes the screen.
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
 * 通知编辑页面
 */
public class NoticeModifyActivity extends BaseActivity {
    //操作类型
    private final int OPERATION_DELETE = 0, OPERATION_MODIFY = 1;
    private static final String TAG = "NoticeCommitActivity";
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
    @Bind(R.id.master_notice_modify_text)
    EditText mMasterNoticeModifyText;
    private int id;// 当前数据的Id
    private int groupId;//群的Id
    /**
     * The running task is kept so onDestroy can cancel a request still in flight.
     */
    private AsyncTask<Void, Void, Boolean> requestTask;
    /**
     * Holds the trimmed editor text captured on confirm. The background task reads it, so it must
     * be set before the task starts.
     */
    private String content;
    private int operationType; //请求删除还是重新编辑--0删除--1重编


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_modify);
        ButterKnife.bind(this);
        // initViews needs the fields filled by ButterKnife.bind just above; running it earlier
        // would touch null views.
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        //编辑广告
        mTitleName.setText(getString(R.string.edit_adver));
        mTitleImg1.setImageResource(R.drawable.delete_grey_icon);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);

    }


    private void initListeners() {

    }

    private void initData() {
        // Both ids arrive as strings, so "12" becomes 12. parseInt throws NumberFormatException if
        // either extra is absent or not a number.
        groupId = Integer.parseInt(getIntent().getStringExtra("mGroupId"));
        id = Integer.parseInt(getIntent().getStringExtra("mId"));
        // This local shadows the field, so the field stays null until the confirm button stores
        // the edited text.
        String content = getIntent().getStringExtra("content");
        mMasterNoticeModifyText.setText(content);
    }


    @OnClick({R.id.title_back, R.id.title_img1, R.id.master_notice_modify_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                return;
            case R.id.title_img1://删除按钮
                operationType = OPERATION_DELETE;
                break;
            case R.id.master_notice_modify_ok://确认编辑按钮
                content = mMasterNoticeModifyText.getText().toString().trim();
                // Whitespace-only input trims to empty and is rejected before any request is
                // built.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, getString(R.string.content_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                operationType = OPERATION_MODIFY;
                break;
        }
        // With no network, nothing is sent and no message is shown, and the screen stays open.
        if (Common.isNetworkAvailable(NoticeModifyActivity.this)) {
            // Each click creates a new cached pool and overwrites requestTask, so onDestroy can
            // cancel only the latest task.
            requestTask = new NoticeOperateRequest().executeOnExecutor(Executors
                    .newCachedThreadPool());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (requestTask != null) {
            // cancel(true) interrupts the worker if it is running, and a cancelled AsyncTask skips
            // onPostExecute, so finish is not called after destruction.
            requestTask.cancel(true);
            requestTask = null;
        }
    }

    /**
     * 编辑或删除的操作
     */
    private class NoticeOperateRequest extends AsyncTask<Void, Void, Boolean> {
        private AppCall appCall;

        @Override
        protected Boolean doInBackground(Void... params) {
            // Success requires a non-null reply whose Error is exactly an empty string. A null
            // reply, any other Error value, or an exception reported to ExCatch all yield false.
            try {
                if (operationType == OPERATION_MODIFY) {
                    appCall = Group.modifyNotice(content, groupId, id);
                } else if (operationType == OPERATION_DELETE) {
                    // The delete call takes the notice id as a string built by concatenation, so
                    // 42 becomes "42".
                    appCall = Group.delNotice(groupId, "" + id);
                }
                if (appCall != null && "".equals(appCall.Error)) {
                    return true;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // On false the screen stays open and no message is shown.
                if (result != null && result) {
                    // Subscribers on the default EventBus receive message 181 before the activity
                    // finishes.
                    EventBus.getDefault().post(new EventBusMessage(181));
                    finish();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
