/*
 * Draws group headers for a RecyclerView using a LinearLayoutManager, where layout position p maps
 * to entry p-1 of the groups list and position 0 has no entry. getItemOffsets leaves a
 * headerHeight gap above position 1 and above each item whose title differs from the previous
 * entry's. onDraw paints a band and the title into each gap, and onDrawOver paints a sticky header
 * for the first visible item's group. The callbacks share one Paint and Rect, and each reports
 * exceptions through ExCatch instead of letting them escape.
 */
package britenex.buddha.widget.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;

import java.util.List;

/**
 * 悬浮头部
 */

public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "TitleItemDecoration";
    /**
     * Held by reference and read on every layout and draw pass; entry i describes the item at
     * layout position i+1.
     */
    private List<DtoGroupSimpleInfo> groups;
    private Paint paint;
    private Rect textBounds;
    private static int headerBackgroundColor = Color.parseColor("#FFF7F6F2");
    private static int headerTextColor = Color.parseColor("#ff666666");
    private static int textSize;
    private Context context;

    //头部高度
    private int headerHeight;

    public class TitleItemBean {
        public TitleItemBean() {
        }

        public String title = "";
    }

    /**
     * Sizes are converted once from the display metrics: a 40dp header at a density of 3 is 120 px
     * tall.
     */
    public TitleItemDecoration(Context context, List<DtoGroupSimpleInfo> groups) {
        this.groups = groups;
        paint = new Paint();
        textBounds = new Rect();
        this.context = context;
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        try {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            // 遍历Item，绘制Title
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int h = params.getViewLayoutPosition();
                // Position h pairs with groups.get(h - 1); position 0 and positions past the list
                // end get no header, matching getItemOffsets.
                if (h <= 0 || h > groups.size()) continue;
                // 绘制Header
                //第一项直接绘制
                if (h == 1) {
                    // The first data item always starts a group, so no title comparison is needed.
                    drawHeader(c, left, right, view, params, h - 1);
                } else {
                    //不是第一项时，如果当前item title和上一个不相等才绘制
                    if (groups.get(h - 1).itemTitle != null && !groups.get(h - 1).itemTitle.equals(groups.get(h - 2).itemTitle))
                        drawHeader(c, left, right, view, params, h - 1);

                }
            }
        }catch (Exception ex){
            ExCatch.reportException(ex);
        }
    }

    // 绘制Header布局
    private void drawHeader(Canvas c, int left, int right, View view, RecyclerView.LayoutParams params, int position) {
        try {
            paint.setColor(headerBackgroundColor);
            // The band fills the gap reserved by getItemOffsets, from headerHeight above the
            // item's top margin down to that margin.
            c.drawRect(left, view.getTop() - params.topMargin - headerHeight, right, view.getTop() - params.topMargin, paint);
            paint.setColor(headerTextColor);
            paint.getTextBounds(groups.get(position).itemTitle, 0, groups.get(position).itemTitle.length(), textBounds);
            // The baseline sits headerHeight/2 - textHeight/2 above the band's bottom: with a 120
            // px band and 40 px text it is 40 px up, so the text spans 80 to 40 px above the
            // bottom and is vertically centred.
            c.drawText(groups.get(position).itemTitle, view.getPaddingLeft() + Utils.dpToPx(context, 10), view.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), paint);
        }catch (Exception ex){
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        try {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
            // onDrawOver runs after the items are drawn, so this header covers whatever item is
            // under the top edge.
            int pos = linearLayoutManager.findFirstVisibleItemPosition();
            //有数据时才去绘制
            if (pos != RecyclerView.NO_POSITION && groups != null && groups.size() > 0 && pos > 0 && pos <= groups.size()) {
                String tag = groups.get(pos - 1).itemTitle;
                //找到当前的ViewHolder
                RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(pos);
                View childView = holder.itemView;
                boolean flag = false;
                //如果pos+1的项title和pos项的title不一样，则说明该项是最后一个项，如果该item的绘制项已经悬浮在当前顶部
                if(pos-1+1<groups.size() && tag!=null && !tag.equals(groups.get(pos).itemTitle) && (childView.getHeight() + childView.getTop() < headerHeight)) {
                    // When the next entry starts a new group and this item's bottom has risen
                    // above headerHeight, the header is shifted up as if pushed out. For a 120 px
                    // header and an 80 px item with top -60, the bottom is at 20 and the shift is
                    // 20 - 120 = -100 px. The restore below keeps the shift out of later drawing.
                    c.save();//每次绘制前，将画布的坐标重置
                    flag = true;
                    //将该view 滑动头部的headerHeight的位置
                    c.translate(0, childView.getHeight() + childView.getTop() - headerHeight);
                }

                paint.setColor(headerBackgroundColor);
                // Placed at the parent's top padding, not relative to the item, so it stays pinned
                // while scrolling.
                c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, paint);
                paint.setColor(headerTextColor);
                paint.getTextBounds(tag, 0, tag.length(), textBounds);
                c.drawText(tag, childView.getPaddingLeft() + Utils.dpToPx(context, 10), parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), paint);

                if(flag){
                    c.restore();//恢复画布到之前保存的状态
                }
            }
        }catch (Exception ex){
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        try {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int pos = params.getViewLayoutPosition();
            // Items with no group entry, including a null entry, get no header gap.
            if (groups == null || groups.size() <= 0 || pos <= 0 || pos > groups.size() || groups.get(pos - 1) == null)
                return;
            //如果是第一项 或 pos高度项的title和pos之前项的title不相同
            if (pos == 1) {
                outRect.set(0, headerHeight, 0, 0);
            } else {
                //如果pos-1项title和pos-2项的title不相同 则说明是 每组title的第一项，则偏移距离多个头部
                if(groups.get(pos - 1).itemTitle!=null && !groups.get(pos - 1).itemTitle.equals(groups.get(pos - 2).itemTitle))
                    outRect.set(0, headerHeight, 0, 0);
                else
                    outRect.set(0,0,0,0);
            }
        }catch (Exception ex){
            ExCatch.reportException(ex);
        }
    }
}
