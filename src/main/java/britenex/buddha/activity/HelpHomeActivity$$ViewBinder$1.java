/*
 * Click listener that the binder attaches to the title back button; each click the debouncing base
 * class lets through is forwarded to the activity's onViewClicked, which finishes the screen.
 */
package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HelpHomeActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final HelpHomeActivity$$ViewBinder this$0;
    final HelpHomeActivity val$target;

    HelpHomeActivity$$ViewBinder$1(HelpHomeActivity$$ViewBinder binder,
                                   HelpHomeActivity helpHomeActivity) {
        this.this$0 = binder;
        this.val$target = helpHomeActivity;
    }

    @Override
    public void doClick(View view) {
        this.val$target.onViewClicked(view);
    }
}
