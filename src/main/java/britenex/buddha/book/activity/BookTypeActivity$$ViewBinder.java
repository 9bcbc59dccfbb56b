/*
 * Connects a BookTypeActivity's views to its fields. bind looks up each view by id in source
 * through the finder, casts it to the field's type and stores it on target. unbind sets those same
 * ten fields back to null. The title_back, title_img1 and type_more_btn views also get click
 * listeners that call target.onViewClicked, so that method must stay reachable and keep its single
 * View parameter. The quoted strings name the field or method in the error raised when a view is
 * missing or has the wrong type.
 */
package britenex.buddha.book.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BookTypeActivity$$ViewBinder<T extends BookTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for the three ids that need both a field and a listener; lookups without
        // a listener cast inline instead.
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener drops rapid repeated taps before doClick runs, and v is the
        // clicked view, whose id onViewClicked switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTitleName = finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
        target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTitleImg2 = finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleText1 = finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        // mTitleView and mBookBg are plain View fields, so the cast to View is all they need.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mIndicator = finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'"), R.id.indicator, "field 'mIndicator'");
        target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.type_more_btn, "field 'mTypeMoreBtn' and method 'onViewClicked'");
        target.mTypeMoreBtn = finder.castView(view, R.id.type_more_btn, "field 'mTypeMoreBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBookBg = (View) finder.findRequiredView(source, R.id.book_type_bg, "field 'mBookBg'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here, so any binding added above needs a matching
        // line.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mIndicator = null;
        target.mViewPager = null;
        target.mTypeMoreBtn = null;
        target.mBookBg = null;
    }
}
