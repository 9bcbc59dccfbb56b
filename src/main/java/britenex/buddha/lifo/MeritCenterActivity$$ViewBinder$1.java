/*
 * Forwards each click that the debouncing base class passes on to the bound activity's onClick,
 * holding the binder and activity it was created with.
 */
package britenex.buddha.lifo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeritCenterActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final MeritCenterActivity$$ViewBinder binder;
  final MeritCenterActivity target;
  
  MeritCenterActivity$$ViewBinder$1(MeritCenterActivity$$ViewBinder binder, MeritCenterActivity activity)
  {
    this.binder = binder;
    this.target = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    target.onClick(view);
  }
}
