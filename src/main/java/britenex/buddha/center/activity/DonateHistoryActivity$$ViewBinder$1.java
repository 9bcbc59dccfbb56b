/*
 * Forwards a click on the title_back view to the activity's onViewClicked, which finishes the
 * screen; ButterKnife's debouncing base class filters out rapid repeat clicks first.
 */
package britenex.buddha.center.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DonateHistoryActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final DonateHistoryActivity$$ViewBinder binder;
  final DonateHistoryActivity target;

  DonateHistoryActivity$$ViewBinder$1(DonateHistoryActivity$$ViewBinder binder, DonateHistoryActivity donateHistoryActivity) {
    this.binder = binder;
    this.target = donateHistoryActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
