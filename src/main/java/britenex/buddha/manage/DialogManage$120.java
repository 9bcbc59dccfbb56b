/*
 * Click handler that dismisses dialog when it is set, then reports code 10 to btnTypeListener if a
 * listener is registered.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$120 implements View.OnClickListener {
    final  DialogManage this$0;

    DialogManage$120(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onClick(View view) {
        if (this.this$0.dialog != null) {
            this.this$0.dialog.dismiss();
        }
        if (this.this$0.btnTypeListener != null) {
            this.this$0.btnTypeListener.onButtonClick(10);
        }
    }
}
