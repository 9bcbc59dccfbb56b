/*
 * Scroll listener that decides, on each scroll step, whether the outer SuperNestScrollView may
 * pull down or the sheet grid keeps nested scrolling, using the activity's noMoreData flag.
 */
package britenex.buddha.music.activity;

import android.support.v4.widget.NestedScrollView;

class MusicSheetActivity$3 implements NestedScrollView.OnScrollChangeListener {
    final /* synthetic */ MusicSheetActivity this$0;

    MusicSheetActivity$3(MusicSheetActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        try {
            if (scrollY < oldScrollY) {
                // The parent gets control only while scrollY decreases, is within 10 pixels of the
                // measured height and more data remains. Example: height 800, scrollY 795,
                // oldScrollY 800 gives 795 >= 790.
                if (scrollY >= v.getMeasuredHeight() - 10 && !this.this$0.noMoreData) {
                    //当滚动到底部之后，交给父ScrollView去处理
                    //改变SuperNestScrollView头部下拉属性，这里控制是否允许刷新的选择
                    this.this$0.mNestedScrollView.setCanPullDown(true);
                    //禁止RecycleView滚动
                    this.this$0.mSheetRecyclerView.setNestedScrollingEnabled(false);
                } else {
                    this.this$0.mNestedScrollView.setCanPullDown(false);
                    this.this$0.mSheetRecyclerView.setNestedScrollingEnabled(true);
                }
            } else {
                // Any other movement, including equal scrollY and oldScrollY, restores nested
                // scrolling on the grid.
                this.this$0.mNestedScrollView.setCanPullDown(false);
                this.this$0.mSheetRecyclerView.setNestedScrollingEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
