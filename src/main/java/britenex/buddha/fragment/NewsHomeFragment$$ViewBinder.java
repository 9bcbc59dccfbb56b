/*
 * Connects the fragment's annotated fields to views found in the inflated layout, and clears them
 * again later. bind looks up each required view by id and casts it to its field's type. For the
 * three clickable title views, bind also attaches a separate debouncing listener that routes the
 * click to onViewClicked. unbind nulls the same nine fields so the fragment holds no views after
 * teardown.
 */
package britenex.buddha.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class NewsHomeFragment$$ViewBinder<T extends NewsHomeFragment >
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView throws with the quoted description when source has no view with this id.
    // castView throws with the same description if the view has the wrong type.
    target.mTitleBack = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack'"), R.id.title_back, "field 'mTitleBack'"));
    target.mTitleName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'"));
    // The description names both the field and the click method, so a missing view reports both
    // lost bindings. The view found once is then both cast into the field and given its listener.
    View view1 = (View)finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = ((ImageView)finder.castView(view1, R.id.title_img1, "field 'mTitleImg1'"));
    view1.setOnClickListener(new NewsHomeFragment$$ViewBinder$1(this, target));
    View view2 = (View)finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = ((ImageView)finder.castView(view2, R.id.title_img2, "field 'mTitleImg2'"));
    view2.setOnClickListener(new NewsHomeFragment$$ViewBinder$2(this, target));
    View view3 = (View)finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = ((TextView)finder.castView(view3, R.id.title_text1, "field 'mTitleText1'"));
    view3.setOnClickListener(new NewsHomeFragment$$ViewBinder$3(this, target));
    // mTitleView and mStartBarView are declared as plain View, so they need no castView step.
    target.mTitleView = ((View)finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'"));
    target.mFfIndicator = ((ScrollIndicatorView)finder.castView((View)finder.findRequiredView(source, R.id.ff_indicator, "field 'mFfIndicator'"), R.id.ff_indicator, "field 'mFfIndicator'"));
    target.mViewpager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'"));
    target.mStartBarView = ((View)finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStartBarView'"));
  }

  @Override
  public void unbind(T target)
  {
    // Only the fields are cleared here; the click listeners set in bind stay attached to their
    // views.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mFfIndicator = null;
    target.mViewpager = null;
    target.mStartBarView = null;
  }
}
