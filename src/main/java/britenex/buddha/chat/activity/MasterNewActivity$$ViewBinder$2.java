/*
 * Click listener the binder attaches to the title_text1 view; ButterKnife's debouncing base drops
 * rapid repeat taps and passes each accepted click to the activity's onClick.
 */
package britenex.buddha.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MasterNewActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final MasterNewActivity$$ViewBinder binder;
  final MasterNewActivity target;
  
  MasterNewActivity$$ViewBinder$2(MasterNewActivity$$ViewBinder binder, MasterNewActivity target) {
    super();
    this.binder = binder;
    this.target = target;
  }
  
  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
