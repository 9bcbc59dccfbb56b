/*
 * Same forwarding listener as the first one, used for a second view so each clickable view gets
 * its own instance calling the activity's onClick.
 */
package britenex.buddha.lifo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeritCenterActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final MeritCenterActivity$$ViewBinder binder;
  final MeritCenterActivity target;
  
  MeritCenterActivity$$ViewBinder$2(MeritCenterActivity$$ViewBinder binder, MeritCenterActivity activity)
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
