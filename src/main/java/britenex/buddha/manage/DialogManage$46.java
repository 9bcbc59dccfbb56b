/*
 * Cancel button that first calls onCancel, then dismisses manage.dialog via dismissCancel and
 * nulls the field; the dialog must be present, as it is used unchecked.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$46 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$46(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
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
