/*
 * Shows a screen for adding contacts with two pages, one for users and one for groups, in a
 * ViewPager with a scroll indicator. onCreate inflates the layout and binds the views with Butter
 * Knife, then sets up the title bar and pages in that order, because both use the bound fields.
 * The user code handed to both pages comes from the "user_code" extra, or else from the logged-in
 * user.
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
import britenex.buddha.chat.fragment.GroupAddHomeFragment;
import britenex.buddha.chat.fragment.UserAddHomeFragment;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.manage.ViewPagerManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class ContactAddHomeActivity extends BaseActivity {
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
    private String[] titles;
    private Fragment[] fragments;
    /**
     * Stays empty until initPages fills it from the intent or the logged-in user.
     */
    private String userCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_home);
        ButterKnife.bind(this);
        initTitleBar();
        initPages();
        initListeners();
    }

    /**
     * Only the back arrow, the search icon in title_img1 and the title text stay visible; the
     * other title parts are hidden.
     */
    private void initTitleBar() {
        mTitleImg1.setImageResource(R.drawable.search_bold_icon);
        mTitleView.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.contact_add_title));
    }

    private void initPages() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            userCode = getIntent().getExtras().getString("user_code", "");
        }
        if (TextUtils.isEmpty(userCode)) {
            if (UserInfo.isLogin()) {
                userCode = MainApplication.userInfo.getCode();
            } else {
                // With no code from the intent and no logged-in user, the screen closes itself.
                finish();
            }

        }

        titles = getResources().getStringArray(R.array.contact_add_title);
        // The users page comes first and the groups page second; both get the same userCode.
        fragments = new Fragment[]{UserAddHomeFragment.newInstance(userCode), GroupAddHomeFragment.newInstance(userCode)};
        PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, titles);
        new ViewPagerManage().showPager(this, mViewPager, mTitleIndicator, pagerAdapter, 0, 2);
    }

    private void initListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy drops the view references held in the fields.
        ButterKnife.unbind(this);
    }

    /**
     * title_text1 is bound here too but matches no case, so its clicks do nothing; initTitleBar
     * hides it anyway.
     */
    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img1:
                Intent intent = new Intent(this, ContactSearchActivity.class);
                startActivity(intent);
                break;
        }
    }
}
