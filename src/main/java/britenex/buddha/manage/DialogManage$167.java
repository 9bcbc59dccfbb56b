/*
 * Click handler that starts AuthenticationActivity with a bundle whose "userType" is the string
 * "1", then dismisses the dialog captured at construction.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import britenex.buddha.login.activity.AuthenticationActivity;
import britenex.buddha.utils.ActivityUtil;

// Opens AuthenticationActivity with userType "1" and dismisses the dialog
class DialogManage$167 implements View.OnClickListener {

    final DialogManage manage;
    final Activity activity;
    final Dialog dialog;

    DialogManage$167(DialogManage manage, Activity activity, Dialog dialog) {
        this.manage = manage;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle  = new Bundle();
        // The value is put as a String, so the receiver must read it with getString. getInt would
        // return its default instead.
        bundle.putString("userType","1");

        ActivityUtil.startActivity(activity, AuthenticationActivity.class, bundle);
        // Dismissal comes after the start call. A null dialog skips only this step.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
