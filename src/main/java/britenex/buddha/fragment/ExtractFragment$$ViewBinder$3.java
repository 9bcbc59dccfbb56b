/*
 * Click listener for the second title image. DebouncingOnClickListener drops repeated taps that
 * come too close together, and each accepted click goes to ExtractFragment.onViewClicked.
 */
package britenex.buddha.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExtractFragment$$ViewBinder$3 extends DebouncingOnClickListener {
  final ExtractFragment$$ViewBinder binder;
  final ExtractFragment target;

  ExtractFragment$$ViewBinder$3(ExtractFragment$$ViewBinder binder, ExtractFragment extractFragment) {
    this.binder = binder;
    this.target = extractFragment;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
