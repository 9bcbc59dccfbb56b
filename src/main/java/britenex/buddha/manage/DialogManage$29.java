/*
 * Share-option button that reports code 2 to the listener before dismissing manage.dialog and
 * nulling it; the listener therefore sees the dialog still showing when it runs.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$29 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$29(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
        this.manage = manage;
        this.listener = shareDialogInterNew;
    }

    @Override
    public void onClick(View v) {
        this.listener.onShareTypeSelected(2);
        this.manage.dialog.dismissCancel();
        this.manage.dialog = null;
    }
}
