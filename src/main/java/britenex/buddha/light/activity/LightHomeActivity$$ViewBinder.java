/*
 * Binds LightHomeActivity's annotated fields to views in its inflated layout and sends clicks from
 * six of those views to the activity's one onViewClicked handler. bind finds each view by resource
 * id, casts it to the field's declared type and stores it on the target. unbind sets the same
 * eleven fields back to null. The activity runs bind through ButterKnife.bind right after
 * setContentView, and runs unbind from onDestroy.
 */
package britenex.buddha.light.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LightHomeActivity$$ViewBinder<T extends LightHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object views are looked up in (here the activity itself), and finder abstracts
   * that lookup; target receives the fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is missing from the
    // layout, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.home_ad_tv, "field 'mLightHomeAdTv'");
    target.mLightHomeAdTv = finder.castView(view, R.id.home_ad_tv, "field 'mLightHomeAdTv'");
    // The description string names both the field and the click method so that a missing-view
    // error points at both.
    view = finder.findRequiredView(source, R.id.light_home_more_layout, "field 'mLightMoreLayout' and method 'onViewClicked'");
    target.mLightMoreLayout = finder.castView(view, R.id.light_home_more_layout, "field 'mLightMoreLayout'");
    // Every clickable view shares one debouncing listener shape that forwards to onViewClicked,
    // which then switches on the view id; rapid repeat taps are collapsed by the debouncing base
    // class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.light_reward_home_layout, "field 'mRewardHomeLayout' and method 'onViewClicked'");
    target.mRewardHomeLayout = finder.castView(view, R.id.light_reward_home_layout, "field 'mRewardHomeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    // title_view is declared as a plain View, so it is stored directly with no cast.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.light_home_go_to_light, "field 'mGoToLightedBtn' and method 'onViewClicked'");
    target.mGoToLightedBtn = finder.castView(view, R.id.light_home_go_to_light, "field 'mGoToLightedBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.light_home_des_webview, "field 'mDesWebview'");
    target.mDesWebview = finder.castView(view, R.id.light_home_des_webview, "field 'mDesWebview'");
  }

  /**
   * Only drops the field references; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mLightHomeAdTv = null;
    target.mLightMoreLayout = null;
    target.mRewardHomeLayout = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mGoToLightedBtn = null;
    target.mDesWebview = null;
  }
}
