/*
 * Refresh listener for the rank fragment's empty-tip view: each refresh asks the fragment's
 * rankPresenter to reload the list, so rankPresenter must still be non-null.
 */
package britenex.buddha.music.fragment;

import britenex.buddha.view.EmptyTipView;

class MusicRanklFragment$1 implements EmptyTipView.onRefreshListener {
  final MusicRanklFragment fragment;
  
  MusicRanklFragment$1(MusicRanklFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onRefresh()
  {
    fragment.rankPresenter.refreshList();
  }
}
