/*
 * Closes the dialog with dismiss, then passes text3, text4 and text5 to timeClickListener if one
 * is set. Those fields hold whatever the wheel listeners last stored.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManage$88 implements View.OnClickListener {
    final DialogManage this$0;

    DialogManage$88(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    public void onClick(View view) {
        this.this$0.dialog.dismiss();
        if (this.this$0.timeClickListener != null) {
            this.this$0.timeClickListener.onTimeClick(this.this$0.text3, this.this$0.text4, this.this$0.text5);
        }
    }
}
