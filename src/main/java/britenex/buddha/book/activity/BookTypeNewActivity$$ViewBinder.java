/*
 * Connects the activity's annotated fields to the views of its inflated layout and wires up its
 * click handler. bind looks up each id through the Finder on source, casts the view to the field's
 * type and stores it on the target; the five ids that also carry the click handler get a listener
 * that forwards to target.onViewClicked. unbind clears every field again, so bind must run after
 * the layout is set and unbind when the activity goes away, which BookTypeNewActivity does through
 * ButterKnife.
 */
package britenex.buddha.book.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * The type parameter lets one binder serve BookTypeNewActivity and any subclass, because it only
 * touches fields and the one method declared there.
 */
public class BookTypeNewActivity$$ViewBinder<T extends BookTypeNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds the looked-up view for ids that need both a field and a click listener, so the
        // listener goes on the same view that was cast into the field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // The debouncing listener filters out rapid repeat taps before calling doClick; all five
        // listeners call the same onViewClicked, which tells the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Ids without a click handler are found and cast in one expression; mTitleView is kept as
        // a plain View, so it needs no cast.
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
        target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mAppTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.mMoreTag1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.more_tag1, "field 'mMoreTag1'"), R.id.more_tag1, "field 'mMoreTag1'");
        view = (View) finder.findRequiredView(source, R.id.more_layout1, "field 'mMoreLayout1' and method 'onViewClicked'");
        target.mMoreLayout1 = (RelativeLayout) finder.castView(view, R.id.more_layout1, "field 'mMoreLayout1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSuperRecyclerview1 = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.super_recyclerview1, "field 'mSuperRecyclerview1'"), R.id.super_recyclerview1, "field 'mSuperRecyclerview1'");
        target.mMoreTag2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.more_tag2, "field 'mMoreTag2'"), R.id.more_tag2, "field 'mMoreTag2'");
        view = (View) finder.findRequiredView(source, R.id.more_layout2, "field 'mMoreLayout2' and method 'onViewClicked'");
        target.mMoreLayout2 = (RelativeLayout) finder.castView(view, R.id.more_layout2, "field 'mMoreLayout2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSuperRecyclerview2 = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.super_recyclerview2, "field 'mSuperRecyclerview2'"), R.id.super_recyclerview2, "field 'mSuperRecyclerview2'");
        target.mMoreTag3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.more_tag3, "field 'mMoreTag3'"), R.id.more_tag3, "field 'mMoreTag3'");
        view = (View) finder.findRequiredView(source, R.id.more_layout3, "field 'mMoreLayout3' and method 'onViewClicked'");
        target.mMoreLayout3 = (RelativeLayout) finder.castView(view, R.id.more_layout3, "field 'mMoreLayout3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSuperRecyclerview3 = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.super_recyclerview3, "field 'mSuperRecyclerview3'"), R.id.super_recyclerview3, "field 'mSuperRecyclerview3'");
        // mEmptyLayout is required because the activity's load callbacks write to it on every
        // result.
        target.mEmptyLayout = (EmptyTipView) finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mAppTitleLayout = null;
        target.mMoreTag1 = null;
        target.mMoreLayout1 = null;
        target.mSuperRecyclerview1 = null;
        target.mMoreTag2 = null;
        target.mMoreLayout2 = null;
        target.mSuperRecyclerview2 = null;
        target.mMoreTag3 = null;
        target.mMoreLayout3 = null;
        target.mSuperRecyclerview3 = null;
        target.mEmptyLayout = null;
    }
}
