/*
 * Cancel button of the share dialog: it calls onCancel on the listener first, then dismisses
 * manage.dialog and clears the field, so dialog must be non-null when clicked.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$27 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$27(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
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
