/*
 * Confirm click that closes dialog and reports three stored wheel values to time2ClickListener
 * when one is set.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$108 implements View.OnClickListener {
    final  DialogManage this$0;

    DialogManage$108(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onClick(View view) {
        this.this$0.dialog.dismiss();
        if (this.this$0.time2ClickListener != null) {
            // Arguments go in the order text5, text1, text2.
            this.this$0.time2ClickListener.onTimeSelected(this.this$0.text5, this.this$0.text1, this.this$0.text2);
        }
    }
}
