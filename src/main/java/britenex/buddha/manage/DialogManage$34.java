/*
 * Share-option button sending code 3 to the listener, then dismissing manage.dialog and nulling
 * the field; the dialog is dereferenced without a check, so it must exist.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$34 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$34(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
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
