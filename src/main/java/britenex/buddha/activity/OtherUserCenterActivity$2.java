/*
 * Dialog callback that starts a PostFollowPost task when the user confirms and does nothing when
 * the user cancels.
 */
package britenex.buddha.activity;

import britenex.buddha.manage.DialogManger;

import java.util.concurrent.Executors;

class OtherUserCenterActivity$2 implements DialogManger.DialogClick {
    final OtherUserCenterActivity activity;

    OtherUserCenterActivity$2(OtherUserCenterActivity activity) {
        this.activity = activity;
    }

    @Override // britenex.buddha.manage.DialogManger.DialogClick
    public void onConfirm() {
        // The running task is kept in the activity's followTask, and each confirm runs it on a
        // freshly created cached thread pool.
        this.activity.followTask = this.activity.new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
    }

    @Override // britenex.buddha.manage.DialogManger.DialogClick
    public void onCancel() {
    }
}
