/*
 * Click listener the binder attaches to the ll_fotang_back view; each doClick from the
 * DebouncingOnClickListener base passes the clicked view to the activity's onViewClicked.
 */
package britenex.buddha.fotang.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FoTangCustomActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final FoTangCustomActivity$$ViewBinder binder;
  final FoTangCustomActivity target;

  FoTangCustomActivity$$ViewBinder$2(FoTangCustomActivity$$ViewBinder binder, FoTangCustomActivity target) {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
