/*
 * Closes the dialog with dismiss, then passes text3, text4, text5, text1 and text2, in that order,
 * to time1ClickListener if one is set. Note that text1 and text2 come after the other three.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$96 implements View.OnClickListener {
    final DialogManage this$0;

    DialogManage$96(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    public void onClick(View view) {
        this.this$0.dialog.dismiss();
        if (this.this$0.time1ClickListener != null) {
            this.this$0.time1ClickListener.onTimeClick(this.this$0.text3, this.this$0.text4, this.this$0.text5, this.this$0.text1, this.this$0.text2);
        }
    }
}
