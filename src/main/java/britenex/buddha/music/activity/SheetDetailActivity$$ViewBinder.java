/*
 * Connects each view field of a SheetDetailActivity to the view with the matching resource id, and
 * sends clicks on six of those views to the activity's single onViewClicked method. bind runs one
 * findRequiredView/castView pair per field, in a fixed order, against the source object the Finder
 * searches, and writes each result straight into the target's package-visible fields. unbind later
 * sets the same 24 fields back to null. bind must therefore run before any bound field is used,
 * and unbind only after the activity no longer touches them.
 */
package britenex.buddha.music.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound T lets one binder serve SheetDetailActivity or any subclass of it. The direct
 * field writes below compile only because this class is in the activity's package.
 */
public class SheetDetailActivity$$ViewBinder<T extends SheetDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is not in the
    // source, so a layout missing any of these ids stops binding at that point. castView throws in
    // the same way when the found view is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.sheet_bg, "field 'mSheetBg'");
    target.mSheetBg = finder.castView(view, R.id.sheet_bg, "field 'mSheetBg'");
    view = finder.findRequiredView(source, R.id.sheet_lisenter_number, "field 'mSheetLisenterNumber'");
    target.mSheetLisenterNumber = finder.castView(view, R.id.sheet_lisenter_number, "field 'mSheetLisenterNumber'");
    view = finder.findRequiredView(source, R.id.sheet_title_author, "field 'mSheetTitleAuthor'");
    target.mSheetTitleAuthor = finder.castView(view, R.id.sheet_title_author, "field 'mSheetTitleAuthor'");
    view = finder.findRequiredView(source, R.id.sheet_title_edit, "field 'mSheetTitleEdit'");
    target.mSheetTitleEdit = finder.castView(view, R.id.sheet_title_edit, "field 'mSheetTitleEdit'");
    // Where an id also carries a click handler, the description names both the field and the
    // method, so a missing view reports which handler could not be attached.
    view = finder.findRequiredView(source, R.id.sheet_title_edit_icon, "field 'mSheetTitleIcon' and method 'onViewClicked'");
    target.mSheetTitleIcon = finder.castView(view, R.id.sheet_title_edit_icon, "field 'mSheetTitleIcon'");
    // Each clickable view gets its own DebouncingOnClickListener, which suppresses rapid repeat
    // clicks and forwards the clicked view. onViewClicked must therefore tell its six sources
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it, and the activity stays
        // reachable from this view for as long as the listener is attached.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sheet_title_layout, "field 'mSheetTitleLayout' and method 'onViewClicked'");
    target.mSheetTitleLayout = finder.castView(view, R.id.sheet_title_layout, "field 'mSheetTitleLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // title_view skips castView because its field is a plain View, so no type check is needed;
    // overlay below is stored the same way.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'mToolbarLayout'");
    target.mToolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'mToolbarLayout'");
    view = finder.findRequiredView(source, R.id.sheet_play_all, "field 'mSheetPlayAll'");
    target.mSheetPlayAll = finder.castView(view, R.id.sheet_play_all, "field 'mSheetPlayAll'");
    view = finder.findRequiredView(source, R.id.sheet_play_all_tv, "field 'mSheetPlayAllTv'");
    target.mSheetPlayAllTv = finder.castView(view, R.id.sheet_play_all_tv, "field 'mSheetPlayAllTv'");
    view = finder.findRequiredView(source, R.id.sheet_total_numbers, "field 'mSheetTotalNumbers'");
    target.mSheetTotalNumbers = finder.castView(view, R.id.sheet_total_numbers, "field 'mSheetTotalNumbers'");
    view = finder.findRequiredView(source, R.id.sheet_manager, "field 'mSheetManager' and method 'onViewClicked'");
    target.mSheetManager = finder.castView(view, R.id.sheet_manager, "field 'mSheetManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBar'");
    target.mAppBar = finder.castView(view, R.id.app_bar, "field 'mAppBar'");
    view = finder.findRequiredView(source, R.id.sheet_music_lists, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.sheet_music_lists, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.sheet_empty_view, "field 'mSheetEmptyView'");
    target.mSheetEmptyView = finder.castView(view, R.id.sheet_empty_view, "field 'mSheetEmptyView'");
    // mPlaytAllLayout is bound to music_play_layout, and its click starts or continues playback of
    // the sheet in onViewClicked.
    view = finder.findRequiredView(source, R.id.music_play_layout, "field 'mPlaytAllLayout' and method 'onViewClicked'");
    target.mPlaytAllLayout = finder.castView(view, R.id.music_play_layout, "field 'mPlaytAllLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.overlay, "field 'mOverlayView'");
    target.mOverlayView = view;
    view = finder.findRequiredView(source, R.id.sheet_detail_bg, "field 'mSheetBarBg'");
    target.mSheetBarBg = finder.castView(view, R.id.sheet_detail_bg, "field 'mSheetBarBg'");
    view = finder.findRequiredView(source, R.id.music_control_view, "field 'mMusicControlView'");
    target.mMusicControlView = finder.castView(view, R.id.music_control_view, "field 'mMusicControlView'");
  }

  /**
   * unbind only clears field references. It does not remove the click listeners set in bind, so
   * those views still forward clicks to the target's onViewClicked.
   */
  @Override
  public void unbind(T target) {
    target.mSheetBg = null;
    target.mSheetLisenterNumber = null;
    target.mSheetTitleAuthor = null;
    target.mSheetTitleEdit = null;
    target.mSheetTitleIcon = null;
    target.mSheetTitleLayout = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mToolbarLayout = null;
    target.mSheetPlayAll = null;
    target.mSheetPlayAllTv = null;
    target.mSheetTotalNumbers = null;
    target.mSheetManager = null;
    target.mAppBar = null;
    target.mRecyclerView = null;
    target.mSheetEmptyView = null;
    target.mPlaytAllLayout = null;
    target.mOverlayView = null;
    target.mSheetBarBg = null;
    target.mMusicControlView = null;
  }
}
