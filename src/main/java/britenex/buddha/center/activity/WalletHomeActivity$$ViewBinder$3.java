/*
 * Click listener for the recharge button. The debouncing base class drops rapid repeat clicks, and
 * doClick passes the view to the activity's onViewClicked, which branches on its id.
 */
package britenex.buddha.center.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletHomeActivity$$ViewBinder$3 extends DebouncingOnClickListener {
  final WalletHomeActivity$$ViewBinder this$0;
  final WalletHomeActivity val$target;

  WalletHomeActivity$$ViewBinder$3(WalletHomeActivity$$ViewBinder this$0, WalletHomeActivity val$target) {
    this.this$0 = this$0;
    this.val$target = val$target;
  }

  @Override
  public void doClick(View p0) {
    this.val$target.onViewClicked(p0);
  }
}
