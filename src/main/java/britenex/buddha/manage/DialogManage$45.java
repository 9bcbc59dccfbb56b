package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

/**
 * Dynamic button: the listener hears the click before dismissal, and the dialog field is reset
 * afterwards so it is not reused.
 */
class DialogManage$45 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$45(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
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
