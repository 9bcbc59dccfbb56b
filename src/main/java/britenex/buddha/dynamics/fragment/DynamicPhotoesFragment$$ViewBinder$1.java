/*
 * Click listener that keeps the binder and the target fragment it was built with, and passes each
 * click that the debouncing base class lets through to the fragment's onViewClicked.
 */
package britenex.buddha.dynamics.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DynamicPhotoesFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final DynamicPhotoesFragment$$ViewBinder binder;
  final DynamicPhotoesFragment target;

  DynamicPhotoesFragment$$ViewBinder$1(DynamicPhotoesFragment$$ViewBinder binder, DynamicPhotoesFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
