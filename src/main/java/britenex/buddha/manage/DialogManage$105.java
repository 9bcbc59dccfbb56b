/*
 * Click handler that closes dialog, lets btnListener react if one is set, and then finishes the
 * captured activity.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.view.View;

class DialogManage$105 implements View.OnClickListener {
    final  DialogManage this$0;

    final  Activity val$activity;

    DialogManage$105(DialogManage dialogManage, Activity activity) {
        this.this$0 = dialogManage;
        this.val$activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.this$0.dialog.dismissCancel();
        if (this.this$0.btnListener != null) {
            this.this$0.btnListener.onButtonClick();
        }
        // Finish runs even when no listener is set.
        this.val$activity.finish();
    }
}
