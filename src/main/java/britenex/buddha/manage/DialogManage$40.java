/*
 * Cancel button that notifies onCancel, then dismisses manage.dialog and clears it; the dialog
 * field is used unchecked, so it must be non-null when this runs.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$40 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$40(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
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
