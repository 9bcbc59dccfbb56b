/*
 * Click listener for the rank fragment's rank_play_layout view. The DebouncingOnClickListener base
 * filters rapid repeat clicks, and each click it lets through goes to the target's onViewClicked,
 * which switches on the view id.
 */
package britenex.buddha.music.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MusicRanklFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  final MusicRanklFragment$$ViewBinder binder;

  final MusicRanklFragment target;

  MusicRanklFragment$$ViewBinder$2(MusicRanklFragment$$ViewBinder binder, MusicRanklFragment target) {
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
