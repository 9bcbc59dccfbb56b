/*
 * Handles a tap on a row of the fans list by opening that person's user center, passing the tapped
 * item's code under the "user_code" extra.
 */
package britenex.buddha.chat.fragment;

import android.content.Intent;
import android.view.View;

import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.entity.Fans;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class FollowFansFriendFragment$1 implements SuperBaseAdapter.OnItemClickListener
{
    final FollowFansFriendFragment fragment;

    FollowFansFriendFragment$1(FollowFansFriendFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Object item, int position)
    {
        // The adapter passes a plain Object, so a non-Fans item would throw ClassCastException
        // here.
        Fans fans = (Fans)item;
        this.fragment.startActivity(new Intent(this.fragment.getContext(), OtherUserCenterActivity.class).
                putExtra("user_code", fans.getCode()));
    }
}
