/*
 * Click handler that dismisses dialogNew if one is set and then opens ZenCenterActivity from the
 * captured activity, with no login check.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britenex.buddha.lifo.ZenCenterActivity;

class DialogManage$147 implements View.OnClickListener {
    final  DialogManage this$0;

    final  Activity val$activity;

    DialogManage$147(DialogManage dialogManage, Activity activity) {
        this.this$0 = dialogManage;
        this.val$activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.this$0.dialogNew != null) {
            this.this$0.dialogNew.dismissDialog();
        }
        // The activity starts even when dialogNew was null.
        this.val$activity.startActivity(new Intent(this.val$activity, ZenCenterActivity.class));
    }
}
