/*
 * Click handler for a dialog button that shows a fixed toast text and then dismisses the dialog it
 * was built with.
 */
package britenex.buddha.activity;

import android.app.AlertDialog;
import android.view.View;

class OtherUserCenterActivity$3 implements View.OnClickListener {
    final AlertDialog dialog;
    final OtherUserCenterActivity activity;

    OtherUserCenterActivity$3(OtherUserCenterActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.showToast("分享页面缺失");
        // Dismissing after showToast is safe for the message, since a toast is shown apart from
        // the dialog.
        this.dialog.dismiss();
    }
}
