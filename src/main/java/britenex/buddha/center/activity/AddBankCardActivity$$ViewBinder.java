/*
 * Connects AddBankCardActivity's view fields to the views in its layout and sends clicks to its
 * handler. bind finds each view by resource id in source, casts it to the field's type and stores
 * it on the target. The back button, the city row and the confirm button also get a click listener
 * that forwards to onViewClicked, which then switches on the view id. unbind clears the same
 * fields, so it belongs after bind, and the fields must not be read after it runs.
 */
package britenex.buddha.center.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and the error names the given field
   * description. A layout without any of these ids therefore fails here, at bind time, and not
   * later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reassigned before each clickable lookup because the same object both fills the field
    // and receives the listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // mTitleView is declared as a plain View, so no cast is needed.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mAppTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mBankNameEt = finder.castView(finder.findRequiredView(source, R.id.withdraw_bank_name_et, "field 'mBankNameEt'"), R.id.withdraw_bank_name_et, "field 'mBankNameEt'");
    target.mBankBranchEt = finder.castView(finder.findRequiredView(source, R.id.withdraw_bank_branch_et, "field 'mBankBranchEt'"), R.id.withdraw_bank_branch_et, "field 'mBankBranchEt'");
    target.mBankCityTv = finder.castView(finder.findRequiredView(source, R.id.withdraw_bank_city_et, "field 'mBankCityTv'"), R.id.withdraw_bank_city_et, "field 'mBankCityTv'");
    target.mBankCardNumberEt = finder.castView(finder.findRequiredView(source, R.id.withdraw_bank_card_number_et, "field 'mBankCardNumberEt'"), R.id.withdraw_bank_card_number_et, "field 'mBankCardNumberEt'");
    target.mUserNameEt = finder.castView(finder.findRequiredView(source, R.id.withdraw_user_name_et, "field 'mUserNameEt'"), R.id.withdraw_user_name_et, "field 'mUserNameEt'");
    view = finder.findRequiredView(source, R.id.withdraw_bank_city_layout, "field 'mBankCityLayout' and method 'onViewClicked'");
    target.mBankCityLayout = finder.castView(view, R.id.withdraw_bank_city_layout, "field 'mBankCityLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw_bank_confirm_btn, "field 'mBankConfirmBtn' and method 'onViewClicked'");
    target.mBankConfirmBtn = finder.castView(view, R.id.withdraw_bank_confirm_btn, "field 'mBankConfirmBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls every field that bind set. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mBankNameEt = null;
    target.mBankBranchEt = null;
    target.mBankCityTv = null;
    target.mBankCardNumberEt = null;
    target.mUserNameEt = null;
    target.mBankCityLayout = null;
    target.mBankConfirmBtn = null;
  }
}
