/*
 * Click handler that closes dialog and then forwards the click to btn2Listener's second-button
 * callback when a listener is set.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$113 implements View.OnClickListener {
    final  DialogManage this$0;

    DialogManage$113(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onClick(View view) {
        this.this$0.dialog.dismissCancel();
        if (this.this$0.btn2Listener != null) {
            this.this$0.btn2Listener.onSecondButtonClick();
        }
    }
}
