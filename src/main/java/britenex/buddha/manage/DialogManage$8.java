/*
 * Reports choice 2 to the captured ShareDialogInterf, then closes dialogNew and sets it to null if
 * it is open. A later click finds null and skips the close, but it still calls the listener.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterf;

class DialogManage$8 implements View.OnClickListener {
    final DialogManage this$0;
    final ShareDialogInterf val$listener;

    DialogManage$8(DialogManage dialogManage, ShareDialogInterf shareDialogInterf) {
        this.this$0 = dialogManage;
        this.val$listener = shareDialogInterf;
    }

    public void onClick(View v) {
        this.val$listener.onItemSelected(2);
        if (this.this$0.dialogNew != null) {
            this.this$0.dialogNew.close();
            this.this$0.dialogNew = null;
        }
    }
}
