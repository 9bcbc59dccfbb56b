/*
 * Shows a title bar, a scrolling tab indicator over a pager of MasterFragment pages, and, for
 * logged-in users who are not common users, an avatar that opens MasterGroupChatActivity. onCreate
 * binds the views, sets the title and builds the tabs, then starts Signed, which refreshes
 * MainApplication.userInfo from the server. Signed's onPostExecute calls loadMasterInfo, which
 * sets the avatar's visibility from the user type and, when a network is available, starts
 * GetMasterRequest to fill groupId, groupName and faceImageCode. The avatar click opens chat only
 * after that chain has set groupId. onDestroy cancels the background tasks.
 */
package britenex.buddha.master.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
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
import britenex.buddha.master.fragment.MasterFragment;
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

public class MasterActivity extends BaseActivity {

    /**
     * Starts empty, so getCount returns 0 until initIndicator fills it from R.array.master_title.
     * Tab i shows titles[i].
     */
    private String[] titles = {};
    private static final String TAG = "MasterActivity";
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
    @Bind(R.id.master_indicator)
    ScrollIndicatorView mMasterIndicator;
    @Bind(R.id.master_viewPager)
    GongXiuViewPager mMasterViewPager;
    private IndicatorViewPager indicatorViewPager;
    private MasterFragment firstFragment;
    private MasterFragment secondFragment;
    private AsyncTaskManage asyncTaskManage;
    private AsyncTask<String, String, Integer> signedTask;

