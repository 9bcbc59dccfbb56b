/*
 * Share-option button that reports code 1, then calls dismissCancel on manage.dialog and clears
 * the field; manage.dialog must be set at click time, as it is not checked.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$30 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$30(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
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
