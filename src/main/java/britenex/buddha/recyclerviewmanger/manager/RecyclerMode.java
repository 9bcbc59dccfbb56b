package britenex.buddha.recyclerviewmanger.manager;

/** Which refreshes a RefreshRecyclerView offers: pull down, load more at the end, both or none. */
public enum RecyclerMode {
    /**
     * TOP and BOTH enable pull-down, and BOTTOM and BOTH enable load-more.
     */
    NONE, TOP, BOTTOM, BOTH
}
