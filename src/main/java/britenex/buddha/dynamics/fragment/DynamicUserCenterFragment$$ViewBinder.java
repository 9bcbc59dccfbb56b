/*
 * Binds the fragment's four view fields from its layout and sends clicks on the tip action view to
 * onViewClicked. unbind clears the same fields, so the fragment no longer holds those views once
 * its view is torn down.
 */
package britenex.buddha.dynamics.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class DynamicUserCenterFragment$$ViewBinder<T extends DynamicUserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error when the id is not in the layout, and the description
    // string names the field in that error.
    target.mRecycleview = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_list_recycle_view, "field 'mRecycleview'"), R.id.dynamic_list_recycle_view, "field 'mRecycleview'");
    target.mTipView = finder.castView((View) finder.findRequiredView(source, R.id.no_data_tip, "field 'mTipView'"), R.id.no_data_tip, "field 'mTipView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.dynamic_list_tip_action, "field 'mTipAction' and method 'onViewClicked'");
    target.mTipAction = finder.castView(view, R.id.dynamic_list_tip_action, "field 'mTipAction'");
    // DebouncingOnClickListener ignores taps that arrive right after one it has just handled, so
    // several quick taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTipLayout = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_list_tip_layout, "field 'mTipLayout'"), R.id.dynamic_list_tip_layout, "field 'mTipLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycleview = null;
    target.mTipView = null;
    target.mTipAction = null;
    target.mTipLayout = null;
  }
}
