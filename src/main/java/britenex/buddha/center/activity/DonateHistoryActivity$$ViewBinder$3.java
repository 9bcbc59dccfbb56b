/*
 * Forwards a click on the empty-state view to the activity's onViewClicked, which asks the
 * presenter to reload the list; ButterKnife's debouncing base class drops rapid repeat clicks.
 */
package britenex.buddha.center.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DonateHistoryActivity$$ViewBinder$3 extends DebouncingOnClickListener {
  final DonateHistoryActivity$$ViewBinder binder;
  final DonateHistoryActivity target;

  DonateHistoryActivity$$ViewBinder$3(DonateHistoryActivity$$ViewBinder binder, DonateHistoryActivity donateHistoryActivity) {
    this.binder = binder;
    this.target = donateHistoryActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
