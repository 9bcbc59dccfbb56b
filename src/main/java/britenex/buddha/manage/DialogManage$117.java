/*
 * Dismiss listener that opens a second prompt dialog on the captured activity as soon as the first
 * one closes.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.DialogInterface;

import britenex.buddha.R;

class DialogManage$117 implements DialogInterface.OnDismissListener {
    final  DialogManage this$0;

    final  Activity val$activity;

    DialogManage$117(DialogManage dialogManage, Activity activity) {
        this.this$0 = dialogManage;
        this.val$activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Running in onDismiss puts the new prompt after the old dialog has closed.
        this.this$0.showPromptDialogWithStyle(this.val$activity, R.drawable.prompt_meditation_sliding_bg, "prompt_meditation_bg_dialog", true);
    }
}
