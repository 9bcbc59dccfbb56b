/*
 * Handles a click on a group search result. A signed-in user is taken to the group's detail
 * screen, with the group's id, name, class id and isGroupUser value passed as intent extras.
 * Anyone else gets a not-logged-in toast and is sent to the login screen. Any exception raised
 * while doing this is reported through ExCatch rather than thrown.
 */
package britenex.buddha.chat.fragment;

import android.content.Intent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.chat.activity.GroupDetailActivity;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class SearchGroupFragment$2
  implements SuperBaseAdapter.OnItemClickListener
{
  final SearchGroupFragment fragment;

  SearchGroupFragment$2(SearchGroupFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(View v, Object item, int position)
  {
    // The adapter hands over its item as an Object, and for this list it is cast to the group
    // entity before the group is opened.
    openGroup(v, (DtoGroupSimpleInfo)item, position);
  }
  
  public void openGroup(View v, DtoGroupSimpleInfo data, int position)
  {
    try
    {
      if (UserInfo.isLogin())
      {
        this.fragment.startActivity(new Intent(this.fragment.getContext(), GroupDetailActivity.class).putExtra("group_id", data.getGroupId())
        
          .putExtra("group_name", data.getGroupName())
          .putExtra("group_class_id", 
          data.getGroupClassId())
          .putExtra("group_IS_GROUPER", 
          data.getIsGroupUser()));
      }
      else
      {
        this.fragment.showToast(this.fragment.getString(R.string.no_login));
        this.fragment.startActivity(new Intent(this.fragment.getContext(), LoginActivity.class));
      }
    }
    catch (Exception ex)
    {
      ExCatch.reportException(ex);
    }
  }
}
