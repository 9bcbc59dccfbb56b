/*
 * Share-option button that passes code 1, then calls dismissCancel on manage.dialog and clears the
 * field; manage.dialog is not null-checked, so it must be set.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$43 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$43(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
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
