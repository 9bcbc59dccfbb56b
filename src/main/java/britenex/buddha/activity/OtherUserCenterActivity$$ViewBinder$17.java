/*
 * Hands a debounced click straight to the activity's onViewClicked, passing along the view that
 * was clicked.
 */
package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OtherUserCenterActivity$$ViewBinder$17 extends DebouncingOnClickListener {
  final OtherUserCenterActivity$$ViewBinder binder;
  final OtherUserCenterActivity activity;
  
  OtherUserCenterActivity$$ViewBinder$17(OtherUserCenterActivity$$ViewBinder binder, OtherUserCenterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }
  
  /**
   * ButterKnife calls this only for clicks its debounce lets through, not for rapid repeat taps.
   */
  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
