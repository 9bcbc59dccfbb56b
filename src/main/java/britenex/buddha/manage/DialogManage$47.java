/*
 * Share-option button reporting code 3, then dismissing manage.dialog and clearing it, so the
 * listener always sees the dialog still open during its callback.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$47 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$47(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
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
