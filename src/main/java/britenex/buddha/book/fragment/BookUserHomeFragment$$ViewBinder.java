/*
 * Binds the fragment's views from its inflated layout and wires two of them to the fragment's
 * click handler. In bind, each view is looked up by id with findRequiredView and cast to the
 * field's type, then stored on the target. The recently-read layout and the organize text also get
 * a click listener that forwards to onViewClicked. unbind clears the same eight fields, so the
 * fragment keeps no view references once its view is torn down.
 */
package britenex.buddha.book.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by the fragment type so the binder can assign its package-private fields directly.
 */
public class BookUserHomeFragment$$ViewBinder<T extends BookUserHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is not in the
        // layout, so a renamed or removed id shows up as soon as the view is bound.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
        target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
        // The description names both the field and the method because this view is also a click
        // target below.
        view = finder.findRequiredView(source, R.id.book_recently_layout, "field 'mBookRecentlyLayout' and method 'onViewClicked'");
        target.mBookRecentlyLayout = finder.castView(view, R.id.book_recently_layout, "field 'mBookRecentlyLayout'");
        // The debouncing listener collapses rapid repeated taps, so onViewClicked runs once per
        // tap rather than once per touch event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself so onViewClicked can tell the two click targets
                // apart by id.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.recently_read_number, "field 'mBookReadNumberTv'");
        target.mBookReadNumberTv = finder.castView(view, R.id.recently_read_number, "field 'mBookReadNumberTv'");
        view = finder.findRequiredView(source, R.id.book_shujia_layout, "field 'mBookShuJiaLayout'");
        target.mBookShuJiaLayout = finder.castView(view, R.id.book_shujia_layout, "field 'mBookShuJiaLayout'");
        view = finder.findRequiredView(source, R.id.shujia_zhengli, "field 'mZhengLiTv' and method 'onViewClicked'");
        target.mZhengLiTv = finder.castView(view, R.id.shujia_zhengli, "field 'mZhengLiTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.life_refresh_view, "field 'pullToRefreshLayout'");
        target.pullToRefreshLayout = finder.castView(view, R.id.life_refresh_view, "field 'pullToRefreshLayout'");
        view = finder.findRequiredView(source, R.id.life_scroll, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.life_scroll, "field 'mScrollView'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here, so the fragment holds no views between
        // onDestroyView and the next onCreateView.
        target.mRecyclerView = null;
        target.mEmptyLayout = null;
        target.mBookRecentlyLayout = null;
        target.mBookReadNumberTv = null;
        target.mBookShuJiaLayout = null;
        target.mZhengLiTv = null;
        target.pullToRefreshLayout = null;
        target.mScrollView = null;
    }
}
