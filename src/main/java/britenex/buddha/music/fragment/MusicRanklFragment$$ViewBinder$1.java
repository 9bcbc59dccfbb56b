/*
 * Click listener for the rank fragment's sheet_manager view. The DebouncingOnClickListener base
 * filters rapid repeat clicks, and each click it lets through is passed to the target's
 * onViewClicked with the clicked view.
 */
package britenex.buddha.music.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MusicRanklFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final MusicRanklFragment$$ViewBinder binder;

  final MusicRanklFragment target;

  MusicRanklFragment$$ViewBinder$1(MusicRanklFragment$$ViewBinder binder, MusicRanklFragment target) {
    super();
    this.binder = binder;
    this.target = target;
  }
  
  @Override
  public void doClick(View view)
  {
    target.onViewClicked(view);
  }
}
