/*
 * Fills the group type activity's eight view fields from its layout and wires its single click
 * handler. bind looks each id up in source, casts the view to the field type and assigns it to
 * target. Only title_back gets a listener, which calls the no-argument onViewClicked. unbind
 * clears the same eight fields.
 */
package britenex.buddha.chat.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class GroupTypeActivity$$ViewBinder<T extends GroupTypeActivity> implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // findRequiredView fails with this description if title_back is missing, so the layout must
      // contain every id looked up in this method.
      View view = (View)finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
      target.mTitleBack = (ImageView)finder.castView(view, R.id.title_back, "field 'mTitleBack'");
      view.setOnClickListener(new GroupTypeActivity$$ViewBinder$1(this, target));
      target.mTitleName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
      target.mTitleImg1 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
      target.mTitleImg2 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
      target.mTitleText1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
      target.mTitleView = (View)finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
      // Both the indicator and the pager are required, because the activity's initViewPager passes
      // both to ViewPagerManage.showPager.
      target.mIndicator = (ScrollIndicatorView)finder.castView((View)finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'"), R.id.indicator, "field 'mIndicator'");
      target.mViewPager = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
   }

   /**
    * Sets every field assigned in bind back to null, in the same order.
    */
   @Override
   public void unbind(T target) {
      target.mTitleBack = null;
      target.mTitleName = null;
      target.mTitleImg1 = null;
      target.mTitleImg2 = null;
      target.mTitleText1 = null;
      target.mTitleView = null;
      target.mIndicator = null;
      target.mViewPager = null;
   }
}
