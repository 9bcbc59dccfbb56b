/*
 * Screen that toggles one group's speak setting between two values and sends each change through
 * Group.groupCanSpeakSet. onCreate inflates the layout, binds views and sets up the title bar.
 * Only after that does it read the group id and current speak type from the intent, because that
 * step sets mGroupSpeak's selected state and needs the bound view. Each tap on group_speak flips
 * the type and the selected state, then runs an AsyncTask that makes the call off the main thread.
 * On success, it posts an EventBus message carrying the type.
 */
package britenex.buddha.chat.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.Group;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class GroupSpeakActivity extends BaseActivity {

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
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.group_speak)
    ImageView mGroupSpeak;
    @Bind(R.id.group_member_setadminrl)
    RelativeLayout mGroupMemberSetadminrl;

    /**
     * Group id sent with every request; it stays 0 when the intent has no extras.
     */
    private int groupId = 0;
    /**
     * Current speak type, defaulting to 2; after the first tap on group_speak it is always 2 or 4.
     */
    private int speakType = 2;
    private AsyncTask<Integer, Void, Boolean> speakRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_speak_setting);
        ButterKnife.bind(this);
        initTitleBar();
        loadIntentData();
    }

    private void loadIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            groupId = getIntent().getIntExtra("group_id", 0);
            speakType = getIntent().getIntExtra("group_speak_type", 2);
        }
        // Any intent value other than 2, for example 4 or 0, leaves the toggle unselected.
        if (speakType == 2) {
            mGroupSpeak.setSelected(true);
        } else {
            mGroupSpeak.setSelected(false);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        mTitleName.setText(getString(R.string.group_forbit));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.title_back, R.id.group_speak})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.group_speak:
                // The new type and toggle state are set before the request starts. For example, 2
                // becomes 4 with the toggle unselected, and a second tap returns to 2 and
                // selected.
                if (speakType == 2) {
                    speakType = 4;
                    mGroupSpeak.setSelected(false);
                } else {
                    speakType = 2;
                    mGroupSpeak.setSelected(true);
                }
                // Arguments go in the order groupId, then speakType, which is how requestSetSpeak
                // reads params[0] and params[1].
                speakRequest = new SetGroupAdminRequest().executeOnExecutor(
                        Executors.newCachedThreadPool(), groupId, speakType);
                break;
        }
    }

    /**
     * Task that takes the group id and speak type as its two Integer params and yields a Boolean
     * success.
     */
    private class SetGroupAdminRequest extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Integer... params) {
            // Runs on a worker thread, so the Group.groupCanSpeakSet call never runs on the main
            // thread.
            return requestSetSpeak(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onRequestResult(result);
        }

        /**
         * Returns true only when the call returns a non-null AppCall whose Error is an empty
         * string. A null result, any other Error, or an exception, which is reported, all give
         * false.
         */
        protected Boolean requestSetSpeak(Integer... params) {
            try {
                AppCall call = Group.groupCanSpeakSet(params[0],params[1]);
                if (call != null && "".equals(call.Error)) {
                    return true;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return false;
        }

        /**
         * Reached from onPostExecute on the main thread. On true it posts event type 286 with the
         * activity's current speakType field.
         */
        protected void onRequestResult(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                EventBus.getDefault().post(new EventBusMessage(286, speakType));
            }
        }
    }
}
