/*
 * Click handler that starts TempleAuthActivity with no extras, then dismisses the dialog passed in
 * at construction.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import britenex.buddha.master.activity.TempleAuthActivity;
import britenex.buddha.utils.ActivityUtil;

// Opens TempleAuthActivity and dismisses the dialog
class DialogManage$168 implements View.OnClickListener {

    final DialogManage manage;
    final Activity activity;
    final Dialog dialog;

    DialogManage$168(DialogManage manage, Activity activity, Dialog dialog) {
        this.manage = manage;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ActivityUtil.startActivity(activity, TempleAuthActivity.class);
        // The dialog is the one captured when the handler was built, not one read from the
        // manager, and a null dialog skips the call.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
