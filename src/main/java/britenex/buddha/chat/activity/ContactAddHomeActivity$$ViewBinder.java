/*
 * Binds ContactAddHomeActivity's fields to the views of its layout and clears them again on
 * unbind. bind() looks up each view by id through the Finder, casts it to the field's type and
 * assigns it. title_back, title_img1 and title_text1 each also get their own debouncing listener
 * that forwards to target.onViewClicked.
 */
package britenex.buddha.chat.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class ContactAddHomeActivity$$ViewBinder<T extends ContactAddHomeActivity> implements ButterKnife.ViewBinder<T> {
    public ContactAddHomeActivity$$ViewBinder() {
    }

    /**
     * Every lookup is required: a missing id makes binding fail with an error that quotes the
     * given field description, so a layout without any of these views breaks at once.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // The local view variable is reused, so each listener must be set before the next lookup
        // reassigns it.
        view.setOnClickListener(new ContactAddHomeActivity$$ViewBinder$1(this, target));
        view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
        target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new ContactAddHomeActivity$$ViewBinder$2(this, target));
        view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new ContactAddHomeActivity$$ViewBinder$3(this, target));
        // title_view and indicator_line are kept as plain View, so their results need no cast.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.contact_home_viewpager, "field 'mViewPager'"), R.id.contact_home_viewpager, "field 'mViewPager'");
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mAppTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.mTitleIndicator = (ScrollIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'mTitleIndicator'"), R.id.indicator, "field 'mTitleIndicator'");
        target.mIndicatorLine = (View) finder.findRequiredView(source, R.id.indicator_line, "field 'mIndicatorLine'");
    }

    /**
     * Nulls every bound field so the activity stops holding its views; the listeners stay on the
     * views themselves.
     */
    @Override
    public void unbind(T target) {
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
