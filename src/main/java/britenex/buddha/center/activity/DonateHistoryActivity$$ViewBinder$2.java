/*
 * Forwards a click on the title_img2 view to the activity's onViewClicked, passing the view so
 * that its id picks the branch; ButterKnife's debouncing base class filters out rapid repeats.
 */
package britenex.buddha.center.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DonateHistoryActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final DonateHistoryActivity$$ViewBinder binder;
  final DonateHistoryActivity target;

  DonateHistoryActivity$$ViewBinder$2(DonateHistoryActivity$$ViewBinder binder, DonateHistoryActivity donateHistoryActivity) {
    this.binder = binder;
    this.target = donateHistoryActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
