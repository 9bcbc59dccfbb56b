/*
 * Click handler that sends code 10 to btnTypeListener and only afterwards closes dialog, so the
 * listener acts while it is still showing.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$138 implements View.OnClickListener {
    final  DialogManage this$0;

    DialogManage$138(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onClick(View view) {
        if (this.this$0.btnTypeListener != null) {
            this.this$0.btnTypeListener.onButtonClick(10);
        }
        if (this.this$0.dialog != null) {
            this.this$0.dialog.dismissCancel();
        }
    }
}
