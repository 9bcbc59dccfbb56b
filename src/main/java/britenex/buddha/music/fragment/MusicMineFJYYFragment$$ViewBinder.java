/*
 * Fills the fragment's recycler view and empty-layout fields from the inflated layout, and unbind
 * sets both back to null. bind needs a source that already holds both ids.
 */
package britenex.buddha.music.fragment;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the views of MusicMineFJYYFragment by id, as ButterKnife's processor would.
 */
public class MusicMineFJYYFragment$$ViewBinder<T extends MusicMineFJYYFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, so a layout
        // without recycler_view cannot bind at all.
        view = finder.findRequiredView(source, britenex.buddha.R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, britenex.buddha.R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, britenex.buddha.R.id.empty_layout, "field 'mEmptyLayout'");
        target.mEmptyLayout = finder.castView(view, britenex.buddha.R.id.empty_layout, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mEmptyLayout = null;
    }
}
