/*
 * Starts ReportUserActivity with the activity's userCode under the extra key user_code, then
 * dismisses the dialog the button belongs to.
 */
package britenex.buddha.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import britenex.buddha.gongxiu.activity.ReportUserActivity;

class OtherUserCenterActivity$5 implements View.OnClickListener {
    final AlertDialog dialog;
    final OtherUserCenterActivity activity;

    OtherUserCenterActivity$5(OtherUserCenterActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // userCode is read when the click happens, so the extra carries the activity's value at
        // that moment, not its value when the dialog was built.
        this.activity.startActivity(new Intent(this.activity, ReportUserActivity.class).putExtra("user_code", this.activity.userCode));
        this.dialog.dismiss();
    }
}
