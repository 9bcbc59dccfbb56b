/*
 * Click listener that the view binder puts on recharge_btn_500. Each debounced click is handed to
 * the activity's shared click handler.
 */
package britenex.buddha.center.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeHomeActivity$$ViewBinder$3 extends DebouncingOnClickListener {
final RechargeHomeActivity$$ViewBinder binder;

final RechargeHomeActivity activity;

RechargeHomeActivity$$ViewBinder$3(RechargeHomeActivity$$ViewBinder binder, RechargeHomeActivity activity) {
this.binder  = binder;

this.activity  = activity;
}

@Override
public void doClick(View view) {
// For this id, onViewClicked calls selectAmount(500) and hides the keyboard.
activity.onViewClicked(view);
}
}
