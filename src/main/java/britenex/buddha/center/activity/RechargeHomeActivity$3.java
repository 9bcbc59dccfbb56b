/*
 * Handles the second option that showPayDialog registers, starting the recharge with pay type 2
 * and the current selectedAmount.
 */
package britenex.buddha.center.activity;

import android.view.View;

class RechargeHomeActivity$3 implements View.OnClickListener {
final RechargeHomeActivity activity;

RechargeHomeActivity$3(RechargeHomeActivity activity) {
this.activity  = activity;
}

@Override
public void onClick(View v) {
this.activity.startRecharge(2);
}
}
