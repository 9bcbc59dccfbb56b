/*
 * Share-option button that passes code 3 to the listener and only afterwards dismisses
 * manage.dialog and resets the field to null, leaving no reference to the closed dialog.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$41 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$41(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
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
