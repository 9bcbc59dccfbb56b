/*
 * Wires a WebCommonActivity to its layout. bind looks up each required view by id, casts it to the
 * target field's type and assigns it. It also attaches click listeners to the back, close and
 * first title image views, and all three call the activity's onViewClicked. unbind clears the same
 * nine fields so the activity no longer holds the views. bind must run after the activity's
 * content view is set, because every lookup is required.
 */
package britenex.buddha.base;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WebCommonActivity$$ViewBinder<T extends WebCommonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({ "unchecked" })
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same found view is reused for both the field and the click listener.
    // DebouncingOnClickListener passes the click to doClick, which forwards the clicked view so
    // onViewClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title_close, "field 'mTitleClose' and method 'onViewClicked'");
    target.mTitleClose = finder.castView(view, R.id.title_close, "field 'mTitleClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mWebAbout = finder.castView(finder.findRequiredView(source, R.id.web_about, "field 'mWebAbout'"), R.id.web_about, "field 'mWebAbout'");
    // mTitleView is declared as a plain View, so no cast is needed.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mWebError = finder.castView(finder.findRequiredView(source, R.id.web_error, "field 'mWebError'"), R.id.web_error, "field 'mWebError'");
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar1, "field 'mProgressBar'"), R.id.progressBar1, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields assigned in bind; the listeners set on the views are left
    // attached.
    target.mTitleBack = null;
    target.mTitleClose = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mWebAbout = null;
    target.mTitleView = null;
    target.mWebError = null;
    target.mProgressBar = null;
  }
}
