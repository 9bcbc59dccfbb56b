/*
 * Binds the fragment's empty layout and its sheet search list from the layout, then clears them on
 * unbind. Each id must be present, or bind fails naming the field.
 */
package britenex.buddha.music.fragment;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the views of SearchSheetFragment by id, as ButterKnife's processor would.
 */
public class SearchSheetFragment$$ViewBinder<T extends SearchSheetFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, britenex.buddha.R.id.empty_layout, "field 'mEmptyLayout'");
        target.mEmptyLayout = finder.castView(view, britenex.buddha.R.id.empty_layout, "field 'mEmptyLayout'");
        // The id sheet_search_recyclerview fills the generically named mRecyclerView field.
        view = finder.findRequiredView(source, britenex.buddha.R.id.sheet_search_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, britenex.buddha.R.id.sheet_search_recyclerview, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mEmptyLayout = null;
        target.mRecyclerView = null;
    }
}
