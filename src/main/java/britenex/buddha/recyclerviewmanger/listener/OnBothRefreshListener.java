package britenex.buddha.recyclerviewmanger.listener;

/** Called by a RefreshRecyclerView when it is pulled down and when its end is reached. */
public interface OnBothRefreshListener {

    /**
     * After either call, no load-more follows until onRefreshCompleted is called.
     */
    void onPullDown();

    void onLoadMore();
}
