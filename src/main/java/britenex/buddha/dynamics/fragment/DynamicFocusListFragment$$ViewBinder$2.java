/*
 * Same as the first listener: a debounced click handler that passes its view to the target
 * fragment's onViewClicked, where the view id decides the action.
 */
package britenex.buddha.dynamics.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DynamicFocusListFragment$$ViewBinder$2 extends DebouncingOnClickListener {
    final DynamicFocusListFragment$$ViewBinder this$0;
    /**
     * Fragment that handles the click; onViewClicked switches on the view id.
     */
    final DynamicFocusListFragment val$target;

    DynamicFocusListFragment$$ViewBinder$2(DynamicFocusListFragment$$ViewBinder dynamicFocusListFragment$$ViewBinder, DynamicFocusListFragment dynamicFocusListFragment) {
        this.this$0 = dynamicFocusListFragment$$ViewBinder;
        this.val$target = dynamicFocusListFragment;
    }

    @Override
    public void doClick(View view) {
        // Only clicks that get past the debounce reach here, so a quick double tap starts at most
        // one activity.
        this.val$target.onViewClicked(view);
    }
}
