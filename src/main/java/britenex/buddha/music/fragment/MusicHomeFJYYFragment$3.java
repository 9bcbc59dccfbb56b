/*
 * Handles the refresh action of the home screen's empty tip by reloading the new-music list and
 * the recommended sheets, skipping any presenter that onDestroyView has already cleared.
 */
package britenex.buddha.music.fragment;

import britenex.buddha.view.EmptyTipView;

class MusicHomeFJYYFragment$3 implements EmptyTipView.onRefreshListener {
    final MusicHomeFJYYFragment fragment;

    MusicHomeFJYYFragment$3(MusicHomeFJYYFragment paramMusicHomeFJYYFragment) {
        this.fragment = paramMusicHomeFJYYFragment;
    }

    @Override
    public void onRefresh() {
        if (this.fragment.newMusicsPresenter != null) {
            this.fragment.newMusicsPresenter.refreshList();
        }
        if (this.fragment.sheetRecomPresenter != null)
            this.fragment.sheetRecomPresenter.refreshSheets(6);
    }
}
