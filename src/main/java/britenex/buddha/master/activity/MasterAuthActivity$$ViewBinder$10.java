/*
 * Sends debounced clicks on another bound view to the same onViewClicked handler in the activity,
 * unchanged.
 */
package britenex.buddha.master.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MasterAuthActivity$$ViewBinder$10 extends DebouncingOnClickListener {
  final MasterAuthActivity$$ViewBinder binder;
  
  /**
   * Only this reference is read when a click arrives; the binder is stored alongside it.
   */
  final MasterAuthActivity target;
  
  MasterAuthActivity$$ViewBinder$10(MasterAuthActivity$$ViewBinder binder, MasterAuthActivity target) {
    this.binder = binder;
    this.target = target;
  }
  
  @Override
  public void doClick(View p1) {
    this.target.onViewClicked(p1);
  }
}
