/*
 * Looks up each required view in the activity's layout by resource id, casts it to the field's
 * declared type and stores it on the target. The back button also gets a click listener that
 * forwards to the activity's onClick. unbind later clears the same eight fields so the activity
 * stops holding the views. bind must run after the content view is set, or the required lookups
 * fail.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.GongXiuViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class FocusFansActivity$$ViewBinder<T extends FocusFansActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description names the field and method that need this view and appears in the error
    // raised when the id is absent from the layout.
    View view = (View)finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = (ImageView)finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.mTitleName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // title_view is declared as a plain View, so no cast step is needed.
    target.mTitleView = (View)finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mFfIndicator = (ScrollIndicatorView)finder.castView((View)finder.findRequiredView(source, R.id.ff_indicator, "field 'mFfIndicator'"), R.id.ff_indicator, "field 'mFfIndicator'");
    target.mFfViewPager = (GongXiuViewPager)finder.castView((View)finder.findRequiredView(source, R.id.ff_viewPager, "field 'mFfViewPager'"), R.id.ff_viewPager, "field 'mFfViewPager'");
  }
  
  /**
   * Clears each field bound above so the views can be released with the layout.
   */
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mFfIndicator = null;
    target.mFfViewPager = null;
  }
}
