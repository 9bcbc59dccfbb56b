/*
 * Binds MasterNewActivity's annotated view fields to the views of its inflated layout and wires up
 * its click handlers. bind runs once after the layout is set. It looks up each id in source, casts
 * the view to the field's type and stores it on the target. Three of the views also get a
 * debouncing listener that calls target.onClick. unbind clears every field that bind set.
 */
package britenex.buddha.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.GongXiuViewPager;
import britenex.buddha.widget.RoundImage;

import butterknife.ButterKnife;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MasterNewActivity$$ViewBinder<T extends MasterNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // names the field and method in that error. A removed or renamed view id therefore fails here
    // at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new MasterNewActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new MasterNewActivity$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The field is declared as a plain View, so it is stored without a cast.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.master_indicator, "field 'mMasterIndicator'");
    target.mMasterIndicator = finder.castView(view, R.id.master_indicator, "field 'mMasterIndicator'");
    view = finder.findRequiredView(source, R.id.master_viewPager, "field 'mMasterViewPager'");
    target.mMasterViewPager = finder.castView(view, R.id.master_viewPager, "field 'mMasterViewPager'");
    view = finder.findRequiredView(source, R.id.master_me, "field 'mMasterMe' and method 'onClick'");
    target.mMasterMe = finder.castView(view, R.id.master_me, "field 'mMasterMe'");
    view.setOnClickListener(new MasterNewActivity$$ViewBinder$3(this, target));
    view = finder.findRequiredView(source, R.id.master_me_rl, "field 'mMasterMeRl'");
    target.mMasterMeRl = finder.castView(view, R.id.master_me_rl, "field 'mMasterMeRl'");
  }

  /**
   * Nulls the same ten fields bind assigned, so the activity stops holding view references. The
   * click listeners are not removed and stay on the views themselves.
   */
  @Override public void unbind(T target) {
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
