/*
 * Fills the activity's view fields from its inflated layout and wires the clickable ones to its
 * click handler. bind looks up each view by id with findRequiredView, casts it to the field's type
 * with castView and stores it on the target. Five views, the back icon, both title images, the
 * title text and the new-music and sheet rows, forward clicks to onViewClicked. unbind sets every
 * field bound here back to null, so it must only run after bind and the fields must not be used
 * afterwards.
 */
package britenex.buddha.music.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.music.view.MusicControlView;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * T is bounded by MusicHomeActivity because the binder writes that class's package-private fields
 * directly.
 */
public class MusicHomeActivity$$ViewBinder<T extends MusicHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup, before the next lookup overwrites it.
    View view;
    // The quoted text only describes the binding in the error raised when the id is missing, so a
    // layout without title_back fails here rather than later with a null field.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener filters rapid repeat clicks, so a double tap cannot start the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field's declared type is plain View, so no cast is needed and the found view is assigned
    // as is.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mAppTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'mAppTitleLayout'");
    view = finder.findRequiredView(source, R.id.music_control_view, "field 'mMusicControlView'");
    target.mMusicControlView = finder.castView(view, R.id.music_control_view, "field 'mMusicControlView'");
    view = finder.findRequiredView(source, R.id.song_sheet, "field 'mMusicSheetLayout' and method 'onViewClicked'");
    target.mMusicSheetLayout = finder.castView(view, R.id.song_sheet, "field 'mMusicSheetLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.head_recycleview, "field 'mHeadRecycleview'");
    target.mHeadRecycleview = finder.castView(view, R.id.head_recycleview, "field 'mHeadRecycleview'");
    view = finder.findRequiredView(source, R.id.song_news, "field 'mMusicNewsLayout' and method 'onViewClicked'");
    target.mMusicNewsLayout = finder.castView(view, R.id.song_news, "field 'mMusicNewsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
  }

  /**
   * Only clears references; the click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mMusicControlView = null;
    target.mMusicSheetLayout = null;
    target.mHeadRecycleview = null;
    target.mMusicNewsLayout = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
