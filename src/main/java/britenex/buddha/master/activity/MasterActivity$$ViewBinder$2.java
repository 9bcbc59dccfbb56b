/*
 * Click listener for the title text button. bind attaches it, and each click that the debouncing
 * base lets through is forwarded to MasterActivity.onClick, which switches on the view id.
 */
package britenex.buddha.master.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MasterActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final MasterActivity$$ViewBinder binder;
  final MasterActivity target;

  MasterActivity$$ViewBinder$2(MasterActivity$$ViewBinder binder, MasterActivity target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
