/*
 * Binds DonateEditActivity's layout views to its fields and routes its clicks, so that
 * ButterKnife.bind(this) in onCreate and ButterKnife.unbind(this) in onDestroy manage them. bind
 * looks up each view by resource id in the source, casts it to the field's declared type and
 * stores it on the target. Seven of those views also get a debounced listener that forwards to the
 * activity's single onViewClicked(View) method. unbind clears the same twenty-four fields. The
 * fields are package-visible on the activity, so this binder has to sit in the same package to
 * assign them.
 */
package britenex.buddha.center.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets this binder serve DonateEditActivity or any subclass, since it only
 * touches fields and the one click method that T inherits.
 */
public class DonateEditActivity$$ViewBinder<T extends DonateEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every id that also needs a click listener, so the same found instance is both
    // stored in the field and given the listener.
    View view;
    // findRequiredView fails for a missing id instead of returning null, so a layout without this
    // id stops binding here.
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The listener is debounced, so rapid repeat taps are filtered before doClick runs. doClick
    // then hands the view to the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
      });
    // Fields without a click handler are found and cast in one expression. castView throws with
    // the field description if the layout element is not the declared widget type.
    target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // mTitleView is declared as a plain View, so no cast check is needed.
    target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mAppTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mDonationPic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.donation_pic, "field 'mDonationPic'"), R.id.donation_pic, "field 'mDonationPic'");
    target.mDonationName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.donation_name, "field 'mDonationName'"), R.id.donation_name, "field 'mDonationName'");
    target.mDonationPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.donation_price, "field 'mDonationPrice'"), R.id.donation_price, "field 'mDonationPrice'");
    target.mDonationPriceUnit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.donation_price_unit, "field 'mDonationPriceUnit'"), R.id.donation_price_unit, "field 'mDonationPriceUnit'");
    target.mItemDonationPriceLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_donation_price_layout, "field 'mItemDonationPriceLayout'"), R.id.item_donation_price_layout, "field 'mItemDonationPriceLayout'");
    target.mItemDonationLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_donation_layout, "field 'mItemDonationLayout'"), R.id.item_donation_layout, "field 'mItemDonationLayout'");
    target.mDonationEidtDonater = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.donation_eidt_donater, "field 'mDonationEidtDonater'"), R.id.donation_eidt_donater, "field 'mDonationEidtDonater'");
    // donation_eidt_qifu is declared as a TextView, not an EditText, and opens the wish picker
    // when clicked.
    view = (View) finder.findRequiredView(source, R.id.donation_eidt_qifu, "field 'mDonationEidtQifu' and method 'onViewClicked'");
    target.mDonationEidtQifu = (TextView) finder.castView(view, R.id.donation_eidt_qifu, "field 'mDonationEidtQifu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
      });
    target.mDonationEidtQifuContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.donation_eidt_qifu_content, "field 'mDonationEidtQifuContent'"), R.id.donation_eidt_qifu_content, "field 'mDonationEidtQifuContent'");
    target.mDonationEidtCheck = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.donation_eidt_check, "field 'mDonationEidtCheck'"), R.id.donation_eidt_check, "field 'mDonationEidtCheck'");
    // The anonymous toggle is the whole LinearLayout row, so a tap anywhere on it flips the check
    // image bound just above.
    view = (View) finder.findRequiredView(source, R.id.donation_eidt_niming, "field 'mDonationEidtNiming' and method 'onViewClicked'");
    target.mDonationEidtNiming = (LinearLayout) finder.castView(view, R.id.donation_eidt_niming, "field 'mDonationEidtNiming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
      });
    // Clicks on the confirm button start validation and the payment request in onViewClicked.
    view = (View) finder.findRequiredView(source, R.id.donate_edit_confirm, "field 'mDonateEditConfirm' and method 'onViewClicked'");
    target.mDonateEditConfirm = (Button) finder.castView(view, R.id.donate_edit_confirm, "field 'mDonateEditConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
      });
    target.mDonaterMoblieEidt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.donation_eidt_donater_moblie, "field 'mDonaterMoblieEidt'"), R.id.donation_eidt_donater_moblie, "field 'mDonaterMoblieEidt'");
    target.mDonateOpenCheckbox = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.donation_open_checkbox, "field 'mDonateOpenCheckbox'"), R.id.donation_open_checkbox, "field 'mDonateOpenCheckbox'");
    // The visibility option is bound and listened on as a layout. The activity toggles and reads
    // this row's own selected state, while the checkbox image bound just above gets no listener.
    view = (View) finder.findRequiredView(source, R.id.donation_eidt_open_layout, "field 'mDonateOpenLayout' and method 'onViewClicked'");
    target.mDonateOpenLayout = (LinearLayout) finder.castView(view, R.id.donation_eidt_open_layout, "field 'mDonateOpenLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
      });
    // Unlike the visibility option, the agreement checkbox image itself takes the click.
    view = (View) finder.findRequiredView(source, R.id.donation_secret_checkbox, "field 'mDonateSecretCheckbox' and method 'onViewClicked'");
    target.mDonateSecretCheckbox = (ImageView) finder.castView(view, R.id.donation_secret_checkbox, "field 'mDonateSecretCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
      });
    // Tapping the tip text opens the agreement page rather than toggling the checkbox.
    view = (View) finder.findRequiredView(source, R.id.donation_secret_tip, "field 'mDonationSecretTip' and method 'onViewClicked'");
    target.mDonationSecretTip = (TextView) finder.castView(view, R.id.donation_secret_tip, "field 'mDonationSecretTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
      });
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
    target.mDonationPic = null;
    target.mDonationName = null;
    target.mDonationPrice = null;
    target.mDonationPriceUnit = null;
    target.mItemDonationPriceLayout = null;
    target.mItemDonationLayout = null;
    target.mDonationEidtDonater = null;
    target.mDonationEidtQifu = null;
    target.mDonationEidtQifuContent = null;
    target.mDonationEidtCheck = null;
    target.mDonationEidtNiming = null;
    target.mDonateEditConfirm = null;
    target.mDonaterMoblieEidt = null;
    target.mDonateOpenCheckbox = null;
    target.mDonateOpenLayout = null;
    target.mDonateSecretCheckbox = null;
    target.mDonationSecretTip = null;
  }
}
