package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

/**
 * Share-dialog button that reports the dynamic click, then dismisses the dialog and clears the shared field
 * so later handlers find no stale dialog.
 */
class DialogManage$26 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$26(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
        this.manage = manage;
        this.listener = shareDialogInterNew;
    }

    @Override
    public void onClick(View v) {
        this.listener.onDynamicClick();
        this.manage.dialog.dismissCancel();
        this.manage.dialog = null;
    }
}
