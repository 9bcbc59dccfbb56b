/*
 * Screen that shows a user's merit value and two tabbed pages of MeritFragment. onCreate binds
 * views, then initViews resolves the user code and wires a ScrollIndicatorView to a view pager
 * through an adapter that builds one tab and one fragment per title. loadMerit starts a background
 * task that fetches the merit value and, on the UI thread, writes it into tv_myMeritValue, or a
 * locally stored value when the fetch yields nothing. onDestroy unbinds the views and cancels that
 * task.
 */
package britenex.buddha.lifo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.MeritFragment;
import britenex.buddha.gongxiu.view.GongXiuViewPager;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.concurrent.Executors;

public class MeritCenterActivity extends BaseActivity {
    
    @Bind(R.id.ll_fotang_back)
    ImageView llTempleBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.myMeritvalue)
    TextView tv_myMeritValue;
    @Bind(R.id.show_merit_instruction)
    ImageView mShowMeritInstruction;
    @Bind(R.id.fotang_top)
    LinearLayout mFotangTop;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.merit_indicator)
    ScrollIndicatorView mMeritIndicator;
    @Bind(R.id.merit_viewPager)
    GongXiuViewPager mMeritViewPager;
    @Bind(R.id.myMeritvalue_ico)
    ImageView mMyMeritvalueIco;
    @Bind(R.id.merit_bottom_user_tip)
    TextView mMeritTipTv;
    @Bind(R.id.merit_bottom_user_value)
    TextView mMeritValueTv;
    @Bind(R.id.merit_bottom_layout)
    RelativeLayout mMeritBottomLayout;

    /**
     * Links the tab indicator to the view pager; created in initViews.
     */
    private IndicatorViewPager indicatorPager;
    /**
     * Pending merit fetch, kept so onDestroy can cancel it.
     */
    private AsyncTask<Void,Void,String> meritTask;

    /**
     * Default tab titles; initViews replaces them with the resource array before the adapter reads
     * the count.
     */
    private String[] tabTitles = new String[]{"关注人", "功德榜"};
    /**
     * User whose merit pages are shown; passed to each MeritFragment and may stay null.
     */
    private String userCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merit_center);
        ButterKnife.bind(this);

        // Views must be set up before loadMerit, since the task's result is written into
        // tv_myMeritValue.
        initViews();
        loadMerit();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

        // After cancel, AsyncTask runs onCancelled instead of onPostExecute, so showMerit does not
        // run once the task is cancelled here.
        if (meritTask != null) {
            meritTask.cancel(true);
            meritTask = null;
        }
    }

    private void initData() {

    }

    private void loadMerit() {
        // Each call creates a new cached thread pool just to run this one task.
        meritTask = new GetMyMerit().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initViews() {
        // The adapter's getCount and tab labels use this array, so it must be set before
        // setAdapter below.
        tabTitles = getResources().getStringArray(R.array.merit_center_title);
        String user_code = getIntent().getStringExtra("user_code");
        userCode = user_code;
        // userCode takes the passed "user_code" extra; when none was given, a logged-in user's own
        // code is used instead.
        if (UserInfo.isLogin() && user_code == null) {
            userCode = MainApplication.userInfo.getCode();
        }
        // The bottom layout starts hidden; nothing in this class shows it again.
        mMeritBottomLayout.setVisibility(View.GONE);
        mMeritIndicator.setScrollBar(new LayoutBar(this, R.layout.layout_gongxiu_slidebar_red, ScrollBar.Gravity.BOTTOM_FLOAT));
        final int selectColor = getResources().getColor(R.color.color_theme_text);
        final int unSelectColor = getResources().getColor(R.color.black);
        // The selected tab is drawn at 16 × 1.1 = 17.6 in the theme text color, unselected tabs at
        // 16 in black.
        mMeritIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(16 * 1.1f, 16));

        indicatorPager = new IndicatorViewPager(mMeritIndicator, mMeritViewPager);
        // Keeps one page on each side of the current page alive.
        indicatorPager.setPageOffscreenLimit(1);
        indicatorPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager()));
        
        mMyMeritvalueIco.setVisibility(View.GONE);
        tv_myMeritValue.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_fotang_back, R.id.show_merit_instruction})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fotang_back:
                finish();
                break;
            case R.id.show_merit_instruction:
                // Opens the web view screen with protocolType 7.
                startActivity(new Intent(this, WebViewActivity.class).putExtra("protocolType", 7));
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the merit value on a background thread and shows it on the UI thread.
     */
    private class GetMyMerit extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            return fetchMerit(voids);
        }

        @Override
        protected void onPostExecute(String s) {
            showMerit(s);
        }
        
        protected String fetchMerit(Void... voids) {
            try {
                AppCall result = TempleHttp.getMyMerit();
                // A result is used only when its Error field is empty and Result is present;
                // otherwise, or after any exception, null is returned and showMerit falls back to
                // the stored value.
                if (result != null && "".equals(result.Error) && result.Result != null) {
                    return result.Result.toString();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            
            return null;
        }

        protected void showMerit(String result) {
            super.onPostExecute(result);
            if (!TextUtils.isEmpty(result)) {
                int value = 0;
                try {
                    // The value is parsed as a double and truncated toward zero, e.g. "12.7" shows
                    // 12 and "-3.9" shows -3; a non-numeric string is reported and leaves the text
                    // unchanged.
                    value = (int) Double.parseDouble(result);
                    tv_myMeritValue.setText(value + "");
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            } else{
                // Fallback: the value saved under "meritValue" is shown, and a stored -1 shows
                // empty text.
                int merit=SpUtil.getInt(MeritCenterActivity.this,"meritValue");
                try {
                    if (merit==-1){
                        tv_myMeritValue.setText("");
                    }else {
                        tv_myMeritValue.setText(merit + "");
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        }
    }

    /**
     * Builds the tab views and pages, one per entry in tabTitles.
     */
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
                convertView = LayoutInflater.from(MeritCenterActivity.this).inflate(R.layout.tab_top, container, false);
            }
            // 可以根据不同position定制不同的布局，这里只是简单的改变了文字
            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);

            float textlength = measureText(textView);
            // Width is the measured text width scaled by 1.3 plus 8dp, e.g. 100px of text on a
            // density-2.0 screen gives 130 + 16 = 146px.
            textlength = textlength * 1.3f;

            textView.setWidth((int) textlength + dpToPx(MeritCenterActivity.this, 8));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each page gets a new fragment with its position and userCode.
            return MeritFragment.newInstance(position, userCode);
        }

        @Override
        public int getItemPosition(Object object) {
            return -1;
        }

        /**
         * 计算文本长度
         */
        private int measureText(TextView textView) {
            int result = 0;
            if (textView != null) {
                Rect x_bounds = new Rect();
                String content = textView.getText().toString();
                textView.getPaint()
                        .getTextBounds(content, 0, content.length(), x_bounds);
                int x_width = x_bounds.width();
                // Adds the left offset to the bounds width, giving the right edge, e.g. left 2 and
                // width 98 give 100.
                x_width = x_bounds.left + x_width;
                result = x_width;
            }

            return result;
        }

        /**
         * Converts dp to pixels using the display density; the result is truncated to an int.
         */
        public int dpToPx(Context c, int dp) {
            float textSize = dp;
            int unit = TypedValue.COMPLEX_UNIT_DIP;
            DisplayMetrics metric = c.getResources().getDisplayMetrics();
            return (int) TypedValue.applyDimension(unit, textSize, metric);

        }
    }
}