    @Bind(R.id.master_me)
    RoundImage mMasterMe;
    @Bind(R.id.master_me_rl)
    RelativeLayout mMasterMeRl;
    private boolean isMaster;
    /**
     * The logged-in user's code. loadMasterInfo sets it before starting GetMasterRequest, which
     * reads it on a background thread.
     */
    private String masterCode;
    private AsyncTask<Void, Void, Master> masterRequest;
    /**
     * Filled by GetMasterRequest.onPostExecute. The default 0 means no master has loaded yet, and
     * the master_me click then does nothing.
     */
    private int groupId;
    private String groupName;
    private String faceImageCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);
        ButterKnife.bind(this);
        initTitle();
        initIndicator();
        asyncTaskManage = new AsyncTaskManage();
        // Kept in a field so onDestroy can cancel it.
        asyncTaskManage.startFinishLessonItem(this, MainApplication.sVersionCode);

    }

    /**
     * Hides both title images and the title view. The text button shows the author label and opens
     * the user-center dialog when tapped.
     */
    private void initTitle() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.author));
        mTitleView.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.work_shanzhishi));
    }

    /**
     * Runs on the main thread after Signed finishes, using whatever MainApplication.userInfo holds
     * at that moment. When the user is not logged in it changes nothing, and the avatar views keep
     * their layout visibility.
     */
    private void loadMasterInfo()
    {
        if (UserInfo.isLogin()) {
            // Common users get no avatar. Any other user type counts as master: the avatar shows
            // with the user's face image, and its group data is requested.
            if (UserTypeUtil.isCommonUser(MainApplication.userInfo.getUserTypeValue())) {
                isMaster = false;
                mMasterMe.setVisibility(View.GONE);
                mMasterMeRl.setVisibility(View.GONE);
            } else {
                isMaster = true;
                mMasterMe.setVisibility(View.VISIBLE);
                mMasterMeRl.setVisibility(View.VISIBLE);
                ImageLoadingManage.loadImage(MainApplication.userInfo.getFaceImageCode(), mMasterMe);
                masterCode = MainApplication.userInfo.getCode();
                // Without a network the group fields stay unset, so tapping the avatar does not
                // open chat.
                if (Common.isNetworkAvailable(MasterActivity.this))
                    masterRequest =
                            new GetMasterRequest().executeOnExecutor(Executors.newCachedThreadPool());
            }
        }
    }
    /**
     * 初始化indicator
     */
    private void initIndicator() {
        // The starting page comes from the "type" extra; without it page 0 is shown.
        int type = getIntent().getIntExtra("type", 0);
        titles = getResources().getStringArray(R.array.master_title);
        mMasterIndicator.setScrollBar(new LayoutBar(this, R.layout.layout_gongxiu_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));
        int beforeSelectColor = getResources().getColor(R.color.color_ffccad52);
        int selectColor = getResources().getColor(R.color.black);
        float unSelectSize = 16;
        // The selected tab's size is 10% larger: 16 unselected gives 17.6 selected.
        float selectSize = unSelectSize * 1.1f;
        mMasterIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(beforeSelectColor, selectColor)
                .setSize(selectSize, unSelectSize));
        indicatorViewPager = new IndicatorViewPager(mMasterIndicator, mMasterViewPager);
        // Keeps one page on each side of the current page alive.
        indicatorViewPager.setPageOffscreenLimit(1);
        indicatorViewPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager()));
        // false means the pager jumps to the page without animating.
        indicatorViewPager.setCurrentItem(type, false);
        // Starting the user refresh here means loadMasterInfo runs only once Signed completes,
        // never directly from onCreate.
        signedTask = new Signed().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Handles the three bound clickable views; the listeners attached in the view binder call it.
     */
    @OnClick({R.id.title_back,R.id.title_text1,R.id.master_me})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                // A logged-out user is sent to LoginActivity with a toast, and the dialog is not
                // shown.
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sets result code 33 before the dialog opens, so a caller that started this
                // activity for a result gets 33 when it finishes.
                setResult(33);
                DialogManage dialogManage = new DialogManage();
                dialogManage.showUserCenterMasterDialog(this);
                break;
            case R.id.master_me:
                if (!UserInfo.isLogin())
                {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                // groupId stays 0 until GetMasterRequest returns a master. Taps made before then,
                // or after a failed or skipped request, are ignored.
                if (groupId == 0) {
                    return;
                }
                Intent intent=  new Intent(MasterActivity.this,MasterGroupChatActivity.class);
                Bundle b=new Bundle();
                // The bean is wrapped in a Bundle under "item", and that Bundle is put in the
                // intent under "item" as well. The unread count starts at 0.
                ChatMessageBean chatMsgBean = new ChatMessageBean();
                chatMsgBean.setFaceImageCode(faceImageCode);
                chatMsgBean.GroupName = groupName;
                chatMsgBean.setUnReadNums(0L);
                chatMsgBean.setMyUserCode(MainApplication.userInfo.getCode());
                chatMsgBean.GroupId = groupId;
                b.putSerializable("item",chatMsgBean);
                intent.putExtra("item",b);
                startActivity(intent);
                break;
        }
    }

    /**
     * Supplies one tab view and one MasterFragment per title. Fragment numbering starts at 1, so
     * tab 0 maps to newInstance(1).
     */
    private class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public PagerFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return titles.length;
        }


        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A passed-in convertView is reused. The cast below needs the root of R.layout.tab_top
            // to be a TextView.
            if (convertView == null) {
                convertView = LayoutInflater.from(MasterActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(titles[position]);
            int length = measureTextWidth(textView);
            // The width is the measured text width plus 30%, plus 8dp. For example, text measuring
            // 100 px on a density-2 screen gives 130 + 16 = 146 px.
            textView.setWidth((int) (length * 1.3f)+dpToPx(MasterActivity.this,8));
            return convertView;
        }


        @Override
        public Fragment getFragmentForPage(int position) {
            return MasterFragment.newInstance(position+1);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_UNCHANGED tells the pager to keep its existing fragments when data changes,
            // instead of recreating them.
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }
    /**
     * Returns the right edge of the text's pixel bounds (left offset plus width) with the view's
     * current paint, or 0 for a null view.
     */
    private int measureTextWidth(TextView textView){
        int length = 0;
        if(textView!=null){
            Rect rect  = new Rect();
            String text = textView.getText().toString();
            textView.getPaint().getTextBounds(text,0,text.length(),rect);
            length = rect.width()+rect.left;
        }
        return length;
    }

    /**
     * Convert Dp to Pixel
     */

    public int dpToPx(Context context, int dp){

        // Scales dp by the display density and truncates toward zero, so 8dp at density 1.5 gives
        // 12.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Posts EventBusMessage(29) on every start, including returns from the chat or login
        // screens.
        EventBus.getDefault().post(new EventBusMessage(29));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (asyncTaskManage != null) {
            asyncTaskManage.cancel();
            asyncTaskManage = null;
        }
        // cancel(true) interrupts the request thread if it is running. A cancelled AsyncTask skips
        // onPostExecute, so the group fields are not written afterwards.
        if (masterRequest!=null)
        {
            masterRequest.cancel(true);
            masterRequest=null;
        }
        // Cancelling Signed stops its onPostExecute from calling loadMasterInfo on the view fields
        // that unbind has just nulled.
        if (signedTask!=null)
        {
            signedTask.cancel(true);
            signedTask=null;
        }

    }

    /**
     * Fetches the master record for masterCode; an empty Error string marks success. Result is
     * turned into a Master by serializing it to JSON and parsing it back. Any exception or error
     * gives null, which leaves the group fields unchanged.
     */
    private class GetMasterRequest extends AsyncTask<Void, Void, Master> {

        @Override
        protected Master doInBackground(Void... params) {
            try {
                AppCall call = MasterPost.getMaster(masterCode);
                if (call != null && "".equals(call.Error)) {
                    Gson gson = new Gson();
                    String masterStr = gson.toJson(call.Result);
                    return gson.fromJson(masterStr, Master.class);

                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Master master) {
            super.onPostExecute(master);
            if (master != null) {
                try {
                    // These are the three values the master_me click copies into the chat bean.
                    groupId=master.getGroupId();
                    groupName=master.getMasterName();
                    faceImageCode=master.getFaceImageCode();
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        }
    }


    /**
     * Re-fetches the logged-in user and returns 10001 when MainApplication.userInfo was replaced,
     * 0 on failure, and null without a network. onPostExecute ignores the result, so
     * loadMasterInfo runs in all three cases with whatever userInfo is current.
     */
    private class Signed extends AsyncTask<String, String, Integer> {


        @Override
        protected Integer doInBackground(String... params) {
            Integer flag = 0;
            if (!Common.isNetworkAvailable(MasterActivity.this)) {
                return null;
            }
            try {
                AppCall call = User.Logined();
                if (call != null) {
                    if ((call != null) && ("".equals(call.Error))) {
                        Gson gson = new Gson();
                        String userStr = gson.toJson(call.Result);
                        // Result is mapped onto UserInfo through a JSON round trip. The shared
                        // userInfo is written here on the background thread.
                        MainApplication.userInfo = gson.fromJson(userStr, UserInfo.class);
                        flag = 10001;
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return flag;

        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            loadMasterInfo();
        }
    }
}
