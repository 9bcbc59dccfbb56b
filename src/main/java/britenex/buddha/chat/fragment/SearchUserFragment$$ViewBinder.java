/*
 * Fills SearchUserFragment's fields from the view given to bind: fragment_list goes into
 * mMusicSearchRecyclerview and empty_layout into mEmptyLayout, each cast to its field's type.
 */
package britenex.buddha.chat.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binds the views of SearchUserFragment that its fields name.
 */
public class SearchUserFragment$$ViewBinder<T extends SearchUserFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.mMusicSearchRecyclerview = finder.castView(finder.findRequiredView(source, R.id.fragment_list, "field 'mMusicSearchRecyclerview'"), R.id.fragment_list, "field 'mMusicSearchRecyclerview'");
        target.mEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Both references are dropped, so the fragment holds no view after unbinding.
        target.mMusicSearchRecyclerview = null;
        target.mEmptyLayout = null;
    }
}
