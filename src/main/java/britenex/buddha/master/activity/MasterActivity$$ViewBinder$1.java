/*
 * Click listener for the back button. MasterActivity$$ViewBinder.bind attaches it, and each click
 * that the DebouncingOnClickListener base lets through goes to the activity's onClick.
 */
package britenex.buddha.master.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MasterActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final MasterActivity$$ViewBinder binder;
  final MasterActivity target;

  MasterActivity$$ViewBinder$1(MasterActivity$$ViewBinder binder, MasterActivity target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
