/*
 * Binds the contact home screen's views to the activity's fields by resource id and sends clicks
 * on the back arrow, the first title image and the first title text to one handler. unbind clears
 * those same fields so the activity stops holding the view tree.
 */
package britenex.buddha.chat.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class ContactHomeActivity$$ViewBinder<T extends britenex.buddha.chat.activity.ContactHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method when the layout
    // lacks this id, so a renamed or removed id shows up at the first bind instead of as a later
    // null.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // Each of the three clickable views gets its own debouncing listener, which drops a click that
    // arrives before the previous one has been handled. All three forward to onViewClicked, which
    // tells them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTitleView and mIndicatorLine are declared as plain View, so they skip the castView step.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.contact_home_viewpager, "field 'mViewPager'"), R.id.contact_home_viewpager, "field 'mViewPager'");
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mAppTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mTitleIndicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'mTitleIndicator'"), R.id.indicator, "field 'mTitleIndicator'");
    target.mIndicatorLine = finder.findRequiredView(source, R.id.indicator_line, "field 'mIndicatorLine'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, ten in all. A field added to bind without a matching
    // line here would keep its view alive after unbind.
    target.mTitleBack = null;
    target.mTitleImg1 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mViewPager = null;
    target.mTitleName = null;
    target.mTitleImg2 = null;
    target.mAppTitleLayout = null;
    target.mTitleIndicator = null;
    target.mIndicatorLine = null;
  }
}
