/*
 * Listener for the group type screen's title_back view. Its debouncing base class passes each
 * accepted click to doClick, which calls the activity's no-argument onViewClicked.
 */
package britenex.buddha.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupTypeActivity$$ViewBinder$1 extends DebouncingOnClickListener {
   final GroupTypeActivity$$ViewBinder binder;
   final GroupTypeActivity target;

   GroupTypeActivity$$ViewBinder$1(GroupTypeActivity$$ViewBinder binder, GroupTypeActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.onViewClicked();
   }
}
