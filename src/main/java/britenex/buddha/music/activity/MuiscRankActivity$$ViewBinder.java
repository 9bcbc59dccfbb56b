/*
 * Fills MuiscRankActivity's view fields from its layout and wires the back button in the
 * ButterKnife binder form. bind finds each required view by id, casts it to the field type and
 * assigns it. Only the back button gets a listener, and it calls the no-argument onViewClicked.
 * unbind nulls the same eight fields.
 */
package britenex.buddha.music.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MuiscRankActivity$$ViewBinder<T extends MuiscRankActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in ButterKnife's error when this id is missing from the
    // layout.
    view = finder.findRequiredView(source, britenex.buddha.R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, britenex.buddha.R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener ignores taps that come too close together, so one quick double tap
    // posts the back event only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, britenex.buddha.R.id.title_name, "field 'mTitleName'"), britenex.buddha.R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, britenex.buddha.R.id.title_img1, "field 'mTitleImg1'"), britenex.buddha.R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, britenex.buddha.R.id.title_img2, "field 'mTitleImg2'"), britenex.buddha.R.id.title_img2, "field 'mTitleImg2'");
    // mTitleText1 is bound without a click listener because this screen hides it.
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, britenex.buddha.R.id.title_text1, "field 'mTitleText1'"), britenex.buddha.R.id.title_text1, "field 'mTitleText1'");
    target.mTitleView = finder.findRequiredView(source, britenex.buddha.R.id.title_view, "field 'mTitleView'");
    // The indicator and pager are bound as their concrete types, and the activity links them in
    // initViewPager.
    target.mIndicator = finder.castView(finder.findRequiredView(source, britenex.buddha.R.id.indicator, "field 'mIndicator'"), britenex.buddha.R.id.indicator, "field 'mIndicator'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, britenex.buddha.R.id.view_pager, "field 'mViewPager'"), britenex.buddha.R.id.view_pager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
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
