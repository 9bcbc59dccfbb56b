/*
 * Share item 1 of the older share dialog: onItemSelected(1) is reported, then dialogNew is closed
 * and cleared only if one is held, so a click without dialogNew only notifies the listener.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterf;

class DialogManage$4 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterf listener;

    DialogManage$4(DialogManage manage, ShareDialogInterf shareDialogInterf) {
        this.manage = manage;
        this.listener = shareDialogInterf;
    }

    @Override
    public void onClick(View v) {
        this.listener.onItemSelected(1);
        if (this.manage.dialogNew != null) {
            this.manage.dialogNew.close();
            this.manage.dialogNew = null;
        }
    }
}
