/*
 * Fills ten view fields of a DynamicFocusListFragment from the given source, each looked up as
 * required and then cast to the field's type. Two of them, the more-users row and the check
 * button, also get click listeners built with this binder and the target. unbind clears the same
 * ten fields.
 */
package britenex.buddha.dynamics.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binds the feed's views by id and hands the "more users" row and the "go check" button to
 * onViewClicked; a required id missing from the layout fails at bind time.
 */
public class DynamicFocusListFragment$$ViewBinder<T extends DynamicFocusListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn, before its cast and any listener setup.
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_list_recycle_view, "field 'mListRecycleView'");
    target.mListRecycleView = finder.castView(view, R.id.dynamic_list_recycle_view, "field 'mListRecycleView'");
    view = finder.findRequiredView(source, R.id.pull_refresh_layout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.pull_refresh_layout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recommend_user_layout, "field 'mRecommendUserLayout'");
    target.mRecommendUserLayout = finder.castView(view, R.id.recommend_user_layout, "field 'mRecommendUserLayout'");
    // The description names both the field and the method, so a lookup error for this id names
    // both.
    view = finder.findRequiredView(source, R.id.more_layout, "field 'mMoreUserLayout' and method 'onViewClicked'");
    target.mMoreUserLayout = finder.castView(view, R.id.more_layout, "field 'mMoreUserLayout'");
    // The listener is given the target, tying clicks on this row to that fragment instance.
    view.setOnClickListener(new DynamicFocusListFragment$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.go_to_check_master_btn, "field 'mRecommendUserBtn' and method 'onViewClicked'");
    target.mRecommendUserBtn = finder.castView(view, R.id.go_to_check_master_btn, "field 'mRecommendUserBtn'");
    // The check button gets its own listener class, also built with the target.
    view.setOnClickListener(new DynamicFocusListFragment$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.dynamic_user_recycle_view, "field 'mUserRecycleView'");
    target.mUserRecycleView = finder.castView(view, R.id.dynamic_user_recycle_view, "field 'mUserRecycleView'");
    view = finder.findRequiredView(source, R.id.supernestedscrollview, "field 'mSuperNestScrollView'");
    target.mSuperNestScrollView = finder.castView(view, R.id.supernestedscrollview, "field 'mSuperNestScrollView'");
    view = finder.findRequiredView(source, R.id.dynamic_list_tip_action, "field 'mTipAction'");
    target.mTipAction = finder.castView(view, R.id.dynamic_list_tip_action, "field 'mTipAction'");
    view = finder.findRequiredView(source, R.id.dynamic_list_tip_layout, "field 'mTipLayout'");
    target.mTipLayout = finder.castView(view, R.id.dynamic_list_tip_layout, "field 'mTipLayout'");
    // Required like every other id here, so the layout must contain no_data_tip.
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mTipView'");
    target.mTipView = finder.castView(view, R.id.no_data_tip, "field 'mTipView'");
  }

  /**
   * Runs from onDestroyView; the tasks check mListRecycleView for null afterwards.
   */
  @Override
  public void unbind(T target) {
    // Each of the ten fields set in bind is cleared here, so the fragment holds no views through
    // them afterwards.
    target.mListRecycleView = null;
    target.pullToRefreshLayout = null;
    target.mRecommendUserLayout = null;
    target.mMoreUserLayout = null;
    target.mRecommendUserBtn = null;
    target.mUserRecycleView = null;
    target.mSuperNestScrollView = null;
    target.mTipAction = null;
    target.mTipLayout = null;
    target.mTipView = null;
  }
}
