/*
 * Click listener for the master_me avatar. bind attaches it, and each click that the debouncing
 * base lets through goes to MasterActivity.onClick, which may open the group chat.
 */
package britenex.buddha.master.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MasterActivity$$ViewBinder$3 extends DebouncingOnClickListener {
  final MasterActivity$$ViewBinder binder;
  final MasterActivity target;

  MasterActivity$$ViewBinder$3(MasterActivity$$ViewBinder binder, MasterActivity target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
