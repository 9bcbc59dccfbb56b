/*
 * Click handler that reports code 12 to btnTypeListener before closing dialog, so the listener
 * runs while the dialog is still open.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$123 implements View.OnClickListener {
    final  DialogManage this$0;

    DialogManage$123(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onClick(View view) {
        if (this.this$0.btnTypeListener != null) {
            this.this$0.btnTypeListener.onButtonClick(12);
        }
        if (this.this$0.dialog != null) {
            this.this$0.dialog.dismissCancel();
        }
    }
}
