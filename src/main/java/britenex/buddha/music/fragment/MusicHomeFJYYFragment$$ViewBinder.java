/*
 * bind looks up ten views of MusicHomeFJYYFragment by id in source, casts each to its field's type
 * and assigns it to the target; unbind sets the same ten fields back to null. No click listeners
 * are set here, so any click handling for these views is set up elsewhere.
 */
package britenex.buddha.music.fragment;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the views of MusicHomeFJYYFragment by id, as ButterKnife's processor would.
 */
public class MusicHomeFJYYFragment$$ViewBinder<T extends MusicHomeFJYYFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable holds each found view in turn before it is cast into its field.
        View view;
        // findRequiredView fails when the id is missing from the fragment's layout, and the quoted
        // name says which field it was.
        view = finder.findRequiredView(source, britenex.buddha.R.id.head_song_sheet, "field 'mHeadSheet'");
        target.mHeadSheet = finder.castView(view, britenex.buddha.R.id.head_song_sheet, "field 'mHeadSheet'");
        view = finder.findRequiredView(source, britenex.buddha.R.id.head_song_rank, "field 'mHeadRank'");
        target.mHeadRank = finder.castView(view, britenex.buddha.R.id.head_song_rank, "field 'mHeadRank'");
        view = finder.findRequiredView(source, britenex.buddha.R.id.head_random_listen, "field 'mHeadListen'");
        target.mHeadListen = finder.castView(view, britenex.buddha.R.id.head_random_listen, "field 'mHeadListen'");
        view = finder.findRequiredView(source, britenex.buddha.R.id.head_recycleview, "field 'mHeadRecycleview'");
        target.mHeadRecycleview = finder.castView(view, britenex.buddha.R.id.head_recycleview, "field 'mHeadRecycleview'");
        view = finder.findRequiredView(source, britenex.buddha.R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, britenex.buddha.R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, britenex.buddha.R.id.song_sheet, "field 'mSongSheetLayout'");
        target.mSongSheetLayout = finder.castView(view, britenex.buddha.R.id.song_sheet, "field 'mSongSheetLayout'");
        view = finder.findRequiredView(source, britenex.buddha.R.id.empty_layout, "field 'mEmptyLayout'");
        target.mEmptyLayout = finder.castView(view, britenex.buddha.R.id.empty_layout, "field 'mEmptyLayout'");
        view = finder.findRequiredView(source, britenex.buddha.R.id.song_news, "field 'mSongNewsLayout'");
        target.mSongNewsLayout = finder.castView(view, britenex.buddha.R.id.song_news, "field 'mSongNewsLayout'");
        // The field named mScrollView is bound to the view with id life_scroll.
        view = finder.findRequiredView(source, britenex.buddha.R.id.life_scroll, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, britenex.buddha.R.id.life_scroll, "field 'mScrollView'");
        // pullToRefreshLayout takes the view with id life_refresh_view; it is the last of the ten
        // fields bound here.
        view = finder.findRequiredView(source, britenex.buddha.R.id.life_refresh_view, "field 'pullToRefreshLayout'");
        target.pullToRefreshLayout = finder.castView(view, britenex.buddha.R.id.life_refresh_view, "field 'pullToRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field releases the views after unbind; reading one afterwards gives null.
        target.mHeadSheet = null;
        target.mHeadRank = null;
        target.mHeadListen = null;
        target.mHeadRecycleview = null;
        target.mRecyclerView = null;
        target.mSongSheetLayout = null;
        target.mEmptyLayout = null;
        target.mSongNewsLayout = null;
        target.mScrollView = null;
        target.pullToRefreshLayout = null;
    }
}
