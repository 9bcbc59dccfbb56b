/*
 * Draws a vertical divider to the right of grid children and reserves space for dividers around
 * each item in a RecyclerView laid out by a GridLayoutManager. onDraw paints mDivider beside every
 * child that is not in the last column. getItemOffsets gives every item a right and bottom inset
 * sized to the same drawable.
 */
package britenex.buddha.book.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BookStoreDecoration extends RecyclerView.ItemDecoration {

    /**
     * Drawable painted by onDraw; its intrinsic width and height also set the item insets.
     */
    Drawable mDivider;

    public BookStoreDecoration(Context context) {


    }

    @Override

    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        layoutManager.getItemCount();
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        //处理垂直方向line
        if (layoutManager instanceof GridLayoutManager) {
            Paint vPaint = new Paint();
            vPaint.setStyle(Paint.Style.STROKE);
            for (int i = 0; i < parent.getChildCount(); i++) {
                int row = (int) Math.ceil((i + 1) / spanCount);//行数
                //每行的前n-1个元素
                if (((i + 1) % spanCount) > 0) {
                    View child = parent.getChildAt(i);
                    int left = child.getRight();
                    // The strip starts at the child's right edge, is as wide as the drawable, and
                    // spans the child's full height.
                    mDivider.setBounds(left, child.getTop(), left + mDivider.getIntrinsicWidth(), child.getBottom());
                    mDivider.draw(c);
                }

            }
        }


    }

    @Override

    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        layoutManager.getItemCount();
        int row = (int) Math.ceil((itemPosition + 1) / spanCount);//行数
        // Every item, including those in the last column, gets a right inset and a bottom inset
        // the size of the drawable.
        outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
    }
}
