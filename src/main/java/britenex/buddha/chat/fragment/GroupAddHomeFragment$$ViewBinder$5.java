/*
 * Hands each debounced click to GroupAddHomeFragment.onViewClicked, whose switch on the view id
 * picks what happens; rapid repeated taps are dropped before reaching it.
 */
package britenex.buddha.chat.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupAddHomeFragment$$ViewBinder$5 extends DebouncingOnClickListener
{
    final GroupAddHomeFragment$$ViewBinder binder;
    final GroupAddHomeFragment fragment;

    GroupAddHomeFragment$$ViewBinder$5(GroupAddHomeFragment$$ViewBinder binder, GroupAddHomeFragment fragment)
    {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        this.fragment.onViewClicked(view);
    }
}
