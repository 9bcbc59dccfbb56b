/*
 * Forwards the empty tip view's refresh callback to the user search list by putting that list into
 * its refreshing state.
 */
package britenex.buddha.chat.fragment;

import britenex.buddha.view.EmptyTipView;

class SearchUserFragment$1
  implements EmptyTipView.onRefreshListener
{
  final SearchUserFragment fragment;

  SearchUserFragment$1(SearchUserFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onRefresh()
  {
    this.fragment.mMusicSearchRecyclerview.setRefreshing(true);
  }
}
