/*
 * Click handler that only dismisses the AlertDialog passed to its constructor and leaves the
 * activity untouched.
 */
package britenex.buddha.activity;

import android.app.AlertDialog;
import android.view.View;

class OtherUserCenterActivity$4 implements View.OnClickListener {
    final AlertDialog dialog;
    final OtherUserCenterActivity activity;

    OtherUserCenterActivity$4(OtherUserCenterActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Nothing else happens here, so this button acts as a plain close.
        this.dialog.dismiss();
    }
}
