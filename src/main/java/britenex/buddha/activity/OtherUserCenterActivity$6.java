/*
 * Item click handler for a SuperBaseAdapter list that ignores the tapped view, item and position.
 * Any tap opens UserDynamicActivity with the code, name and face image code from the activity's
 * userInfo.
 */
package britenex.buddha.activity;

import android.os.Bundle;
import android.view.View;

import britenex.buddha.dynamics.activity.UserDynamicActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.ActivityUtil;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class OtherUserCenterActivity$6 implements SuperBaseAdapter.OnItemClickListener {
    final OtherUserCenterActivity activity;

    OtherUserCenterActivity$6(OtherUserCenterActivity activity) {
        this.activity = activity;
    }

    @Override // com.superrecycleview.superlibrary.adapter.SuperBaseAdapter.OnItemClickListener
    public void onItemClick(View view, Object item, int pos) {
        // If userInfo is null or a getter throws, the exception is caught below and passed to
        // ExCatch.reportException, so the click does not crash the activity.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("user_code", this.activity.userInfo.getCode());
            bundle.putString("user_name", this.activity.userInfo.getName());
            bundle.putString("user_face_image", this.activity.userInfo.getFaceImageCode());
            // A failure inside ActivityUtil.startActivity is also caught by the same handler.
            ActivityUtil.startActivity(this.activity, UserDynamicActivity.class, bundle);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
