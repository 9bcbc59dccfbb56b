/*
 * Fills GroupTypeListFragment's mRecyclerView and mEmptyLayout from the view passed to bind,
 * casting each to its field's type. unbind, reached through ButterKnife.unbind in the fragment's
 * onDestroyView, sets both back to null.
 */
package britenex.buddha.chat.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binds the views of GroupTypeListFragment that its fields name.
 */
public class GroupTypeListFragment$$ViewBinder<T extends GroupTypeListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.fragment_list, "field 'mRecyclerView'"), R.id.fragment_list, "field 'mRecyclerView'");
        target.mEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // The fragment's callbacks test mRecyclerView for null, so they do nothing once this has
        // run.
        target.mRecyclerView = null;
        target.mEmptyLayout = null;
    }
}
