/*
 * Refresh listener for the recommend fragment's empty-tip view: each refresh reloads the list
 * through the fragment's presenter, which must not yet be null.
 */
package britenex.buddha.music.fragment;

import britenex.buddha.view.EmptyTipView;

class MusicRecommendFragment$1 implements EmptyTipView.onRefreshListener {
  final MusicRecommendFragment fragment;
  
  MusicRecommendFragment$1(MusicRecommendFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onRefresh()
  {
    fragment.presenter.refreshList();
  }
}
