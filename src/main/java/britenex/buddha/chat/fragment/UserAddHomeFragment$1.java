/*
 * Item click handler for the user list: it casts the clicked item to Fans and opens that user's
 * center by code. Any failure, such as an item of another type, is reported through ExCatch
 * instead of propagating.
 */
package britenex.buddha.chat.fragment;

import android.view.View;

import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class UserAddHomeFragment$1 implements SuperBaseAdapter.OnItemClickListener {
  final UserAddHomeFragment fragment;

  UserAddHomeFragment$1(UserAddHomeFragment fragment) {
    this.fragment = fragment;
  }

  public void onItemClick(View view, Object itemData, int position) {
    try {
      Fans fans = ((Fans)itemData);
      Utils.startUserCenter(this.fragment.getContext(), fans.getCode());
    }
    catch(Exception e) {
      ExCatch.reportException(e);
    }
  }
}
