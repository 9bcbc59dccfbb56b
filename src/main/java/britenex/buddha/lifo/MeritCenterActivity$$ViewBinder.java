/*
 * Binds a MeritCenterActivity's view fields to views found in a source by resource id, and clears
 * them again. bind looks up each required view, casts it to the field's type, and assigns it; the
 * two clickable views also get a listener forwarding to the activity's onClick. unbind nulls every
 * field that bind assigned, so bind must run before the fields are used and unbind after they are
 * no longer needed.
 */
package britenex.buddha.lifo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.GongXiuViewPager;

import butterknife.ButterKnife;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MeritCenterActivity$$ViewBinder<T extends MeritCenterActivity>
  implements ButterKnife.ViewBinder<T>
{
  public MeritCenterActivity$$ViewBinder() {}
  
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails with an error built from the description string when the id is
    // absent, so every id here must exist in the inflated layout.
    View view = (View)finder.findRequiredView(source, R.id.ll_fotang_back, "field 'llTempleBack' and method 'onClick'");
    target.llTempleBack = ((ImageView)finder.castView(view, R.id.ll_fotang_back, "field 'llTempleBack'"));
    // The listener is attached before view is reassigned below, so each listener stays on the view
    // it was made for.
    view.setOnClickListener(new MeritCenterActivity$$ViewBinder$1(this, target));
    target.tvTitleName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'"), R.id.tv_title_name, "field 'tvTitleName'"));
    target.tv_myMeritValue = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.myMeritvalue, "field 'tv_myMeritValue'"), R.id.myMeritvalue, "field 'tv_myMeritValue'"));
    view = (View)finder.findRequiredView(source, R.id.show_merit_instruction, "field 'mShowMeritInstruction' and method 'onClick'");
    target.mShowMeritInstruction = ((ImageView)finder.castView(view, R.id.show_merit_instruction, "field 'mShowMeritInstruction'"));
    view.setOnClickListener(new MeritCenterActivity$$ViewBinder$2(this, target));
    target.mFotangTop = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.fotang_top, "field 'mFotangTop'"), R.id.fotang_top, "field 'mFotangTop'"));
    // mTitleView is a plain View, so no castView is needed.
    target.mTitleView = ((View)finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'"));
    target.mMeritIndicator = ((ScrollIndicatorView)finder.castView((View)finder.findRequiredView(source, R.id.merit_indicator, "field 'mMeritIndicator'"), R.id.merit_indicator, "field 'mMeritIndicator'"));
    target.mMeritViewPager = ((GongXiuViewPager)finder.castView((View)finder.findRequiredView(source, R.id.merit_viewPager, "field 'mMeritViewPager'"), R.id.merit_viewPager, "field 'mMeritViewPager'"));
    target.mMyMeritvalueIco = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.myMeritvalue_ico, "field 'mMyMeritvalueIco'"), R.id.myMeritvalue_ico, "field 'mMyMeritvalueIco'"));
    target.mMeritTipTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.merit_bottom_user_tip, "field 'mMeritTipTv'"), R.id.merit_bottom_user_tip, "field 'mMeritTipTv'"));
    target.mMeritValueTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.merit_bottom_user_value, "field 'mMeritValueTv'"), R.id.merit_bottom_user_value, "field 'mMeritValueTv'"));
    target.mMeritBottomLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.merit_bottom_layout, "field 'mMeritBottomLayout'"), R.id.merit_bottom_layout, "field 'mMeritBottomLayout'"));
  }
  
  /**
   * Nulls the same twelve fields that bind assigns; the click listeners set in bind are not
   * removed here.
   */
  @Override
  public void unbind(T target)
  {
    target.llTempleBack = null;
    target.tvTitleName = null;
    target.tv_myMeritValue = null;
    target.mShowMeritInstruction = null;
    target.mFotangTop = null;
    target.mTitleView = null;
    target.mMeritIndicator = null;
    target.mMeritViewPager = null;
    target.mMyMeritvalueIco = null;
    target.mMeritTipTv = null;
    target.mMeritValueTv = null;
    target.mMeritBottomLayout = null;
  }
}
