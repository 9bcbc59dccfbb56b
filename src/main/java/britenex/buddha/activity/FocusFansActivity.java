/*
 * Shows a two-tab screen with a user's follows and fans, each page a FollowFansFragment built from
 * the tab position and a user code. onCreate binds the views, sets the title bar and resolves the
 * user code, then builds the indicator and pager and starts a background task that fetches both
 * totals. When both totals load, the task rewrites the shared tabTitles array with the counts and
 * has the adapter redraw the tabs. onDestroy unbinds the views and cancels the task if it is still
 * held.
 */
package britenex.buddha.activity;

import android.content.Context;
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
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.FollowFansFragment;
import britenex.buddha.gongxiu.view.GongXiuViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.concurrent.Executors;

/**
 * 关注和粉丝
 */

public class FocusFansActivity extends BaseActivity {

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
    @Bind(R.id.ff_indicator)
    ScrollIndicatorView mFfIndicator;
    @Bind(R.id.ff_viewPager)
    GongXiuViewPager mFfViewPager;

    private IndicatorViewPager indicatorViewPager;
    private PagerFragmentAdapter pagerAdapter;
    /**
     * Shared by the tab views and the background task; its length of two fixes the tab count.
     */
    private String[] tabTitles = new String[2];
    /**
     * Overwritten in initTitle and may end up null when no extra is passed and no user is logged
     * in.
     */
    private String userCode = "";
    private AsyncTask<Void, Void, Boolean> fansTotalTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ff);
        ButterKnife.bind(this);

        // initTitle must run first because it sets userCode, which both the fragments and the
        // total requests read.
        initTitle();
        initIndicator();
        initEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (this.fansTotalTask != null) {
            fansTotalTask.cancel(true);
            fansTotalTask = null;
        }
    }

    private void initEvents() {

    }

    @SuppressWarnings("unchecked")
    private void initIndicator() {
        tabTitles[0] = getString(R.string.focus);
        tabTitles[1] = getString(R.string.fans);
        // The "Type" extra picks the starting tab, 0 for follows and 1 for fans, and defaults to
        // 0.
        final int index = getIntent().getIntExtra("Type", 0);
        mFfIndicator.setScrollBar(new LayoutBar(this, R.layout.
                layout_gongxiu_slidebar_red, ScrollBar.Gravity.BOTTOM_FLOAT));
        final int selectColor = this.getResources().getColor(R.color.color_theme_text);
        final int unSelectColor = this.getResources().getColor(R.color.black);
        mFfIndicator.setOnTransitionListener(
                new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(16f * 1.1f, 16f));
        indicatorViewPager = new IndicatorViewPager(mFfIndicator, mFfViewPager);
        // With only two pages, a limit of one keeps both fragments alive while swiping.
        indicatorViewPager.setPageOffscreenLimit(1);
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);
        indicatorViewPager.setCurrentItem(index, false);

        GetUserFollowFansTotal getUserFollowFansTotal = new GetUserFollowFansTotal();
        // Runs on its own cached thread pool instead of the shared serial executor; the handle is
        // kept so onDestroy can cancel it.
        fansTotalTask = getUserFollowFansTotal.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initTitle() {
        mTitleName.setText(this.getString(R.string.user_center_foucus_and_fans));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);

        userCode = getIntent().getStringExtra("user_code");
        // Falls back to the logged-in user's code, so the screen shows the viewer's own lists when
        // no user is given.
        if (userCode == null) {
            if (UserInfo.isLogin()) {
                userCode = MainApplication.userInfo.getCode();
            }
        }
    }

    @OnClick(R.id.title_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back://返回
                FocusFansActivity.this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches both totals off the main thread and relabels the tabs on the main thread.
     */
    class GetUserFollowFansTotal extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            return loadFollowFansTotal(params);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            refreshTabs(success);
        }

        protected Boolean loadFollowFansTotal(Void... params) {
            try {
                // The handle starts at Integer.MIN_VALUE, which the check below treats as a failed
                // request.
                final DataHandle<Integer> dataFollowTotal = new DataHandle<>(Integer.MIN_VALUE);
                DataHandle<Integer> followTotalData = dataFollowTotal.appCallPost(
                        AppCallPost.GetUserFollowTotal(userCode), new TypeToken<Integer>() {
                        }.getType());
                final DataHandle<Integer> dataFanTotal = new DataHandle<>(Integer.MIN_VALUE);
                DataHandle<Integer> fanTotalData = dataFanTotal.appCallPost(
                        AppCallPost.GetUserFansTotal(userCode), new TypeToken<Integer>() {
                        }.getType());
                final int followTotal = followTotalData.getResult();
                final int fanTotal = fanTotalData.getResult();
                // If either total still equals the sentinel, the tabs keep their plain titles
                // without counts.
                boolean followFanTotalError = followTotal == Integer.MIN_VALUE ||
                        fanTotal == Integer.MIN_VALUE;
                if (followFanTotalError) {
                    return false;
                }
                // With 12 follows, the first title becomes the focus label followed by "(12)".
                tabTitles[0] = getString(R.string.focus) + "(" + followTotal + ")";
                tabTitles[1] = getString(R.string.fans) + "(" + fanTotal + ")";
                return true;
            } catch (Exception e) {
                // Any failure is reported and turns into false, so the tabs are left unchanged.
                ExCatch.reportException(e);
            }
            return false;
        }

        protected void refreshTabs(final Boolean success) {
            super.onPostExecute(success);
            try {
                if (success) {
                    // Redraws the tab views through getViewForTab so the new titles with counts
                    // appear.
                    pagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    private class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public PagerFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(FocusFansActivity.this).inflate(
                        R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);
            // The tab is 1.3 times the text width plus 8dp of padding, e.g. 100px of text at
            // density 2 gives 130 + 16 = 146px.
            int width = (int) (measureTextWidth(textView) * 1.3f) +
                    dpToPx(FocusFansActivity.this, 8);
            textView.setWidth(width);
            return convertView;
        }

        private int measureTextWidth(TextView textView) {
            if (textView != null) {
                Rect rect = new Rect();
                String text = textView.getText().toString();
                textView.getPaint().getTextBounds(text, 0, text.length(), rect);
                // Adding rect.left counts the left bearing offset, so the width covers the glyphs
                // from the origin.
                return rect.width() + rect.left;
            }
            return 0;
        }

        //dp转px
        public int dpToPx(Context ctx, int dp) {
            // Scales by screen density, so 8dp becomes 16px at density 2.0.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    ctx.getResources().getDisplayMetrics());
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Position 0 builds the follow list and 1 the fan list, both for the same userCode.
            return FollowFansFragment.newInstance(position, userCode);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning UNCHANGED keeps the existing fragments when notifyDataSetChanged runs, so
            // only the tab titles refresh.
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }
}
