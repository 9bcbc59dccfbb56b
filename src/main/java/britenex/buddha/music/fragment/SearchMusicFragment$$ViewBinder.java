/*
 * Looks up the empty layout and the music search list by id and stores them in the fragment's
 * fields. Unbind clears the same two fields so they stop holding views.
 */
package britenex.buddha.music.fragment;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the views of SearchMusicFragment by id, as ButterKnife's processor would.
 */
public class SearchMusicFragment$$ViewBinder<T extends SearchMusicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, britenex.buddha.R.id.empty_layout, "field 'mEmptyLayout'");
        target.mEmptyLayout = finder.castView(view, britenex.buddha.R.id.empty_layout, "field 'mEmptyLayout'");
        // The field is mMusicSearchRecyclerview, not mRecyclerView. The quoted name only labels
        // the error raised when the id is missing from the layout.
        view = finder.findRequiredView(source, britenex.buddha.R.id.music_search_recyclerview, "field 'mMusicSearchRecyclerview'");
        target.mMusicSearchRecyclerview = finder.castView(view, britenex.buddha.R.id.music_search_recyclerview, "field 'mMusicSearchRecyclerview'");
    }

    @Override
    public void unbind(T target) {
        target.mEmptyLayout = null;
        target.mMusicSearchRecyclerview = null;
    }
}
