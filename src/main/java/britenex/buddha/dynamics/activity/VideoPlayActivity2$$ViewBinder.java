/*
 * Binds the title views and the JzvdStd player of a VideoPlayActivity2 into its fields. Clicks on
 * the back icon and on the title text go to onViewClicked, which switches on the view id; unbind
 * clears all four fields.
 */
package britenex.buddha.dynamics.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.widget.StrokeTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jzvd.JzvdStd;

public class VideoPlayActivity2$$ViewBinder<T extends VideoPlayActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Debounced, so a click that arrives before the previous one has finished being handled is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.video_play_title_layout, "field 'mTitleLayout'"), R.id.video_play_title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1' and method 'onViewClicked'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The player view is bound for use only and gets no click handler. findRequiredView fails with
    // the given description when the id is missing, so the activity's layout must contain
    // videoplayer.
    target.mVideoplayer = finder.castView((View) finder.findRequiredView(source, R.id.videoplayer, "field 'mVideoplayer'"), R.id.videoplayer, "field 'mVideoplayer'");
  }

  @Override public void unbind(T target) {
    target.titleBack = null;
    target.mTitleLayout = null;
    target.titleText1 = null;
    target.mVideoplayer = null;
  }
}
