/*
 * Click listener for the contact_user_weibo row; after the base class filters rapid repeat clicks,
 * doClick hands the clicked view to the fragment's onViewClicked.
 */
package britenex.buddha.chat.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserAddHomeFragment$$ViewBinder$3 extends DebouncingOnClickListener {
  final UserAddHomeFragment$$ViewBinder binder;
  final UserAddHomeFragment target;

  UserAddHomeFragment$$ViewBinder$3(UserAddHomeFragment$$ViewBinder binder, UserAddHomeFragment target) {
    super();
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
