/*
 * Share item 0 of the older share dialog: it reports onItemSelected(0), then closes and clears
 * dialogNew when one is held; with no dialogNew the click only reaches the listener.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterf;

class DialogManage$5 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterf listener;

    DialogManage$5(DialogManage manage, ShareDialogInterf shareDialogInterf) {
        this.manage = manage;
        this.listener = shareDialogInterf;
    }

    @Override
    public void onClick(View v) {
        this.listener.onItemSelected(0);
        if (this.manage.dialogNew != null) {
            this.manage.dialogNew.close();
            this.manage.dialogNew = null;
        }
    }
}
