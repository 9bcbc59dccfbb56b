/*
 * Wires the donation-success screen's views and clicks. bind looks up each required view by id in
 * the source, casts it to the field's type and stores it on the target. It routes debounced clicks
 * on the back icon and the certificate button to the target's onViewClicked. unbind sets every
 * bound field back to null, so the fields are usable only between the two calls.
 */
package britenex.buddha.center.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DonatePaysSuccessActivity$$ViewBinder<T extends DonatePaysSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener. The description string names what
    // needs the view and appears in the error raised if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // No cast is needed here because the field is declared as a plain View.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mAppTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    view = finder.findRequiredView(source, R.id.check_certificate_btn, "field 'mCheckCertificateBtn' and method 'onViewClicked'");
    target.mCheckCertificateBtn = finder.castView(view, R.id.check_certificate_btn, "field 'mCheckCertificateBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTimeCutDownTv = finder.castView(finder.findRequiredView(source, R.id.time_cut_down_tv, "field 'mTimeCutDownTv'"), R.id.time_cut_down_tv, "field 'mTimeCutDownTv'");
  }

  @Override
  public void unbind(T target) {
    // A nulled field is how the activity can tell its views are gone; the countdown's finish check
    // on mTitleImg2 depends on this.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mCheckCertificateBtn = null;
    target.mTimeCutDownTv = null;
  }
}
