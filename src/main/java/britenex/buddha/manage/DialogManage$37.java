/*
 * Share-option button reporting code 0, then dismissing manage.dialog and setting it to null; the
 * listener is told first, while the dialog is still on screen.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$37 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$37(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
        this.manage = manage;
        this.listener = shareDialogInterNew;
    }

    @Override
    public void onClick(View v) {
        this.listener.onShareTypeSelected(0);
        this.manage.dialog.dismissCancel();
        this.manage.dialog = null;
    }
}
