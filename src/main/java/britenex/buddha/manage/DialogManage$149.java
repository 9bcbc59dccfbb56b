/*
 * Click handler that saves a boolean preference, closes the manager's dialog and then reports a
 * cancel to btn2Listener. The preference is written first, so it is saved even when neither the
 * dialog nor the listener is set.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.utils.SpUtil;

// Saves the exit_appraise flag, dismisses the dialog and fires the cancel callback
class DialogManage$149 implements View.OnClickListener {

    final DialogManage manage;
    final Activity activity;

    DialogManage$149(DialogManage manage, Activity activity) {
        this.manage = manage;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
         // The stored value is the inverse of appraiseShowing: a false flag stores true, and a
         // true flag stores false.
         if (!manage.appraiseShowing) {
             SpUtil.putBoolean(activity, activity.getString(R.string.exit_appraise), true);
         } else {
             SpUtil.putBoolean(activity, activity.getString(R.string.exit_appraise), false);
         }
        if (manage.dialog != null) {
            manage.dialog.dismissCancel();
        }
        if (manage.btn2Listener != null) {
            manage.btn2Listener.onCancel();
        }
    }

}
