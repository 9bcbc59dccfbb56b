/*
 * Wires GroupAddHomeFragment's layout to its fields. bind looks up each required view in the
 * source, casts it to the field's type and, for clickable ones, attaches a debounced listener that
 * forwards to onViewClicked. unbind clears the same fields when the view is torn down.
 */
package britenex.buddha.chat.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class GroupAddHomeFragment$$ViewBinder<T extends GroupAddHomeFragment>
        implements ButterKnife.ViewBinder<T>
{
    /**
     * T is final so the anonymous listeners below can capture the fragment.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T fragment, Object source)
    {
        // findRequiredView throws when the id is missing, and castView throws when the view has
        // the wrong class; the quoted text names the field or method in that error.
        fragment.mRecyclerView = ((SuperRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.head_recycleview, "field 'mRecyclerView'"), R.id.head_recycleview, "field 'mRecyclerView'"));
        View view = (View)finder.findRequiredView(source, R.id.contact_group_master, "field 'mUserWeixin' and method 'onViewClicked'");
        fragment.mUserWeixin = ((LinearLayout)finder.castView(view, R.id.contact_group_master, "field 'mUserWeixin'"));
        // Every listener calls the same onViewClicked, which tells the rows apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                fragment.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.contact_group_shanzhishi, "field 'mUserQq' and method 'onViewClicked'");
        fragment.mUserQq = ((LinearLayout)finder.castView(view, R.id.contact_group_shanzhishi, "field 'mUserQq'"));
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                fragment.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.contact_group_gongxiu, "field 'mUserWeibo' and method 'onViewClicked'");
        fragment.mUserWeibo = ((LinearLayout)finder.castView(view, R.id.contact_group_gongxiu, "field 'mUserWeibo'"));
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                fragment.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.contact_group_recomend, "field 'mUserRecomend' and method 'onViewClicked'");
        fragment.mUserRecomend = ((RelativeLayout)finder.castView(view, R.id.contact_group_recomend, "field 'mUserRecomend'"));
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                fragment.onViewClicked(clicked);
            }
        });
        ((View)finder.findRequiredView(source, R.id.contact_group_recomend_change, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                // The change button has no field, so it is looked up only to attach this listener,
                // yet it must still exist in the layout.
                fragment.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T fragment)
    {
        // Only the fields are cleared; the click listeners stay attached to the views.
        fragment.mRecyclerView = null;
        fragment.mUserWeixin = null;
        fragment.mUserQq = null;
        fragment.mUserWeibo = null;
        fragment.mUserRecomend = null;
    }
}
