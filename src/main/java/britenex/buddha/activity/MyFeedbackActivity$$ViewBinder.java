/*
 * Wires the feedback screen's views into a MyFeedbackActivity. bind finds each required view by
 * id, casts it to the field's type and stores it. It also attaches debounced click handlers to the
 * back button and the reply button, and both handlers call the activity's onViewClicked. unbind
 * clears every field that bind set and leaves the click listeners on the views.
 */
package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyFeedbackActivity$$ViewBinder<T extends britenex.buddha.activity.MyFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so each of
    // these views must exist in the inflated layout. castView likewise fails when the view is not
    // of the field's type.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The same view is both stored and given a listener. The debouncing listener drops further
    // clicks until the main thread has moved on, so a quick double tap on back or reply fires
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The title divider and the reply line are declared as plain View, so they are stored without
    // a cast.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.my_feedback_repley, "field 'mMyFeedbackRepley' and method 'onViewClicked'");
    target.mMyFeedbackRepley = finder.castView(view, R.id.my_feedback_repley, "field 'mMyFeedbackRepley'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_feedback_repley_layout, "field 'mRepleyLayout'");
    target.mRepleyLayout = finder.castView(view, R.id.my_feedback_repley_layout, "field 'mRepleyLayout'");
    view = finder.findRequiredView(source, R.id.my_feedback_repley_edit, "field 'mRepleyEdit'");
    target.mRepleyEdit = finder.castView(view, R.id.my_feedback_repley_edit, "field 'mRepleyEdit'");
    view = finder.findRequiredView(source, R.id.my_feedback_repley_line, "field 'mRepleyLine'");
    target.mRepleyLine = view;
    view = finder.findRequiredView(source, R.id.inputMethodLayout, "field 'inputMethodLayout'");
    target.inputMethodLayout = finder.castView(view, R.id.inputMethodLayout, "field 'inputMethodLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls all thirteen bound fields so the activity no longer references its views; the activity
    // triggers this through ButterKnife.unbind in onDestroy.
    target.mRecyclerView = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mEmptyLayout = null;
    target.mMyFeedbackRepley = null;
    target.mRepleyLayout = null;
    target.mRepleyEdit = null;
    target.mRepleyLine = null;
    target.inputMethodLayout = null;
  }
}
