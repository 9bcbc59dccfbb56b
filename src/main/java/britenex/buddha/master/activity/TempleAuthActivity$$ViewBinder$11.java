/*
 * Passes a debounced click on its view to the held activity's onViewClicked, with the tapped view
 * as the argument for that shared method.
 */
package britenex.buddha.master.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TempleAuthActivity$$ViewBinder$11 extends DebouncingOnClickListener {
  final TempleAuthActivity$$ViewBinder binder;
  final TempleAuthActivity target;

  TempleAuthActivity$$ViewBinder$11(TempleAuthActivity$$ViewBinder binder, TempleAuthActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // doClick runs only for clicks the debouncing base class accepts, so a second tap before
    // clicks are re-enabled is dropped.
    this.target.onViewClicked(view);
  }
}
