/*
 * Handles the first option that showPayDialog registers, starting the recharge with pay type 1 and
 * the current selectedAmount.
 */
package britenex.buddha.center.activity;

import android.view.View;

class RechargeHomeActivity$4 implements View.OnClickListener {
final RechargeHomeActivity activity;

RechargeHomeActivity$4(RechargeHomeActivity activity) {
this.activity  = activity;
}

@Override
public void onClick(View v) {
this.activity.startRecharge(1);
}
}
