/*
 * Share-option button that reports code 0 to the listener, then dismisses manage.dialog and resets
 * it to null; notification always comes before dismissal in this handler.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManage$31 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterNew listener;

    DialogManage$31(DialogManage manage, ShareDialogInterNew shareDialogInterNew) {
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
