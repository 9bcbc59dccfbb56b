/*
 * Supplies an indicator view pager with a top tab per title and a fragment per page, both picked
 * by index from parallel arrays. getCount uses the titles length, so the fragments array needs at
 * least as many entries. Each tab is a TextView inflated from tab_top and widened to fit its
 * measured text.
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

import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * 上方高亮变色的Tab和主界面显示的ViewPageAdapter
 * Fragment数组,字符串数组
 */
public class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context context;
    private Fragment[] fragments;
    private String[] titles;
    public PagerFragmentAdapter(FragmentManager warpPager, Context context,
                                Fragment[] fragments, String[] titles) {
        super(warpPager);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }
    @Override
    public int getCount() {
        return titles.length;
    }
    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(titles[position]);
        // The tab is 1.3 times the measured text width plus 8dp: text measuring 100px on a
        // density-2 screen gives 130 + 16 = 146px.
        int width = (int) (measureTextWidth(textView)*1.3f)+dpToPx(context,8);
        textView.setWidth(width);
        return convertView;
    }
    //获取指定页面的特定Fragment
    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments[position];
    }
    @Override
    public int getItemPosition(Object object) {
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
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }
}
