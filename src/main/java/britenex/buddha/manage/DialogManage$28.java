/*
 * Share-option button that passes code 3 to the listener, then dismisses manage.dialog and sets it
 * to null, so the listener runs while the dialog is still open.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$28 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$28(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
        this.manage = manage;
        this.listener = shareDialogInterNew;
    }

    @Override
    public void onClick(View v) {
        this.listener.onShareTypeSelected(3);
        this.manage.dialog.dismissCancel();
        this.manage.dialog = null;
    }
}
