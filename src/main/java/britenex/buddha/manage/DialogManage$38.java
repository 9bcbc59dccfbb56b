package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

/**
 * Extra button: unlike most siblings, it dismisses before notifying the listener, so the
 * listener runs with the dialog already closed.
 */
class DialogManage$38 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$38(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
        this.manage = manage;
        this.listener = shareDialogInterNew;
    }

    @Override
    public void onClick(View v) {
        this.manage.dialog.dismissCancel();
        this.listener.onExtraClick();
        this.manage.dialog = null;
    }
}
