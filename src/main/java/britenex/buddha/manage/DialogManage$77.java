/*
 * Closes the dialog with dismissCancel, then passes 10 to btnTypeListener if one is set; the field
 * is read at click time.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$77 implements View.OnClickListener {
    final DialogManage this$0;

    DialogManage$77(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    public void onClick(View view) {
        this.this$0.dialog.dismissCancel();
        if (this.this$0.btnTypeListener != null) {
            this.this$0.btnTypeListener.onTypeSelected(10);
        }
    }
}
