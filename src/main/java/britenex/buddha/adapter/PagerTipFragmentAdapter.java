/*
 * Supplies an indicator view pager with tabs and fragments taken by index from parallel arrays,
 * plus a boolean array that decides, tab by tab, whether a red tip marker shows. The titles length
 * sets the count, so the fragments and showTips arrays must be at least as long. Each tab is a
 * RedTipTextView inflated from tab_top_unred_tip and widened to fit its text.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.widget.RedTipTextView;

import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * 常规Tab界面的ViewPageAdapter
 * fragment和Title的数组显示界面Tab和切换界面
 * boolean 数组   这个Fragement是否需要显示红点提示已读
 */
public class PagerTipFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context context;
    private Fragment[] fragments;
    private String[] titles;
    private boolean [] showTips;
    public PagerTipFragmentAdapter(FragmentManager warpPager, Context context,
                                   Fragment[] fragments, String[] titles, boolean[] showTips) {
        super(warpPager);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        this.showTips = showTips;
    }
    @Override
    public int getCount() {
        return titles.length;
    }
    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_top_unred_tip
                    , container, false);
        }
        RedTipTextView textView = (RedTipTextView) convertView;
        textView.setText(titles[position]);
        // The tab is 1.5 times the text width plus 8dp: text measuring 100px at density 2 gives
        // 150 + 16 = 166px.
        int width = (int) (measureTextWidth(textView)*1.5f)+dpToPx(context,8);
        textView.setWidth(width);


        // RedTipTextView 的提示可见性：1 显示，0 隐藏
        if (showTips[position]) {
            textView.setTipVisibility(1);
        }else {
            textView.setTipVisibility(0);
        }
        return convertView;
    }
    //获取指定页面的特定Fragment
    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments[position];
    }
    @Override
    public int getItemPosition(Object object) {
        // Pages are reported as never moving, so fragment instances stay in place after a data
        // change.
        return PagerAdapter.POSITION_UNCHANGED;
    }
    /**
     * 计算指定的 TextView 的宽度
     */
    private int measureTextWidth(TextView textView){
        int width = 0;
        if(textView!=null){
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            width = bounds.left + bounds.width();
        }
        return width;
    }
    /**
     * dp 转 px
     */
    public int dpToPx(Context context, int dp){
        // Converts dp to pixels by display density, truncated toward zero by the cast.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }
}
