/*
 * Click handler that closes dialog first and only then reports code 10 to btnTypeListener; each
 * step is skipped when its field is null.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$128 implements View.OnClickListener {
    final  DialogManage this$0;

    DialogManage$128(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onClick(View view) {
        if (this.this$0.dialog != null) {
            this.this$0.dialog.dismissCancel();
        }
        if (this.this$0.btnTypeListener != null) {
            this.this$0.btnTypeListener.onButtonClick(10);
        }
    }
}
