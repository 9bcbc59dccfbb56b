/*
 * Confirm click that closes dialog and hands five stored wheel values to time1ClickListener when
 * one is set.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$101 implements View.OnClickListener {
    final  DialogManage this$0;

    DialogManage$101(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onClick(View view) {
        this.this$0.dialog.dismiss();
        if (this.this$0.time1ClickListener != null) {
            // Values go in the order text3, text4, text5, text1, text2, not in field order.
            this.this$0.time1ClickListener.onTimeSelected(this.this$0.text3, this.this$0.text4, this.this$0.text5, this.this$0.text1, this.this$0.text2);
        }
    }
}
