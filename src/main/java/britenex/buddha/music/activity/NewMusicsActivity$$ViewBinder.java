/*
 * Binds the activity's views from a layout source into the target's fields and sends clicks on
 * some of them to its handler. bind looks up each required view by resource id, casts it to the
 * field's declared type and stores it. Four of those views also get a debouncing click listener
 * that calls target.onViewClicked with the clicked view: back, second title image, sheet manager
 * and play-all layout. unbind clears all fourteen fields that bind set.
 */
package britenex.buddha.music.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewMusicsActivity$$ViewBinder<T extends NewMusicsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the listener goes on
    // the same instance that was cast into the field.
    View view;
    // findRequiredView fails with this description if the id is missing from the source, naming
    // both the field and the method that depend on it.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // mTitleView is declared as a plain View, so it is stored without a cast.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mSheetPlayAll = finder.castView(finder.findRequiredView(source, R.id.sheet_play_all, "field 'mSheetPlayAll'"), R.id.sheet_play_all, "field 'mSheetPlayAll'");
    target.mSheetPlayAllTv = finder.castView(finder.findRequiredView(source, R.id.sheet_play_all_tv, "field 'mSheetPlayAllTv'"), R.id.sheet_play_all_tv, "field 'mSheetPlayAllTv'");
    target.mSheetTotalNumbers = finder.castView(finder.findRequiredView(source, R.id.sheet_total_numbers, "field 'mSheetTotalNumbers'"), R.id.sheet_total_numbers, "field 'mSheetTotalNumbers'");
    view = finder.findRequiredView(source, R.id.sheet_manager, "field 'mSheetManager' and method 'onViewClicked'");
    target.mSheetManager = finder.castView(view, R.id.sheet_manager, "field 'mSheetManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name does not follow the id here: mRecyclerView is bound to sheet_music_lists.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.sheet_music_lists, "field 'mRecyclerView'"), R.id.sheet_music_lists, "field 'mRecyclerView'");
    target.mSheetEmptyView = finder.castView(finder.findRequiredView(source, R.id.sheet_empty_view, "field 'mSheetEmptyView'"), R.id.sheet_empty_view, "field 'mSheetEmptyView'");
    view = finder.findRequiredView(source, R.id.music_play_layout, "field 'mPlayAllLayout' and method 'onViewClicked'");
    target.mPlayAllLayout = finder.castView(view, R.id.music_play_layout, "field 'mPlayAllLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMusicControlView = finder.castView(finder.findRequiredView(source, R.id.music_control_view, "field 'mMusicControlView'"), R.id.music_control_view, "field 'mMusicControlView'");
  }

  /**
   * Nulling every field lets the views be released while the activity object itself is still
   * referenced.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mSheetPlayAll = null;
    target.mSheetPlayAllTv = null;
    target.mSheetTotalNumbers = null;
    target.mSheetManager = null;
    target.mRecyclerView = null;
    target.mSheetEmptyView = null;
    target.mPlayAllLayout = null;
    target.mMusicControlView = null;
  }
}
