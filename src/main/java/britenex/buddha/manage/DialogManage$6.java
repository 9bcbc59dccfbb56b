/*
 * Cancel button of the older share dialog: it calls onCancel on the listener, then closes
 * dialogNew and sets it to null, skipping both steps when dialogNew is already null.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterf;

class DialogManage$6 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterf listener;

    DialogManage$6(DialogManage manage, ShareDialogInterf shareDialogInterf) {
        this.manage = manage;
        this.listener = shareDialogInterf;
    }

    @Override
    public void onClick(View v) {
        this.listener.onCancel();
        if (this.manage.dialogNew != null) {
            this.manage.dialogNew.close();
            this.manage.dialogNew = null;
        }
    }
}
