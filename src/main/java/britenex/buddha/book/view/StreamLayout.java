/*
 * Arranges child views into wrapping rows and fills them with one tappable tag per hot search
 * keyword. setHotBookSearch rebuilds the children. onMeasure then works out the row breaks to find
 * the height, and onLayout places the children using the same break rule, so the two passes must
 * stay in step. The only shared state is the spacing and the click listener.
 */
package britenex.buddha.book.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.SearchBookHistoryBean;

import java.util.List;

/**
 * Lays its children out in rows, left to right, starting a new row when one is full: the hot
 * search keywords, one tag each; tapping a tag tells the listener.
 */
public class StreamLayout extends ViewGroup {
    /**
     * Gap in pixels between tags in a row and between rows, also used to derive tag padding.
     */
    private int mSpacing;
    private OnTabClickLitener mOnTabClickLitener;

    public StreamLayout(Context context) {
        this(context, null);
    }

    public StreamLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp converted to pixels for the current screen, e.g. 20px at a density of 2.
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }

    public interface OnTabClickLitener {
        void onTabClick(TextView textView);
    }

    public void setOnTabClickLitener(OnTabClickLitener onTabClickLitener) {
        mOnTabClickLitener = onTabClickLitener;
    }

    /** Shows one tag for each keyword, in place of the ones shown before. */
    public void setHotBookSearch(List<SearchBookHistoryBean> list) {
        // Clearing first makes each call replace the previous tags; a null list leaves the layout
        // empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        // Horizontal padding is the full spacing and vertical padding half of it.
        int pad = mSpacing / 2;
        for (SearchBookHistoryBean bean : list) {
            final TextView tag = new TextView(getContext());
            tag.setText(bean.getKeyWords());
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tag.setTextColor(getResources().getColor(R.color.text_day_color));
            tag.setBackgroundColor(0xfff2ede4);
            tag.setPadding(pad * 2, pad, pad * 2, pad);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTabClickLitener != null) {
                        // The tapped TextView itself is passed, so the listener can read the
                        // keyword from its text.
                        mOnTabClickLitener.onTabClick(tag);
                    }
                }
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so rows never wrap and every tag goes on
        // one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 check puts a tag wider than maxWidth alone on its own row instead of
            // wrapping forever. Example: maxWidth 200, spacing 20, widths 80, 80, 80 give x = 100
            // and then 200, and the third tag wraps because 200 + 80 > 200.
            if (bounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            x += w + mSpacing;
            // Subtracting mSpacing drops the gap after the last tag in the row.
            widest = Math.max(widest, x - mSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // When bounded, the full offered width is taken; otherwise it is the widest row plus
        // padding.
        int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is relative to this view's own left edge because children are placed in
        // local coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This is the same break rule as onMeasure, shifted by the left padding. When the
            // width was measured unbounded, the last tag ends exactly at maxRight, so no extra
            // wrap happens.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
