/*
 * Share item 3 of the older share dialog: it reports onItemSelected(3), then closes dialogNew and
 * clears it when one is held; with no dialogNew the click only notifies.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterf;

class DialogManage$7 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterf listener;

    DialogManage$7(DialogManage manage, ShareDialogInterf shareDialogInterf) {
        this.manage = manage;
        this.listener = shareDialogInterf;
    }

    @Override
    public void onClick(View v) {
        this.listener.onItemSelected(3);
        if (this.manage.dialogNew != null) {
            this.manage.dialogNew.close();
            this.manage.dialogNew = null;
        }
    }
}
