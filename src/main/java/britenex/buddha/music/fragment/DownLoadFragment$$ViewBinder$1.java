/*
 * Click listener that passes each click to the fragment's onViewClicked; ButterKnife's
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package britenex.buddha.music.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownLoadFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final DownLoadFragment$$ViewBinder binder;

  final DownLoadFragment target;

  DownLoadFragment$$ViewBinder$1(DownLoadFragment$$ViewBinder binder, DownLoadFragment target)
  {
    this.binder = binder; this.target = target; }
  @Override
  public void doClick(View view) { this.target.onViewClicked(view); }


}
