/*
 * Fills BookHomeActivity's view fields from a layout source and later clears them. For each id,
 * bind looks the view up through the Finder and casts it to the field's type. For the four
 * clickable ids, it also attaches one of the numbered listeners, and all four route to
 * onViewClicked. unbind nulls every field but leaves the listeners on the views, so the activity
 * should not use these fields until it is bound again.
 */
package britenex.buddha.book.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * The type parameter lets subclasses of BookHomeActivity share this binder. The fields it writes
 * must stay non-private because bind and unbind assign them directly.
 */
public class BookHomeActivity$$ViewBinder<T extends BookHomeActivity> implements ButterKnife.ViewBinder<T> {
  public BookHomeActivity$$ViewBinder() {
  }

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent rather than returning null. The description
    // text names both the field and the click method, so that failure names everything bound to
    // the id.
    view = (View)finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = (ImageView)finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The same view reference serves as both the field value and the listener owner. Reassigning
    // the view before this line would attach the listener to the wrong view.
    view.setOnClickListener(new BookHomeActivity$$ViewBinder$1(this, target));
    // Views with no click handler are looked up and cast in a single expression, since nothing
    // else needs the reference.
    target.mTitleName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    view = (View)finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = (ImageView)finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new BookHomeActivity$$ViewBinder$2(this, target));
    target.mTitleImg2 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // titleView and mIndicatorLineView are declared as plain View, so no cast step is needed.
    target.titleView = (View)finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.mIndicator = (ScrollIndicatorView)finder.castView((View)finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'"), R.id.indicator, "field 'mIndicator'");
    target.mViewPager = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    target.mAppTitleLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mIndicatorLineView = (View)finder.findRequiredView(source, R.id.indicator_line, "field 'mIndicatorLineView'");
    target.mHomeBarLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.book_home_bar, "field 'mHomeBarLayout'"), R.id.book_home_bar, "field 'mHomeBarLayout'");
    view = (View)finder.findRequiredView(source, R.id.read_history_close, "field 'mReadHistoryClose' and method 'onViewClicked'");
    target.mReadHistoryClose = (ImageView)finder.castView(view, R.id.read_history_close, "field 'mReadHistoryClose'");
    view.setOnClickListener(new BookHomeActivity$$ViewBinder$3(this, target));
    view = (View)finder.findRequiredView(source, R.id.read_history_content, "field 'mReadHistoryContent' and method 'onViewClicked'");
    target.mReadHistoryContent = (TextView)finder.castView(view, R.id.read_history_content, "field 'mReadHistoryContent'");
    view.setOnClickListener(new BookHomeActivity$$ViewBinder$4(this, target));
    target.mReadHistoryLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.read_history_layout, "field 'mReadHistoryLayout'"), R.id.read_history_layout, "field 'mReadHistoryLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing is order-independent. Once this runs, any later access to these fields from the
    // activity sees null.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.titleView = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.mAppTitleLayout = null;
    target.mIndicatorLineView = null;
    target.mHomeBarLayout = null;
    target.mReadHistoryClose = null;
    target.mReadHistoryContent = null;
    target.mReadHistoryLayout = null;
  }
}
