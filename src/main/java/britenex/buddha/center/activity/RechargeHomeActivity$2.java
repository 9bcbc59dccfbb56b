/*
 * Handles the pay dialog's pay_cancle view by cancelling the dialog that the activity keeps in
 * rechargeDialog.
 */
package britenex.buddha.center.activity;

import android.view.View;

class RechargeHomeActivity$2 implements View.OnClickListener {
final RechargeHomeActivity activity;

RechargeHomeActivity$2(RechargeHomeActivity activity) {
this.activity  = activity;
}

@Override
public void onClick(View v) {
this.activity.rechargeDialog.cancel();
}
}
