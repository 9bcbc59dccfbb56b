/*
 * Click handler that reports share type 2 to the callback, then closes the manager's dialog and
 * clears the field.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

// Passes share type 2 to the callback and closes the dialog
class DialogManage$15 implements View.OnClickListener {

    final DialogManage manage;
    final ShareDialogInterNew shareDialog;

    DialogManage$15(DialogManage manage, ShareDialogInterNew shareDialog) {
        this.manage = manage;
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismissCancel. The field is set to null afterwards, so the
        // manager stops pointing at the closed dialog.
        shareDialog.onShareTypeSelected(2);
        manage.dialog.dismissCancel();
        manage.dialog = null;
    }

}
