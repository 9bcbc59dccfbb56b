/*
 * Click handler that lets the user into MasterAuthActivity based on the fan count and merit read
 * from MainApplication.userInfo at click time. Fans are checked first, so a user who is short on
 * both is told only about fans.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.master.activity.MasterAuthActivity;
import britenex.buddha.utils.ActivityUtil;

// Opens MasterAuthActivity once the user has at least 10 fans and 200 merit, otherwise tells what is missing
class DialogManage$166 implements View.OnClickListener {

    final DialogManage manage;
    final Activity activity;
    final Dialog dialog;

    DialogManage$166(DialogManage manage, Activity activity, Dialog dialog) {
        this.manage = manage;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        int fansNum = MainApplication.userInfo.getFansCount();
        int merit = MainApplication.userInfo.getMerit();

        if(fansNum < 10)
        {
            // The alert gives the number of fans still needed. For example, 7 fans formats as 10 -
            // 7 = 3.
            manage.showAlert(activity, String.format(activity.getString(R.string.shanzhishi_author),10-fansNum));
        }else {
            if(merit < 200){
                // Reached only once the user has at least 10 fans. For example, merit 150 formats
                // as 200 - 150 = 50.
                manage.showAlert(activity, String.format(activity.getString(R.string.shanzhishi_author_gongde),200-merit));
            }else {
                ActivityUtil.startActivity(activity, MasterAuthActivity.class);
            }
        }
        // This runs after every branch, so the dialog closes whether an alert was shown or the
        // activity was started.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
