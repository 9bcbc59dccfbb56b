/*
 * Share-option button sending code 2 first, then closing manage.dialog with dismissCancel and
 * clearing the field so the manager holds no reference to the closed dialog.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$35 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$35(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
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
