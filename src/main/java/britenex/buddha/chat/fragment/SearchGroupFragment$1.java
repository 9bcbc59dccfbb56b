/*
 * Forwards the empty tip view's refresh callback to the group search list by putting that list
 * into its refreshing state.
 */
package britenex.buddha.chat.fragment;

import britenex.buddha.view.EmptyTipView;

class SearchGroupFragment$1
  implements EmptyTipView.onRefreshListener
{
  final SearchGroupFragment fragment;

  SearchGroupFragment$1(SearchGroupFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onRefresh()
  {
    this.fragment.mRecyclerView.setRefreshing(true);
  }
}
