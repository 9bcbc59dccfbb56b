/*
 * Shows a tabbed screen of MasterFragment pages under a title bar. Signed-in users who are not
 * common users also get a shortcut into their master's group chat. onCreate binds the views and
 * builds the title and tabs, and initIndicator then starts the Signed task to refresh the stored
 * user from the server. When Signed finishes, refreshMaster decides whether to show the shortcut
 * and may start GetMasterRequest, whose result fills groupId, groupName and faceImageCode. onClick
 * reads those fields, so the shortcut does nothing until that chain completes, and onDestroy
 * unbinds the views and cancels both tasks.
 */
package britenex.buddha.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.MasterPost;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.master.fragment.MasterFragment;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Master;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.view.GongXiuViewPager;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.activity.MasterGroupChatActivity;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.widget.RoundImage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class MasterNewActivity extends BaseActivity {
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
    @Bind(R.id.master_indicator)
    ScrollIndicatorView mMasterIndicator;
    @Bind(R.id.master_viewPager)
    GongXiuViewPager mMasterViewPager;
    @Bind(R.id.master_me)
    RoundImage mMasterMe;
    @Bind(R.id.master_me_rl)
    RelativeLayout mMasterMeRl;
    @Bind(R.id.title_view)
    View mTitleView;
    private static final String TAG = "MasterActivity";
    private IndicatorViewPager indicatorViewPager;
    private MasterFragment firstFragment;
    private MasterFragment secondFragment;
    /**
     * Tab labels loaded from R.array.master_title; its length sets the page count. It starts
     * empty, so getCount would be 0 if asked before initIndicator loads the array.
     */
    private String[] titles = new String[0];
    /**
     * Tracks whether the group-chat shortcut is shown; refreshMaster sets it together with the
     * views' visibility.
     */
    private boolean showMasterMe = false;
    /**
     * Code of the signed-in user. refreshMaster sets it before starting GetMasterRequest, which
     * reads it on the background thread.
     */
    private String userCode;
    /**
     * Group id from the user's master record. It stays 0 until GetMasterRequest succeeds, and
     * onClick treats 0 as not loaded.
     */
    private int groupId;
    private String groupName;
    private String faceImageCode;
    private AsyncTaskManage asyncTaskManage;
    /**
     * Both tasks are kept so onDestroy can cancel them. A cancelled AsyncTask skips onPostExecute,
     * so neither task touches views after they are unbound.
     */
    private AsyncTask<Void, Void, Master> masterRequestTask;
    private AsyncTask<String, String, Integer> signedTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);
        // Binding must come before initTitleBar and initIndicator, because both use the bound
        // fields.
        ButterKnife.bind(this);
        initTitleBar();
        initIndicator();
        asyncTaskManage=new AsyncTaskManage();
       // Started after the UI is built; onDestroy cancels it through the same manager.
       asyncTaskManage.startFinishLessonItem(this, MainApplication.sVersionCode);
    }

    /**
     * Hides both title images and title_view, and labels title_text1, the view that onClick uses
     * to open the author dialog.
     */
    private void initTitleBar(){
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.author));
        mTitleView.setVisibility(View.GONE);

        mTitleName.setText(getString(R.string.work_shanzhishi));
    }

    /**
     * Runs on the main thread after Signed finishes, so it reads the user info that task may have
     * just replaced. Signed-out users see no change and common users get the shortcut hidden. Any
     * other user type gets it shown with their face image and, when a network is available, a
     * GetMasterRequest for their code.
     */
    private void refreshMaster() {
        if(UserInfo.isLogin()) {
            if (UserTypeUtil.isCommonUser(MainApplication.userInfo.getUserTypeValue())) {
                showMasterMe = false;
                mMasterMe.setVisibility(View.GONE);
                mMasterMeRl.setVisibility(View.GONE);
            } else {
                showMasterMe = true;
                mMasterMe.setVisibility(View.VISIBLE);
                mMasterMeRl.setVisibility(View.VISIBLE);
                ImageLoadingManage.loadImage(MainApplication.userInfo.getFaceImageCode(), mMasterMe);
                userCode = MainApplication.userInfo.getCode();
                if (Common.isNetworkAvailable(this)) {
                    // Without a network the group fields stay unset, so the chat shortcut does
                    // not open.
                    masterRequestTask = new GetMasterRequest().executeOnExecutor(Executors.newCachedThreadPool());
                }
            }

        }
    }


    /**
     * The intent extra "type" picks the starting tab and defaults to 0, the first page. A selected
     * tab uses the accent colour at 1.1 times the unselected size, so 16 becomes 17.6.
     * OnTransitionTextListener blends between the two states as the pager scrolls.
     */
    private void initIndicator() {
        int request = getIntent().getIntExtra("type", 0);
        titles = getResources().getStringArray(R.array.master_title);
        mMasterIndicator.setScrollBar(new LayoutBar(this, R.layout.layout_gongxiu_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));

        float unSelectSize = 16;
        float selectSize = unSelectSize * 1.1f;


        int selectedColor = getResources().getColor(R.color.color_ffccad52);
        int unSelectedColor = getResources().getColor(R.color.black);

        mMasterIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectedColor, unSelectedColor).setSize(selectSize, unSelectSize));

        indicatorViewPager = new IndicatorViewPager(mMasterIndicator, mMasterViewPager);
        // Keeps one page on each side of the current one alive.
        indicatorViewPager.setPageOffscreenLimit(1);
        indicatorViewPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager()));
        // Jumps straight to the requested tab without a scroll animation.
        indicatorViewPager.setCurrentItem(request,false);
        // Starts the session check. Its completion triggers refreshMaster, so the shortcut's
        // visibility is settled only after this task returns.
        signedTask = new Signed().executeOnExecutor(Executors.newCachedThreadPool());



    }

    /**
     * Each tab is a MasterFragment numbered from 1, so position 0 maps to page 1.
     */
    private class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public PagerFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * Reuses convertView when one is given and otherwise inflates tab_top, whose root must be
         * a TextView for the cast below.
         */
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(MasterNewActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(titles[position]);
            // Width is 1.3 times the measured text width plus 8dp. For example, a label measuring
            // 40px at density 2.0 gives 52 + 16 = 68px.
            textView.setWidth(((int) (measureTextWidth(textView) * 1.3f)) + dpToPx(MasterNewActivity.this, 8));
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {

            return MasterFragment.newInstance(position + 1);
        }
        @Override
        public int getItemPosition(Object object) {
            return -1;
        }
        /**
         * Measures the drawn bounds of the label text and adds bounds.left so the left offset is
         * counted; a null view gives 0.
         */
        private int measureTextWidth(TextView textView) {
            if (textView != null) {
                Rect bounds = new Rect();
                String text = textView.getText().toString();
                Paint paint = textView.getPaint();
                // 获得文字的宽高
                paint.getTextBounds(text, 0, text.length(), bounds);
                return bounds.width() + (bounds.left);
            }
            return 0;
        }

        /**
         * Converts with the display density and truncates to int, so 8dp at density 1.5 gives
         * 12px.
         */
        public int dpToPx(Context context, int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                    .getDisplayMetrics());
        }
    }

    /**
     * Called through the binder's debouncing listeners for the three bound views. For title_text1,
     * a signed-in user sets result code 33 for the caller and sees the author dialog. A signed-out
     * user is sent to LoginActivity with a toast, the same fallback the shortcut uses.
     */
    @OnClick({R.id.title_back,R.id.title_text1,R.id.master_me})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            case R.id.title_text1://作者详情
                if (UserInfo.isLogin()) {
                    setResult(33);
                    DialogManage dialogManage=new DialogManage();
                    dialogManage.showUserCenterMasterDialog(this);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.master_me:
                if(UserInfo.isLogin()) {
                    // groupId is still 0 when GetMasterRequest has not finished, has failed or
                    // never ran, and the tap then does nothing.
                    if (groupId == 0) {
                        break;
                    }

                    Intent intent = new Intent(MasterNewActivity.this, MasterGroupChatActivity.class);
                    Bundle bundle = new Bundle();
                    // Builds a chat entry from the loaded master data, with no unread messages and
                    // the current user's code.
                    ChatMessageBean chatMessageBean = new ChatMessageBean();
                    chatMessageBean.setFaceImageCode(faceImageCode);
                    chatMessageBean.GroupName = groupName;
                    chatMessageBean.setUnReadNums(0L);
                    chatMessageBean.setMyUserCode(MainApplication.userInfo.getCode());
                    chatMessageBean.GroupId = groupId;

                    // The bean goes into a Bundle under "item", and that Bundle goes into the
                    // intent under "item" as well. The chat screen must therefore read the bundle
                    // extra before it can reach the serializable.
                    bundle.putSerializable("item", chatMessageBean);
                    intent.putExtra("item", bundle);
                    startActivity(intent);
                }else{
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Posts an EventBusMessage with code 29 on every start, including returns from the chat or
     * login screens.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().post(new EventBusMessage(29));
    }




    /**
     * cancel(true) may interrupt a task blocked in its network call, and a cancelled task never
     * runs onPostExecute. A late result therefore cannot reach the fields that ButterKnife.unbind
     * has just nulled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if(null!=asyncTaskManage){
            asyncTaskManage.cancel();
            asyncTaskManage=null;
        }
        if (null!=masterRequestTask){
            masterRequestTask.cancel(true);
            masterRequestTask=null;
        }
        if(null!=signedTask){
            signedTask.cancel(true);
            signedTask=null;
        }
    }



    /**
     * Fetches the master record for userCode off the main thread and hands it to onMasterLoaded on
     * the main thread.
     */
    private class GetMasterRequest extends AsyncTask<Void,Void,Master> {

        @Override
        protected Master doInBackground(Void... params) {

            return requestMaster(params);
        }

        @Override
        protected void onPostExecute(Master master) {

            onMasterLoaded(master);
        }


        /**
         * A call succeeds only when it is non-null and its Error is exactly the empty string, so a
         * null Error counts as failure. Result is serialised to JSON and parsed back as Master to
         * turn the untyped result into the entity. Any exception is reported and gives null.
         */
        protected Master requestMaster(Void... params) {
            try {
                AppCall appCall = MasterPost.getMaster(userCode);
                if (appCall != null && "".equals(appCall.Error)) {
                    Gson gson = new Gson();
                    String json = gson.toJson(appCall.Result);
                    return gson.fromJson(json, Master.class);
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            return null;
        }

        protected void onMasterLoaded( Master master) {
            super.onPostExecute(master);
            try {
                // A null master means the request failed, and the group fields keep their previous
                // values, 0 for groupId on a first load.
                if (master != null) {
                    groupId = master.getGroupId();
                    groupName = master.getMasterName();
                    faceImageCode = master.getFaceImageCode();
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }

        }
    }


    /**
     * Refreshes the signed-in user's record from the server and then calls refreshMaster, whatever
     * the outcome.
     */
    private class Signed extends AsyncTask<String, String, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            return checkLogin(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            onSignedResult(result);
        }

        /**
         * Returns null without a network and 10001 when the server call succeeds and the user info
         * has been replaced. It returns 0 for a null call, a non-empty Error or an exception.
         * onSignedResult calls refreshMaster for every one of these values.
         */
        protected Integer checkLogin(String... params) {
            if (!Common.isNetworkAvailable(MasterNewActivity.this)) {
                return null;
            } else {
                try {
                    AppCall appCall = User.Logined();
                    if (appCall == null) {
                        return 0;
                    }
                    if (appCall != null && appCall != null && "".equals(appCall.Error)) {
                        Gson gson = new Gson();
                        String json = gson.toJson(appCall.Result);
                        // Replaces the shared user info that refreshMaster and onClick read later;
                        // this write happens on the background thread.
                        MainApplication.userInfo = gson.fromJson(json, UserInfo.class);
                        return 10001;
                    } else {

                        return 0;
                    }

                } catch (Exception e) {
                    ExCatch.reportException(e);
                }

                return 0;
            }
        }

        protected void onSignedResult(Integer result) {
            super.onPostExecute(result);

            refreshMaster();
         }


    }

	
}
