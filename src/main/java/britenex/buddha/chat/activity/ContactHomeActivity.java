/*
 * Shows a user's contacts as four swipeable pages: three FollowFansFriendFragment lists built with
 * indexes 0 to 2, then a group list, all for one user code. Page titles come from a string array.
 * onCreate must inflate the layout and bind views before the title bar and pager are set up,
 * because both read the bound fields. The user code and starting page come from intent extras, and
 * the code falls back to the logged-in user's.
 */
package britenex.buddha.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.fragment.FollowFansFriendFragment;
import britenex.buddha.chat.fragment.UserGroupListFragment;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.manage.ViewPagerManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class ContactHomeActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.contact_home_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.indicator)
    ScrollIndicatorView mTitleIndicator;
    @Bind(R.id.indicator_line)
    View mIndicatorLine;

    /**
     * The adapter pairs fragments and titles by index, so the contact_title array is expected to
     * hold one title per fragment.
     */
    private Fragment[] fragments;
    private String[] titles;
    private String userCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_home);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initTitleBar();
        initViewPager();
        initPlaceholder();
    }

    private void initTitleBar() {
        mTitleImg1.setImageResource(R.drawable.contact_add);
        mTitleView.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.contact_title));
    }

    private void initViewPager() {
        // Page 0 is shown when no extras arrive. For example, an intent with contact_position 3
        // and no user_code opens the group list of the logged-in user.
        int mSelectPosition = 0;
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            userCode = getIntent().getExtras().getString("user_code", "");
            mSelectPosition = getIntent().getExtras().getInt("contact_position",0);
        }
        // A missing or empty user_code falls back to the logged-in user's code.
        if (TextUtils.isEmpty(userCode)) {
            if(UserInfo.isLogin()){
                userCode = MainApplication.userInfo.getCode();
            }else {//游客
                finish();
            }
        }
        titles = getResources().getStringArray(R.array.contact_title);
        // The array order fixes the page indexes: pages 0, 1 and 2 pass their own index to
        // FollowFansFriendFragment, and page 3 is the group list.
        fragments = new Fragment[]{
                FollowFansFriendFragment.newInstance(0,userCode),
                FollowFansFriendFragment.newInstance(1,userCode),
                FollowFansFriendFragment.newInstance(2,userCode),
                UserGroupListFragment.newInstance(userCode)
        };
        PagerFragmentAdapter mAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, titles);
        ViewPagerManage manage = new ViewPagerManage();
        manage.showPager(this, mViewPager,mTitleIndicator, mAdapter, mSelectPosition,4);
    }

    private void initPlaceholder() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the view fields that the binder set.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_text1})
    public void onViewClicked(View view) {
        // The binder wires only the three ids listed in the annotation to this method. The title
        // text case does nothing.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img1:
                startActivity(new Intent(this, ContactAddHomeActivity.class));
                break;
            case R.id.title_text1:
                break;
        }
    }
}
