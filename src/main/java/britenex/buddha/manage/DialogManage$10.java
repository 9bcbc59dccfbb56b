/*
 * Click handler that reports item 0 to the share listener, then dismisses the manager's dialogNew
 * if one is set.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterf;

class DialogManage$10 implements View.OnClickListener {
    final  DialogManage this$0;

    final  ShareDialogInterf val$shareListener;

    DialogManage$10(DialogManage dialogManage, ShareDialogInterf shareDialogInterf) {
        this.this$0 = dialogManage;
        this.val$shareListener = shareDialogInterf;
    }

    @Override
    public void onClick(View view) {
        this.val$shareListener.onItemSelected(0);
        if (this.this$0.dialogNew != null) {
            this.this$0.dialogNew.dismissDialog();
            // Nulling the field means the next show has to build a new dialog.
            this.this$0.dialogNew = null;
        }
    }
}
