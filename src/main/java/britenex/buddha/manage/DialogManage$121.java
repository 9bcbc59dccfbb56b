/*
 * Click handler that closes dialog when the field is set and otherwise does nothing, with no
 * listener notified.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$121 implements View.OnClickListener {
    final  DialogManage this$0;

    DialogManage$121(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onClick(View view) {
        if (this.this$0.dialog != null) {
            this.this$0.dialog.dismiss();
        }
    }
}
