/*
 * Connects a MasterActivity to its layout. bind looks up each view by resource id in source
 * through the Finder, casts it to its field's type and stores it on the target. It also attaches
 * the three click listeners for the back button, the title text and the avatar, and all of them
 * route to target.onClick. unbind later nulls the same ten fields so the activity stops
 * referencing the views.
 */
package britenex.buddha.master.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.GongXiuViewPager;
import britenex.buddha.widget.RoundImage;

import butterknife.ButterKnife;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MasterActivity$$ViewBinder<T extends MasterActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Views that are both a field and a click source are looked up once into a local, so the same
    // instance gets the cast and the listener. The description string is used in the Finder's
    // error when the id is absent.
    View view1 = (View)finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = ((ImageView)finder.castView(view1, R.id.title_back, "field 'mTitleBack'"));
    // The listener keeps the target, so a click reaches MasterActivity.onClick with this view, and
    // the switch there picks the action by id.
    view1.setOnClickListener(new MasterActivity$$ViewBinder$1(this, target));
    target.mTitleName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'"));
    target.mTitleImg1 = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'"));
    target.mTitleImg2 = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'"));
    View view2 = (View)finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = ((TextView)finder.castView(view2, R.id.title_text1, "field 'mTitleText1'"));
    view2.setOnClickListener(new MasterActivity$$ViewBinder$2(this, target));
    // mTitleView is declared as a plain View, so it needs no castView step.
    target.mTitleView = ((View)finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'"));
    target.mMasterIndicator = ((ScrollIndicatorView)finder.castView((View)finder.findRequiredView(source, R.id.master_indicator, "field 'mMasterIndicator'"), R.id.master_indicator, "field 'mMasterIndicator'"));
    target.mMasterViewPager = ((GongXiuViewPager)finder.castView((View)finder.findRequiredView(source, R.id.master_viewPager, "field 'mMasterViewPager'"), R.id.master_viewPager, "field 'mMasterViewPager'"));
    View view3 = (View)finder.findRequiredView(source, R.id.master_me, "field 'mMasterMe' and method 'onClick'");
    target.mMasterMe = ((RoundImage)finder.castView(view3, R.id.master_me, "field 'mMasterMe'"));
    view3.setOnClickListener(new MasterActivity$$ViewBinder$3(this, target));
    target.mMasterMeRl = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.master_me_rl, "field 'mMasterMeRl'"), R.id.master_me_rl, "field 'mMasterMeRl'"));
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners set in bind stay attached to the
    // views.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mMasterIndicator = null;
    target.mMasterViewPager = null;
    target.mMasterMe = null;
    target.mMasterMeRl = null;
  }
}
