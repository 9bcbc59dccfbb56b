/*
 * Share-option button reporting code 2 before calling dismissCancel on manage.dialog and setting
 * it to null; manage.dialog must be non-null because it is not checked.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$48 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$48(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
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
