/*
 * Share item 2 of the older share dialog: it reports onItemSelected(2), then closes dialogNew and
 * nulls it, skipping the close when no dialogNew is held, so such a click only notifies.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterf;

class DialogManage$3 implements View.OnClickListener {
    final DialogManage manage;
    final ShareDialogInterf listener;

    DialogManage$3(DialogManage manage, ShareDialogInterf shareDialogInterf) {
        this.manage = manage;
        this.listener = shareDialogInterf;
    }

    @Override
    public void onClick(View v) {
        this.listener.onItemSelected(2);
        if (this.manage.dialogNew != null) {
            this.manage.dialogNew.close();
            this.manage.dialogNew = null;
        }
    }
}
