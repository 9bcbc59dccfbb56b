/*
 * Click handler that reports a cancel to the share callback, then closes the manager's dialog and
 * sets the field to null.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

// Fires the cancel callback and closes the dialog
class DialogManage$20 implements View.OnClickListener {

    final DialogManage manage;
    final ShareDialogInterNew shareDialog;

    DialogManage$20(DialogManage manage, ShareDialogInterNew shareDialog) {
        this.manage = manage;
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        shareDialog.onCancel();
        // The dialog must be non-null here. It is cleared only after closing, so the field no
        // longer points at the closed dialog.
        manage.dialog.dismissCancel();
        manage.dialog = null;
    }

}
