/*
 * Working replacement for the superrecycleview library's SuperRecyclerView (not served by the
 * registry), written from this project's callers: a RecyclerView whose SuperBaseAdapter shows a
 * pull-to-refresh header first and a load-more footer last, reporting both to a LoadingListener.
 */
package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SuperRecyclerView extends RecyclerView {
    /** The header grows by half the finger's travel. */
    private static final float DRAG_RATE = 2f;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    private final ArrowRefreshHeader refreshHeader;
    private final LoadingMoreFooter loadingMoreFooter;
    private LoadingListener loadingListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;
    private boolean noMore;
    private float lastY = -1;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new ArrowRefreshHeader(context);
        loadingMoreFooter = new LoadingMoreFooter(context);
    }

    /** The first row of a SuperBaseAdapter shown in this list. */
    public ArrowRefreshHeader getRefreshHeader() {
        return refreshHeader;
    }

    /** The last row of a SuperBaseAdapter shown in this list, while load-more is enabled. */
    public LoadingMoreFooter getLoadingMoreFooter() {
        return loadingMoreFooter;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (loadMoreEnabled == enabled) return;
        loadMoreEnabled = enabled;
        if (!enabled) loadingMoreFooter.setState(LoadingMoreFooter.STATE_COMPLETE);
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    /** With no more data the footer says so and scrolling to the end asks for no more pages. */
    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        loadingMoreFooter.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void completeLoadMore() {
        loadingMore = false;
        loadingMoreFooter.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void completeRefresh() {
        if (refreshHeader.getState() == ArrowRefreshHeader.STATE_REFRESHING) {
            refreshHeader.refreshComplete();
        }
    }

    /** true opens the header and asks the listener to refresh; false ends a running refresh. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            completeRefresh();
        } else if (loadingListener != null) {
            if (refreshEnabled) {
                refreshHeader.setState(ArrowRefreshHeader.STATE_REFRESHING);
                refreshHeader.setVisibleHeight(refreshHeader.refreshingHeight());
            }
            startRefresh();
        }
    }

    private void startRefresh() {
        noMore = false;
        loadingMore = false;
        loadingMoreFooter.setState(LoadingMoreFooter.STATE_COMPLETE);
        if (loadingListener != null) loadingListener.onRefresh();
    }

    /** The header is laid out only while the list is scrolled to its top. */
    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) lastY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (refreshEnabled && isOnTop() && !loadingMore) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0
                            && refreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (refreshEnabled && isOnTop() && !loadingMore && refreshHeader.releaseAction()) {
                    startRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Coming to rest with the last row on screen asks for the next page. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        Adapter adapter = getAdapter();
        if (state != SCROLL_STATE_IDLE || loadingListener == null || adapter == null || !loadMoreEnabled
                || loadingMore || noMore || refreshHeader.getState() >= ArrowRefreshHeader.STATE_REFRESHING) {
            return;
        }
        View last = getChildAt(getChildCount() - 1);
        if (last != null && getChildAdapterPosition(last) >= adapter.getItemCount() - 1) {
            loadingMore = true;
            loadingMoreFooter.setState(LoadingMoreFooter.STATE_LOADING);
            loadingListener.onLoadMore();
        }
    }
}
