/*
 * Handles a tap on a recommended group row. A logged-in user is sent to the group's detail screen
 * with its id, name, class id and membership flag; anyone else gets a not-logged-in toast followed
 * by the login screen.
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

class GroupAddHomeFragment$1 implements SuperBaseAdapter.OnItemClickListener
{
    final GroupAddHomeFragment fragment;

    GroupAddHomeFragment$1(GroupAddHomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Object item, int position)
    {
        // A wrong item type or a failing start is reported through ExCatch instead of crashing the
        // tap handler.
        try{
            if (UserInfo.isLogin()) {
                DtoGroupSimpleInfo info = (DtoGroupSimpleInfo) item;
                // group_IS_GROUPER carries getIsGroupUser, the flag that EventBus messages 282 and
                // 283 set in the fragment.
                this.fragment.startActivity(new Intent(this.fragment.getContext(), GroupDetailActivity.class).putExtra("group_id", info.getGroupId())
                        .putExtra("group_name", info.getGroupName())
                        .putExtra("group_class_id", info.getGroupClassId())
                        .putExtra("group_IS_GROUPER", info.getIsGroupUser()));
            } else {
                this.fragment.showToast(this.fragment.getString(R.string.no_login));
                this.fragment.startActivity(new Intent(this.fragment.getContext(), LoginActivity.class));
            }
        }catch (Exception ex){
            ExCatch.reportException(ex);
        }
    }
}
