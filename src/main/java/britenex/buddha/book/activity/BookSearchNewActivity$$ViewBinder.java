/*
 * Connects the book search screen's views to its activity by id and releases them again. bind
 * finds each required view in source, casts it to the field's declared type and stores it on the
 * target. The back and clear buttons also get click listeners that forward to the target's
 * onViewClicked. unbind nulls the same eighteen fields, so any later access to them sees null.
 */
package britenex.buddha.book.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by the activity so the binder can write its package-private fields directly. Both
 * methods work only on the instance passed in and keep no state of their own.
 */
public class BookSearchNewActivity$$ViewBinder<T extends BookSearchNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source, using the description string in
        // its message. The raw View is kept in view because it is needed twice: once for the cast
        // and once for attaching the listener.
        view = finder.findRequiredView(source, R.id.search_title_back, "field 'mSearchTitleBack' and method 'onViewClicked'");
        target.mSearchTitleBack = finder.castView(view, R.id.search_title_back, "field 'mSearchTitleBack'");
        // DebouncingOnClickListener drops repeat clicks that land in the same frame before calling
        // doClick, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSearchEdit = finder.castView((View) finder.findRequiredView(source, R.id.search_edit, "field 'mSearchEdit'"), R.id.search_edit, "field 'mSearchEdit'");
        // Fields typed as plain View need no cast, so the view found is assigned as is.
        target.mSearchLine = finder.findRequiredView(source, R.id.search_line, "field 'mSearchLine'");
        // Reusing the local view is harmless here because the back button's listener is already
        // attached to that button.
        view = finder.findRequiredView(source, R.id.search_clear, "field 'mSearchClear' and method 'onViewClicked'");
        target.mSearchClear = finder.castView(view, R.id.search_clear, "field 'mSearchClear'");
        // Both clickable views share the target's single onViewClicked, which tells them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSearchTitleView = finder.findRequiredView(source, R.id.search_title_view, "field 'mSearchTitleView'");
        target.mSearchTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.app_search_title_layout, "field 'mSearchTitleLayout'"), R.id.app_search_title_layout, "field 'mSearchTitleLayout'");
        target.mResultRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.result_recyclerview, "field 'mResultRecyclerview'"), R.id.result_recyclerview, "field 'mResultRecyclerview'");
        target.mSearchResultLayout = finder.castView((View) finder.findRequiredView(source, R.id.search_result_layout, "field 'mSearchResultLayout'"), R.id.search_result_layout, "field 'mSearchResultLayout'");
        target.mHotSearchTip = finder.castView((View) finder.findRequiredView(source, R.id.book_hot_search_tip, "field 'mHotSearchTip'"), R.id.book_hot_search_tip, "field 'mHotSearchTip'");
        target.mHotSearchLine = finder.findRequiredView(source, R.id.book_hot_search_line, "field 'mHotSearchLine'");
        target.mHotStreamLayout = finder.castView((View) finder.findRequiredView(source, R.id.book_hot_search, "field 'mHotStreamLayout'"), R.id.book_hot_search, "field 'mHotStreamLayout'");
        target.mHotHistoryTop = finder.findRequiredView(source, R.id.book_history_top, "field 'mHotHistoryTop'");
        target.mHistorySearchTip = finder.castView((View) finder.findRequiredView(source, R.id.book_history_search_tip, "field 'mHistorySearchTip'"), R.id.book_history_search_tip, "field 'mHistorySearchTip'");
        target.mHistoryLine = finder.castView((View) finder.findRequiredView(source, R.id.book_history_line, "field 'mHistoryLine'"), R.id.book_history_line, "field 'mHistoryLine'");
        target.mSearchNoHistory = finder.castView((View) finder.findRequiredView(source, R.id.book_hot_search_no_history, "field 'mSearchNoHistory'"), R.id.book_hot_search_no_history, "field 'mSearchNoHistory'");
        target.mHistoryRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.book_history_search, "field 'mHistoryRecyclerView'"), R.id.book_history_search, "field 'mHistoryRecyclerView'");
        target.mNestedscrollview = finder.castView((View) finder.findRequiredView(source, R.id.nestedscrollview, "field 'mNestedscrollview'"), R.id.nestedscrollview, "field 'mNestedscrollview'");
        target.mEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Drops every view reference set in bind. The click listeners stay attached to the views
        // themselves.
        target.mSearchTitleBack = null;
        target.mSearchEdit = null;
        target.mSearchLine = null;
        target.mSearchClear = null;
        target.mSearchTitleView = null;
        target.mSearchTitleLayout = null;
        target.mResultRecyclerview = null;
        target.mSearchResultLayout = null;
        target.mHotSearchTip = null;
        target.mHotSearchLine = null;
        target.mHotStreamLayout = null;
        target.mHotHistoryTop = null;
        target.mHistorySearchTip = null;
        target.mHistoryLine = null;
        target.mSearchNoHistory = null;
        target.mHistoryRecyclerView = null;
        target.mNestedscrollview = null;
        target.mEmptyLayout = null;
    }
}
