/*
 * Click handler that reports item 3 to the ShareDialogInterf callback, then closes dialogNew and
 * clears that field.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterf;

// Passes item 3 to the callback and closes dialogNew
class DialogManage$2 implements View.OnClickListener {

    final DialogManage manage;
    final ShareDialogInterf shareDialog;

    DialogManage$2(DialogManage manage, ShareDialogInterf shareDialog) {
        this.manage = manage;
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        // The callback runs even when dialogNew is already null. Only closing and clearing the
        // dialog depend on it.
        shareDialog.onItemSelected(3);
        if (manage.dialogNew != null) {
            manage.dialogNew.onNegativeClick();
            manage.dialogNew = null;
        }
    }

}
