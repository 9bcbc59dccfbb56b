/*
 * Card screen with a title bar over a tab indicator and a paging view. Each title in
 * R.array.card_titles becomes one tab and one CardFragment, and each fragment gets the card type
 * from the launching intent. onCreate sets the layout, binds the views, then sets up the title
 * bar, the indicator with its adapter, and the intent data, in that order. The first title image
 * opens EditCardActivity, and the back button closes the screen.
 */
package britenex.buddha.card.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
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

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.card.fragment.CardFragment;
import britenex.buddha.gongxiu.view.GongXiuViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.umeng.socialize.UMShareAPI;

/**
 * 卡片界面
 */

public class CardActivity extends BaseActivity {

    /**
     * These eight fields are filled by the generated binder when ButterKnife.bind runs in
     * onCreate, and are cleared again on unbind.
     */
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
    @Bind(R.id.card_indicator)
    ScrollIndicatorView mCardIndicator;
    @Bind(R.id.card_viewPager)
    GongXiuViewPager mCardViewPager;

    /**
     * The card kind the screen was started for (extra "groupId": 3 repentance, 4 vow, 5
     * dedication), handed to every page.
     */
    private int cardType;
    private IndicatorViewPager indicatorViewPager;

    /**
     * Empty until initIndicator loads the titles, so the adapter reports zero pages before that.
     */
    private String[] titles = new String[]{};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_card);
        ButterKnife.bind(this);

        initTitleBar();
        initIndicator();
        initData();
    }

    private void initData() {
        cardType = getIntent().getIntExtra("groupId", 0);
    }

    private void initIndicator() {
        titles = getResources().getStringArray(R.array.card_titles);
        mCardIndicator.setScrollBar(new LayoutBar(this, R.layout.layout_gongxiu_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));
        // The selected tab text is 10% larger: 16 unselected gives 17.6 selected.
        float unSelectSize = 16;
        float selectSize = unSelectSize * 1.1f;
        int selectColor = getResources().getColor(R.color.color_ffccad52);
        int unSelectColor = getResources().getColor(R.color.black);
        mCardIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));
        indicatorViewPager = new IndicatorViewPager(mCardIndicator, mCardViewPager);
        // Keeps one page on each side of the current one alive.
        indicatorViewPager.setPageOffscreenLimit(1);
        //设置适配器
        indicatorViewPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager()));
    }

    private void initTitleBar() {
        mTitleImg1.setImageResource(R.drawable.card_new);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);

        // The title comes from the "card_title" extra and is shown as the screen name.
        String title = getIntent().getStringExtra("card_title");
        mTitleName.setText(title);
        showTitle(title);
    }

    private void showTitle(String title) {

    }

    @OnClick({R.id.title_back, R.id.title_img1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img1:
                // The first two characters of the shown title are passed to the editor as
                // "edit_card_title".
                String cardTitle = mTitleName.getText().toString().substring(0,2);
                startActivity(new Intent(this,EditCardActivity.class).putExtra("edit_card_title",cardTitle));
                break;
            default:
                break;
        }
    }

    /**
     * Supplies one tab view and one fragment for each loaded title.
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
            // Inflates a view only when there is none to reuse. tab_top's root must be a TextView
            // for the cast below to work.
            if (convertView == null) {
                convertView = LayoutInflater.from(CardActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(titles[position]);
            // Worked example: a text measured at 40 px becomes 52 px after scaling by 1.3. Adding
            // 8 dp, which is 16 px at density 2, gives a tab 68 px wide.
            int width = measureTextWidth(textView);
            float scale = 1.3f;
            int widthTextView = (int) (width * scale);
            int padding = dpToPx(CardActivity.this, 8);
            int widthTabView = widthTextView + padding;
            textView.setWidth(widthTabView);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // cardType is read when the pager asks for a page, not when the adapter is set.
            return CardFragment.newInstance(position, cardType);
        }

        @Override
        public int getItemPosition(Object object) {
            //这是ViewPager适配器的特点,有两个值 POSITION_NONE，POSITION_UNCHANGED，默认就是POSITION_UNCHANGED,
            // 表示数据没变化不用更新.
            return PagerAdapter.POSITION_UNCHANGED;
        }

        private int measureTextWidth(TextView textView) {
            int width = 0;
            if (textView != null) {
                Rect textBounds = new Rect();
                String text = textView.getText().toString();
                Paint paint = textView.getPaint();
                // 获取文字宽度
                paint.getTextBounds(text, 0, text.length(), textBounds);
                // The left edge plus the width is the right edge measured from the draw origin, so
                // any left offset counts toward the width. Empty text measures 0.
                width = textBounds.left + textBounds.width();
            }
            return width;
        }

        public int dpToPx(Context context, int dp) {
            // Converts dp to pixels using the display density and truncates the fraction, so 8 dp
            // at density 1.5 gives 12 px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base class handles it, each activity result is also passed to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
