/*
 * Item click handler for the group list. It opens the group chat for the tapped group, or sends a
 * logged-out user to the login screen instead.
 */
package britenex.buddha.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.master.activity.MasterGroupChatActivity;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class UserGroupListFragment$1 implements SuperBaseAdapter.OnItemClickListener {
  final UserGroupListFragment fragment;

  UserGroupListFragment$1(UserGroupListFragment fragment) {
    this.fragment = fragment;
  }

  public void onItemClick(View view, Object itemData, int position) {
    try {
      // The login check comes first because the bean built below needs the code from
      // MainApplication.userInfo.
      if(!UserInfo.isLogin()) {
        this.fragment.showToast(this.fragment.getString(R.string.no_login));
        this.fragment.startActivity(new Intent(this.fragment.getContext(), LoginActivity.class));
        return;
      }

      DtoGroupSimpleInfo groupInfo = ((DtoGroupSimpleInfo)itemData);
      Intent intent = new Intent(this.fragment.getContext(), MasterGroupChatActivity.class);
      Bundle bundle = new Bundle();
      // The unread count starts at zero because the user is opening the chat. The bean is nested:
      // the intent extra "item" holds a Bundle whose own "item" entry is the serializable bean, so
      // the chat screen must unwrap both levels.
      ChatMessageBean bean = new ChatMessageBean();
      bean.setFaceImageCode(groupInfo.getFaceImageCode());
      bean.GroupName = groupInfo.getGroupName();
      bean.setUnReadNums(0L);
      bean.setMyUserCode(MainApplication.userInfo.getCode());
      bean.GroupId = groupInfo.getGroupId();
      bundle.putSerializable("item", bean);
      intent.putExtra("item", bundle);
      this.fragment.startActivity(intent);
    }
    catch(Exception e) {
      ExCatch.reportException(e);
    }
  }
}
