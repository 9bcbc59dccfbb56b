/*
 * Forwards a click on its view to the target fragment's onViewClicked, which picks its action by
 * view id, through Butterknife's DebouncingOnClickListener.
 */
package britenex.buddha.dynamics.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DynamicFocusListFragment$$ViewBinder$1 extends DebouncingOnClickListener {
    final DynamicFocusListFragment$$ViewBinder this$0;
    /**
     * Fragment whose onViewClicked receives every click this listener lets through.
     */
    final DynamicFocusListFragment val$target;

    DynamicFocusListFragment$$ViewBinder$1(DynamicFocusListFragment$$ViewBinder dynamicFocusListFragment$$ViewBinder, DynamicFocusListFragment dynamicFocusListFragment) {
        this.this$0 = dynamicFocusListFragment$$ViewBinder;
        this.val$target = dynamicFocusListFragment;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener calls doClick only for clicks it does not debounce, so rapid
        // repeated taps do not open the activity more than once.
        this.val$target.onViewClicked(view);
    }
}
