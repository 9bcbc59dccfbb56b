/*
 * Closes the dialog, then passes 11 to the listener captured at construction. There is no null
 * check, so that listener must be non-null.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$85 implements View.OnClickListener {
    final DialogManage this$0;
    final DialogManage.OnBtnTypeListener val$listener;

    DialogManage$85(DialogManage dialogManage, DialogManage.OnBtnTypeListener p) {
        this.this$0 = dialogManage;
        this.val$listener = p;
    }

    public void onClick(View v) {
        this.this$0.dialog.dismissCancel();
        this.val$listener.onTypeSelected(11);
    }
}
