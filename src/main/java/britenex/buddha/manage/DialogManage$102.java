/*
 * Cancel click that only dismisses dialog, leaving the stored wheel values unreported to any
 * listener.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$102 implements View.OnClickListener {
    final  DialogManage this$0;

    DialogManage$102(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onClick(View view) {
        this.this$0.dialog.dismiss();
    }
}
