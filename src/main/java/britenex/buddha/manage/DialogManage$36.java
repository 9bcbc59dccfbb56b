/*
 * Share-option button reporting code 1 before it dismisses manage.dialog and nulls it; reordering
 * these steps would let the listener run with the dialog already gone.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$36 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$36(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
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
