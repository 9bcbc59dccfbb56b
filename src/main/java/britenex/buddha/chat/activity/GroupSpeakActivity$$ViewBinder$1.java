/*
 * Listener for the title_back view of the speak-setting screen. Its debouncing base class passes
 * each accepted click to doClick, which hands the clicked view to the activity's onViewClicked.
 */
package britenex.buddha.chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupSpeakActivity$$ViewBinder$1 extends DebouncingOnClickListener {
   final GroupSpeakActivity$$ViewBinder binder;
   final GroupSpeakActivity target;

   GroupSpeakActivity$$ViewBinder$1(GroupSpeakActivity$$ViewBinder binder, GroupSpeakActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.onViewClicked(view);
   }
}
