/*
 * Handles the refresh action of the history screen's empty tip by making the tip visible and
 * opening MusicHomeActivity with the fragment's context.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.view.View;

import britenex.buddha.music.activity.MusicHomeActivity;
import britenex.buddha.view.EmptyTipView;

class MusicHistoryFragment$1 implements EmptyTipView.onRefreshListener {
    final MusicHistoryFragment fragment;

    MusicHistoryFragment$1(MusicHistoryFragment paramMusicHistoryFragment) {
        this.fragment = paramMusicHistoryFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.mEmptyLayout.setVisibility(View.VISIBLE);
        this.fragment.startActivity(new Intent(this.fragment.getContext(), MusicHomeActivity.class));
    }
}
