/*
 * Share-option button reporting code 1, then dismissing manage.dialog and nulling the field so the
 * manager drops its reference to the dialog that was just closed.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$49 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$49(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
        this.manage = manage;
        this.listener = shareDialogInterNew;
    }

    @Override
    public void onClick(View v) {
        this.listener.onShareTypeSelected(1);
        this.manage.dialog.dismissCancel();
        this.manage.dialog = null;
    }
}
