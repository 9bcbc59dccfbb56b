/*
 * Butter Knife binder for MusicSheetActivity. bind looks up each view by ID in source, casts it to
 * the type of its field and stores it on the target, so the activity can use these fields only
 * after ButterKnife.bind has run. Seven views, the back button and six type tabs, also get their
 * own debouncing click listener, and every one of them forwards to onViewClicked. unbind sets
 * every bound field back to null.
 */
package britenex.buddha.music.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.music.view.MusicControlView;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.SuperNestScrollView;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class MusicSheetActivity$$ViewBinder<T extends MusicSheetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // MusicSheetActivity calls ButterKnife.bind(this), so target is the activity and views are
        // searched in it. findRequiredView throws when the ID is missing from the layout, and the
        // description string names the field and method in that error.
        View view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so changing a widget's type in
        // the layout fails here at bind time rather than later.
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // Each clickable view gets its own listener instance, numbered 1 to 7 in the order bound
        // here.
        view.setOnClickListener(new MusicSheetActivity$$ViewBinder$1(this, target));
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        // mTitleView is declared as a plain View, so no cast step is needed.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mToolbarLayout = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_layout, "field 'mToolbarLayout'"), R.id.toolbar_layout, "field 'mToolbarLayout'");
        target.mAppBar = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'mAppBar'"), R.id.app_bar, "field 'mAppBar'");
        target.mSheetRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.sheet_music_lists, "field 'mSheetRecyclerView'"), R.id.sheet_music_lists, "field 'mSheetRecyclerView'");
        // The local view is reused for each view that also needs a listener. The six tabs follow
        // one pattern: find, cast to TextView, attach a listener; all listeners call the same
        // onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.sheet_type_jinping, "field 'mTypeJinping' and method 'onViewClicked'");
        target.mTypeJinping = (TextView) finder.castView(view, R.id.sheet_type_jinping, "field 'mTypeJinping'");
        view.setOnClickListener(new MusicSheetActivity$$ViewBinder$2(this, target));
        view = (View) finder.findRequiredView(source, R.id.sheet_type_zhenyan, "field 'mTypeZhenyan' and method 'onViewClicked'");
        target.mTypeZhenyan = (TextView) finder.castView(view, R.id.sheet_type_zhenyan, "field 'mTypeZhenyan'");
        view.setOnClickListener(new MusicSheetActivity$$ViewBinder$3(this, target));
        view = (View) finder.findRequiredView(source, R.id.sheet_type_fange, "field 'mTypeFange' and method 'onViewClicked'");
        target.mTypeFange = (TextView) finder.castView(view, R.id.sheet_type_fange, "field 'mTypeFange'");
        view.setOnClickListener(new MusicSheetActivity$$ViewBinder$4(this, target));
        view = (View) finder.findRequiredView(source, R.id.sheet_type_jinchan, "field 'mTypeJinchan' and method 'onViewClicked'");
        target.mTypeJinchan = (TextView) finder.castView(view, R.id.sheet_type_jinchan, "field 'mTypeJinchan'");
        view.setOnClickListener(new MusicSheetActivity$$ViewBinder$5(this, target));
        view = (View) finder.findRequiredView(source, R.id.sheet_type_rudao, "field 'mTypeRudao' and method 'onViewClicked'");
        target.mTypeRudao = (TextView) finder.castView(view, R.id.sheet_type_rudao, "field 'mTypeRudao'");
        view.setOnClickListener(new MusicSheetActivity$$ViewBinder$6(this, target));
        view = (View) finder.findRequiredView(source, R.id.sheet_type_peace, "field 'mTypePeace' and method 'onViewClicked'");
        target.mTypePeace = (TextView) finder.castView(view, R.id.sheet_type_peace, "field 'mTypePeace'");
        view.setOnClickListener(new MusicSheetActivity$$ViewBinder$7(this, target));
        // The last four views are only bound and get no click handling.
        target.mEmptyView = (EmptyTipView) finder.castView((View) finder.findRequiredView(source, R.id.sheet_empty_view, "field 'mEmptyView'"), R.id.sheet_empty_view, "field 'mEmptyView'");
        target.musicTypeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.music_type_name, "field 'musicTypeName'"), R.id.music_type_name, "field 'musicTypeName'");
        target.mNestedScrollView = (SuperNestScrollView) finder.castView((View) finder.findRequiredView(source, R.id.supernestedscrollview, "field 'mNestedScrollView'"), R.id.supernestedscrollview, "field 'mNestedScrollView'");
        target.mMusicControlView = (MusicControlView) finder.castView((View) finder.findRequiredView(source, R.id.music_control_view, "field 'mMusicControlView'"), R.id.music_control_view, "field 'mMusicControlView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any use of these fields by the activity sees null.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mToolbar = null;
        target.mToolbarLayout = null;
        target.mAppBar = null;
        target.mSheetRecyclerView = null;
        target.mTypeJinping = null;
        target.mTypeZhenyan = null;
        target.mTypeFange = null;
        target.mTypeJinchan = null;
        target.mTypeRudao = null;
        target.mTypePeace = null;
        target.mEmptyView = null;
        target.musicTypeName = null;
        target.mNestedScrollView = null;
        target.mMusicControlView = null;
    }
}
