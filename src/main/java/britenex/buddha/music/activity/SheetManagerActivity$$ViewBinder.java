/*
 * Looks up each view the sheet manager screen needs in the inflated layout, casts it to its
 * declared widget type, stores it on the activity, and attaches a forwarding click listener to
 * nine of them. bind must run after the layout is set, because every lookup is required and fails
 * otherwise. unbind clears the same sixteen fields so the activity stops holding its views.
 */
package britenex.buddha.music.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Generic over the activity type, so subclasses of SheetManagerActivity can reuse the same field
 * assignments.
 */
public class SheetManagerActivity$$ViewBinder<T extends SheetManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error message.
        View view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        // castView fails with the same kind of message if the found view is not an ImageView.
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // Each listener has its own class, but all of them call target.onViewClicked, which
        // switches on the view id.
        view.setOnClickListener(new SheetManagerActivity$$ViewBinder$1(this, target));
        View view1 = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
        target.mTitleName = (TextView) finder.castView(view1, R.id.title_name, "field 'mTitleName'");
        view1.setOnClickListener(new SheetManagerActivity$$ViewBinder$2(this, target));
        // The two title images are bound without listeners; the activity hides both in initViews.
        target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        View view2 = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = (TextView) finder.castView(view2, R.id.title_text1, "field 'mTitleText1'");
        view2.setOnClickListener(new SheetManagerActivity$$ViewBinder$3(this, target));
        // A plain View field needs no cast, so the found view is stored directly.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        // The list gets no click listener here.
        target.mRecyclerview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'"), R.id.recyclerview, "field 'mRecyclerview'");
        View view3 = (View) finder.findRequiredView(source, R.id.join_music_list, "field 'mJoinMusicList' and method 'onViewClicked'");
        target.mJoinMusicList = (TextView) finder.castView(view3, R.id.join_music_list, "field 'mJoinMusicList'");
        view3.setOnClickListener(new SheetManagerActivity$$ViewBinder$4(this, target));
        View view4 = (View) finder.findRequiredView(source, R.id.download, "field 'mDownload' and method 'onViewClicked'");
        target.mDownload = (TextView) finder.castView(view4, R.id.download, "field 'mDownload'");
        view4.setOnClickListener(new SheetManagerActivity$$ViewBinder$5(this, target));
        View view5 = (View) finder.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
        target.mDelete = (TextView) finder.castView(view5, R.id.delete, "field 'mDelete'");
        view5.setOnClickListener(new SheetManagerActivity$$ViewBinder$6(this, target));
        // The three bottom layouts take the clicks, rather than the icons inside them that are
        // bound at the end.
        View view6 = (View) finder.findRequiredView(source, R.id.multiple_add_sheet_layout, "field 'mAddSheetLayout' and method 'onViewClicked'");
        target.mAddSheetLayout = (LinearLayout) finder.castView(view6, R.id.multiple_add_sheet_layout, "field 'mAddSheetLayout'");
        view6.setOnClickListener(new SheetManagerActivity$$ViewBinder$7(this, target));
        View view7 = (View) finder.findRequiredView(source, R.id.multiple_down_layout, "field 'mDownLayout' and method 'onViewClicked'");
        target.mDownLayout = (LinearLayout) finder.castView(view7, R.id.multiple_down_layout, "field 'mDownLayout'");
        view7.setOnClickListener(new SheetManagerActivity$$ViewBinder$8(this, target));
        View view8 = (View) finder.findRequiredView(source, R.id.multiple_delete_layout, "field 'mDeleteLayout' and method 'onViewClicked'");
        target.mDeleteLayout = (LinearLayout) finder.castView(view8, R.id.multiple_delete_layout, "field 'mDeleteLayout'");
        view8.setOnClickListener(new SheetManagerActivity$$ViewBinder$9(this, target));
        // The icons inside the bottom layouts are stored without listeners.
        target.mAddsheetIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.multiple_add_sheet_iv, "field 'mAddsheetIV'"), R.id.multiple_add_sheet_iv, "field 'mAddsheetIV'");
        target.mDowntIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.multiple_down_iv, "field 'mDowntIV'"), R.id.multiple_down_iv, "field 'mDowntIV'");
        target.mDeleteIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.multiple_delete_iv, "field 'mDeleteIV'"), R.id.multiple_delete_iv, "field 'mDeleteIV'");
    }

    /**
     * Called from ButterKnife.unbind in the activity's onDestroy.
     */
    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the listeners set in bind remain on the views.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mRecyclerview = null;
        target.mJoinMusicList = null;
        target.mDownload = null;
        target.mDelete = null;
        target.mAddSheetLayout = null;
        target.mDownLayout = null;
        target.mDeleteLayout = null;
        target.mAddsheetIV = null;
        target.mDowntIV = null;
        target.mDeleteIV = null;
    }
}
