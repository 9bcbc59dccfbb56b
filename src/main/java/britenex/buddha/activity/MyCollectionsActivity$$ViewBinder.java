/*
 * Connects the layout of MyCollectionsActivity to its view fields and sends back-button clicks to
 * the activity's onClick. bind looks up each field's view by resource id through the Finder, casts
 * it to the field's type and assigns it. unbind clears the same fields. bind has to run after the
 * activity's content view is set, and unbind afterwards drops the view references.
 */
package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class MyCollectionsActivity$$ViewBinder<T extends britenex.buddha.activity.MyCollectionsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not in the layout, so every
    // id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.recycle_collection, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = finder.castView(view, R.id.recycle_collection, "field 'mSuperRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap on back calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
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
    // mTitleView is declared as a plain View, so it is assigned without a cast.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.no_data_img, "field 'mNoDataImg'");
    target.mNoDataImg = finder.castView(view, R.id.no_data_img, "field 'mNoDataImg'");
    view = finder.findRequiredView(source, R.id.no_data_text, "field 'mNoDataText'");
    target.mNoDataText = finder.castView(view, R.id.no_data_text, "field 'mNoDataText'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field set in bind; the click listener stays on the back view itself.
    target.mSuperRecyclerView = null;
    target.noData = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mNoDataImg = null;
    target.mNoDataText = null;
  }
}
