/*
 * Supplies the tab titles and tab views for an IndicatorViewPager. The tab count comes from the
 * indicator strings. Each tab's width is sized to its measured text, and page views are returned
 * as passed in. getItemPosition keeps pages in place when data changes.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.fragment.BookTypeRelativeFragment;

import com.shizhefei.view.indicator.IndicatorViewPager;

public class BookPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

    private Context mContext;
    private BookTypeRelativeFragment[] mBookTypeRelativeFragments;
    private String[] mIndicator;

    public BookPagerAdapter(Context context, BookTypeRelativeFragment[] bookTypeRelativeFragments, String[] Indicator) {
        mContext = context;
        mBookTypeRelativeFragments = bookTypeRelativeFragments;
        mIndicator = Indicator;
    }


    @Override
    public int getCount() {
        // One tab per indicator string; the fragment array's length is not consulted.
        return mIndicator.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, final ViewGroup container) {
        if (convertView == null) {
            // Inflated only when there is no recycled view; the cast below requires tab_top's root
            // to be a TextView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(mIndicator[position]);
        int textWidth = getTextWidth(textView);
        // Width is the measured text width times 1.3 plus 8dp of padding. Example: at density 2
        // with 100px of text, the width is 130 + 16 = 146px.
        textView.setWidth((int) (textWidth * 1.3f) + dipToPix(mContext,8));
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        // Returns the recycled view unchanged, without inflating anything.
        return convertView;
    }

    @Override
    public int getItemPosition(Object object) {
        // PagerAdapter.POSITION_UNCHANGED (-1): the pages keep their places when the pager is
        // notified of a change.
        return PagerAdapter.POSITION_UNCHANGED;
    }

    //用于取出动态宽度
    private int getTextWidth(TextView textView) {
        // Returns 0 for a null view.
        int width = 0;
        if (textView != null) {
            Rect rect = new Rect();
            String text= textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), rect);
            // rect.left plus width equals rect.right, so this counts any left bearing before the
            // glyphs.
            width = rect.left + rect.width();
        }
        return width;
    }

    public int dipToPix(Context context, int dip){
        // The float result is truncated toward zero when cast to int.
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,context.getResources().getDisplayMetrics()));
    }

}
