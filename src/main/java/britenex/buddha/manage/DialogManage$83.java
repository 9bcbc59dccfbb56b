/*
 * Closes the dialog with dismissCancel, then shows a short toast with the R.string.wait_temple
 * text. The captured activity provides the toast's context and resolves the string.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;

class DialogManage$83 implements View.OnClickListener {
    final DialogManage this$0;
    final Activity val$activity;

    DialogManage$83(DialogManage dialogManage, Activity activity) {
        this.this$0 = dialogManage;
        this.val$activity = activity;
    }

    public void onClick(View view) {
        this.this$0.dialog.dismissCancel();
        Toast.makeText(this.val$activity, this.val$activity.getString(R.string.wait_temple), Toast.LENGTH_SHORT).show();
    }
}
