/*
 * Click handler that closes dialog and then passes code 10 to btnTypeListener, skipping the call
 * when no listener is registered.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$107 implements View.OnClickListener {
    final  DialogManage this$0;

    DialogManage$107(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onClick(View view) {
        this.this$0.dialog.dismissCancel();
        if (this.this$0.btnTypeListener != null) {
            this.this$0.btnTypeListener.onButtonClick(10);
        }
    }
}
