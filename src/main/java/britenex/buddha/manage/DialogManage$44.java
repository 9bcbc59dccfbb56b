/*
 * Share-option button that passes code 0 to the listener, then dismisses manage.dialog and sets
 * the field to null so no closed dialog stays referenced.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$44 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$44(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
        this.manage = manage;
        this.listener = shareDialogInterNew;
    }

    @Override
    public void onClick(View v) {
        this.listener.onShareTypeSelected(0);
        this.manage.dialog.dismissCancel();
        this.manage.dialog = null;
    }
}
