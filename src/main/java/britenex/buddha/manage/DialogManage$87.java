/*
 * Closes the dialog with dismissCancel, then calls finish on the captured Activity. The dialog
 * therefore closes before the Activity finishes.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.view.View;

class DialogManage$87 implements View.OnClickListener {
    final DialogManage this$0;
    final Activity val$activity;

    DialogManage$87(DialogManage dialogManage, Activity activity) {
        this.this$0 = dialogManage;
        this.val$activity = activity;
    }

    public void onClick(View v) {
        this.this$0.dialog.dismissCancel();
        this.val$activity.finish();
    }
}
