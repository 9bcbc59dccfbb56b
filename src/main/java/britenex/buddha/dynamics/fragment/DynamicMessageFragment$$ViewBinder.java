/*
 * Generated ButterKnife binder that sets DynamicMessageFragment's mRecycleView from the inflated
 * layout and clears it again on unbind.
 */
package britenex.buddha.dynamics.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class DynamicMessageFragment$$ViewBinder<T extends DynamicMessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout lacks this id, and the description text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.dynamic_message_recycle_view, "field 'mRecycleView'");
        target.mRecycleView = finder.castView(view, R.id.dynamic_message_recycle_view, "field 'mRecycleView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the field lets DynamicMessageFragment's null check on mRecycleView detect a
        // destroyed view.
        target.mRecycleView = null;
    }
}
