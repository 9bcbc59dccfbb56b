/*
 * Share-option button that passes code 2, then dismisses manage.dialog and nulls it; the listener
 * callback runs before dismissal, with the dialog still showing.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$42 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$42(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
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
