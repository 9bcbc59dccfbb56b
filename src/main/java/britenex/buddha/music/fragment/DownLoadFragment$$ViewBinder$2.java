/*
 * Second click listener, built for the play-all layout; like the first, it routes each debounced
 * click to the fragment's onViewClicked.
 */
package britenex.buddha.music.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownLoadFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  final DownLoadFragment$$ViewBinder binder;

  final DownLoadFragment target;

  DownLoadFragment$$ViewBinder$2(DownLoadFragment$$ViewBinder binder, DownLoadFragment target)
  {
    this.binder = binder; this.target = target; }
  @Override
  public void doClick(View view) { this.target.onViewClicked(view); }


}
