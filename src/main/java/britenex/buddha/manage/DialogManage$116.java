/*
 * Click handler that only closes dialog via dismissCancel, notifying no listener and posting no
 * event.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$116 implements View.OnClickListener {
    final  DialogManage this$0;

    DialogManage$116(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onClick(View view) {
        this.this$0.dialog.dismissCancel();
    }
}
