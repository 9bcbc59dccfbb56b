/*
 * Click handler that reports share type 1 to the callback, then closes the manager's dialog and
 * clears the field.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

// Passes share type 1 to the callback and closes the dialog
class DialogManage$16 implements View.OnClickListener {

    final DialogManage manage;
    final ShareDialogInterNew shareDialog;

    DialogManage$16(DialogManage manage, ShareDialogInterNew shareDialog) {
        this.manage = manage;
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        // The callback runs while the field still holds the dialog. The field is cleared only
        // after dismissCancel returns.
        shareDialog.onShareTypeSelected(1);
        manage.dialog.dismissCancel();
        manage.dialog = null;
    }

}
