package britenex.buddha.view;

/**
 * Content of a PullToRefreshLayout: says when a pull-down (refresh) or pull-up (load more) may start.
 */
public interface Pullable {

    /**
     * Asked when a downward move begins a pull; true lets it start.
     */
    boolean canPullDown();

    /**
     * Asked when an upward move begins a pull; true lets it start.
     */
    boolean canPullUp();
}
