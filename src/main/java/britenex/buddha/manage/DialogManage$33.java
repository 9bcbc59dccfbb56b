/*
 * Cancel button: onCancel reaches the listener while manage.dialog is still open, after which the
 * dialog is dismissed with dismissCancel and the shared field is set to null.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$33 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$33(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
        this.manage = manage;
        this.listener = shareDialogInterNew;
    }

    @Override
    public void onClick(View v) {
        this.listener.onCancel();
        this.manage.dialog.dismissCancel();
        this.manage.dialog = null;
    }
}
