/*
 * Opens the user centre for a clicked user search result. The adapter's item is cast to Fans, and
 * its code is passed with the fragment's context to Utils.startUserCenter.
 */
package britenex.buddha.chat.fragment;

import android.view.View;

import britenex.buddha.entity.Fans;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class SearchUserFragment$2
  implements SuperBaseAdapter.OnItemClickListener
{
  final SearchUserFragment fragment;

  SearchUserFragment$2(SearchUserFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(View v, Object item, int position)
  {
    openUser(v, (Fans)item, position);
  }
  
  public void openUser(View v, Fans data, int position)
  {
    Utils.startUserCenter(this.fragment.getContext(), data.getCode());
  }
}
