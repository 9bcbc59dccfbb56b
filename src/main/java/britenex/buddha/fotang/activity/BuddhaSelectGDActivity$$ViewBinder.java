/*
 * Connects the fields of BuddhaSelectGDActivity to views of its layout. bind looks up each id in
 * the source, casts the view to the field's type and assigns it, and unbind sets the same fields
 * back to null. ButterKnife calls bind when the activity binds and unbind when it unbinds, so the
 * fields hold views only between those two calls.
 */
package britenex.buddha.fotang.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Binds the views of BuddhaSelectGDActivity that its @Bind fields name.
 */
public class BuddhaSelectGDActivity$$ViewBinder<T extends BuddhaSelectGDActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field text when an id is missing from the source, and
   * castView fails the same way when a view has the wrong type, so dropping or retyping a view in
   * the layout stops binding at once.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    target.mTitleBack = finder.castView(finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack'"), R.id.title_back, "field 'mTitleBack'");
    target.mBuddhaselectIndicator = finder.castView(finder.findRequiredView(source, R.id.buddhaselect_indicator, "field 'mBuddhaselectIndicator'"), R.id.buddhaselect_indicator, "field 'mBuddhaselectIndicator'");
    target.mBuddhaselectViewPager = finder.castView(finder.findRequiredView(source, R.id.buddhaselect_viewPager, "field 'mBuddhaselectViewPager'"), R.id.buddhaselect_viewPager, "field 'mBuddhaselectViewPager'");
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    // mTitleView is kept as a plain View, so it needs no cast.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
  }

  /**
   * Clears every field that bind set, so the target holds no views after it unbinds.
   */
  @Override
  public void unbind(T target) {
    target.mTitleText1 = null;
    target.mTitleBack = null;
    target.mBuddhaselectIndicator = null;
    target.mBuddhaselectViewPager = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleView = null;
  }
}
