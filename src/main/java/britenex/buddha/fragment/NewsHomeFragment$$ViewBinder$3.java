/*
 * Click listener that ViewBinder attaches to the title_text1 view. The debouncing base class
 * filters rapid repeat clicks and forwards each accepted click, with its view, to the fragment's
 * onViewClicked.
 */
package britenex.buddha.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewsHomeFragment$$ViewBinder$3 extends DebouncingOnClickListener {
  final NewsHomeFragment$$ViewBinder binder;
  final NewsHomeFragment target;

  NewsHomeFragment$$ViewBinder$3(NewsHomeFragment$$ViewBinder binder, NewsHomeFragment target) {
    super();
    this.binder = binder;
    this.target = target;
    return;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
    return;
  }
}
