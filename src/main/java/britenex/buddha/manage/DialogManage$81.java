/*
 * Closes the dialog with dismissCancel, then starts MasterNewActivity with the int extra "type"
 * set to 1. The captured activity is both the Intent's context and the caller of startActivity.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britenex.buddha.chat.activity.MasterNewActivity;

class DialogManage$81 implements View.OnClickListener {
    final DialogManage this$0;
    final Activity val$activity;

    DialogManage$81(DialogManage dialogManage, Activity activity) {
        this.this$0 = dialogManage;
        this.val$activity = activity;
    }

    public void onClick(View view) {
        this.this$0.dialog.dismissCancel();
        this.val$activity.startActivity(new Intent(this.val$activity, MasterNewActivity.class).putExtra("type", 1));
    }
}
