package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

/**
 * Dynamic button: it notifies the listener before dismissing, then nulls dialog so the manager can
 * build a fresh one next time.
 */
class DialogManage$32 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$32(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
        this.manage = manage;
        this.listener = shareDialogInterNew;
    }

    @Override
    public void onClick(View v) {
        this.listener.onDynamicClick();
        this.manage.dialog.dismissCancel();
        this.manage.dialog = null;
    }
}
