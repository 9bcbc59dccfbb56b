/*
 * Connects RechargeHomeActivity's layout to its fields. bind looks up each id in source through
 * the ButterKnife finder, casts the view to the field's declared type and stores it on the target.
 * For ten clickable ids it also attaches one of the numbered listener classes, and each of those
 * forwards to onViewClicked. unbind nulls the same nineteen fields; the activity calls it from
 * onDestroy. bind has to run after the content view exists, because every lookup is required and a
 * missing id aborts the whole binding.
 */
package britenex.buddha.center.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class RechargeHomeActivity$$ViewBinder<T extends RechargeHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For clickable ids the raw view is kept in this local, so the same object both fills the
    // field and receives the listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // Each clickable view gets its own listener instance. The debouncing base class drops rapid
    // repeat taps before doClick runs.
    view.setOnClickListener(new RechargeHomeActivity$$ViewBinder$1(this, target));
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // mTitleView is declared as a plain View, so it needs no cast.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mAppTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    // The five preset buttons repeat the find, cast and listen pattern. Listeners 2 to 6 go to the
    // amounts 1000, 500, 100, 50 and 10, in that order.
    view = finder.findRequiredView(source, R.id.recharge_btn_1000, "field 'mRechargeBtn1000' and method 'onViewClicked'");
    target.mRechargeBtn1000 = finder.castView(view, R.id.recharge_btn_1000, "field 'mRechargeBtn1000'");
    view.setOnClickListener(new RechargeHomeActivity$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.recharge_btn_500, "field 'mRechargeBtn500' and method 'onViewClicked'");
    target.mRechargeBtn500 = finder.castView(view, R.id.recharge_btn_500, "field 'mRechargeBtn500'");
    view.setOnClickListener(new RechargeHomeActivity$$ViewBinder$3(this, target));
    view = finder.findRequiredView(source, R.id.recharge_btn_100, "field 'mRechargeBtn100' and method 'onViewClicked'");
    target.mRechargeBtn100 = finder.castView(view, R.id.recharge_btn_100, "field 'mRechargeBtn100'");
    view.setOnClickListener(new RechargeHomeActivity$$ViewBinder$4(this, target));
    view = finder.findRequiredView(source, R.id.recharge_btn_50, "field 'mRechargeBtn50' and method 'onViewClicked'");
    target.mRechargeBtn50 = finder.castView(view, R.id.recharge_btn_50, "field 'mRechargeBtn50'");
    view.setOnClickListener(new RechargeHomeActivity$$ViewBinder$5(this, target));
    view = finder.findRequiredView(source, R.id.recharge_btn_10, "field 'mRechargeBtn10' and method 'onViewClicked'");
    target.mRechargeBtn10 = finder.castView(view, R.id.recharge_btn_10, "field 'mRechargeBtn10'");
    view.setOnClickListener(new RechargeHomeActivity$$ViewBinder$6(this, target));
    view = finder.findRequiredView(source, R.id.recharge_other_layout, "field 'mRechargeOtherLayout' and method 'onViewClicked'");
    target.mRechargeOtherLayout = finder.castView(view, R.id.recharge_other_layout, "field 'mRechargeOtherLayout'");
    view.setOnClickListener(new RechargeHomeActivity$$ViewBinder$7(this, target));
    // The edit field, recharge_other and the unit label get no click listener. The activity adds
    // the edit field's text watcher itself in bindListeners.
    target.mRechargeEd = finder.castView(finder.findRequiredView(source, R.id.recharge_ed, "field 'mRechargeEd'"), R.id.recharge_ed, "field 'mRechargeEd'");
    target.mRechargeOtherIv = finder.castView(finder.findRequiredView(source, R.id.recharge_other, "field 'mRechargeOtherIv'"), R.id.recharge_other, "field 'mRechargeOtherIv'");
    target.mRechargeUnit = finder.castView(finder.findRequiredView(source, R.id.recharge_edit_unit, "field 'mRechargeUnit'"), R.id.recharge_edit_unit, "field 'mRechargeUnit'");
    view = finder.findRequiredView(source, R.id.recharge_pay_btn, "field 'mPayBtn' and method 'onViewClicked'");
    target.mPayBtn = finder.castView(view, R.id.recharge_pay_btn, "field 'mPayBtn'");
    view.setOnClickListener(new RechargeHomeActivity$$ViewBinder$8(this, target));
    // The checkbox and the protocol tip are bound last and take listeners 9 and 10.
    view = finder.findRequiredView(source, R.id.recharge_secret_checkbox, "field 'mRechargeCheckbox' and method 'onViewClicked'");
    target.mRechargeCheckbox = finder.castView(view, R.id.recharge_secret_checkbox, "field 'mRechargeCheckbox'");
    view.setOnClickListener(new RechargeHomeActivity$$ViewBinder$9(this, target));
    view = finder.findRequiredView(source, R.id.recharge_secret_tip, "field 'mRechargeSecretTip' and method 'onViewClicked'");
    target.mRechargeSecretTip = finder.castView(view, R.id.recharge_secret_tip, "field 'mRechargeSecretTip'");
    view.setOnClickListener(new RechargeHomeActivity$$ViewBinder$10(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mRechargeBtn1000 = null;
    target.mRechargeBtn500 = null;
    target.mRechargeBtn100 = null;
    target.mRechargeBtn50 = null;
    target.mRechargeBtn10 = null;
    target.mRechargeOtherLayout = null;
    target.mRechargeEd = null;
    target.mRechargeOtherIv = null;
    target.mRechargeUnit = null;
    target.mPayBtn = null;
    target.mRechargeCheckbox = null;
    target.mRechargeSecretTip = null;
  }
}
