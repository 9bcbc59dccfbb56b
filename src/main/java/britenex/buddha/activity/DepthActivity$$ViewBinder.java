/*
 * Connects a DepthActivity instance to its inflated layout. bind looks up each required view by
 * id, casts it to the type of the matching field and stores it there, and gives four of those
 * views a click listener that forwards to the activity's onClick. unbind clears the same eighteen
 * fields, so the activity holds no view references afterwards. bind has to run after the layout is
 * set, because every lookup is required; the quoted field name is only used to describe a failed
 * lookup.
 */
package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets this binder fill any DepthActivity subclass. Fields are written
 * directly, so they must stay non-private in the activity.
 */
public class DepthActivity$$ViewBinder<T extends britenex.buddha.activity.DepthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener has to be attached before the
    // next findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.life_image, "field 'lifeImage'");
    target.lifeImage = finder.castView(view, R.id.life_image, "field 'lifeImage'");
    // Debouncing listeners ignore a rapid second click. All four listeners (life_image,
    // life_music_state, title_back, title_img2) call the same target.onClick, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_music_name, "field 'textMusicName'");
    target.textMusicName = finder.castView(view, R.id.text_music_name, "field 'textMusicName'");
    view = finder.findRequiredView(source, R.id.music_frequency, "field 'musicFrequency'");
    target.musicFrequency = finder.castView(view, R.id.music_frequency, "field 'musicFrequency'");
    view = finder.findRequiredView(source, R.id.music_progress, "field 'musicProgress'");
    target.musicProgress = finder.castView(view, R.id.music_progress, "field 'musicProgress'");
    view = finder.findRequiredView(source, R.id.life_music_state, "field 'lifeMusicState'");
    target.lifeMusicState = finder.castView(view, R.id.life_music_state, "field 'lifeMusicState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.life_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.life_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.life_content, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.life_content, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.layout_life, "field 'layout_life'");
    target.layout_life = finder.castView(view, R.id.layout_life, "field 'layout_life'");
    view = finder.findRequiredView(source, R.id.ll_life_music, "field 'layout_music'");
    target.layout_music = finder.castView(view, R.id.ll_life_music, "field 'layout_music'");
    view = finder.findRequiredView(source, R.id.life_refresh_view, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.life_refresh_view, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.life_scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.life_scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
    target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'");
    target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_layout, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.life_content_layout, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.life_content_layout, "field 'mContentLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, in the same order. ButterKnife.unbind in the activity's
    // onDestroy lands here, and after that the view fields read as null.
    target.lifeImage = null;
    target.textMusicName = null;
    target.musicFrequency = null;
    target.musicProgress = null;
    target.lifeMusicState = null;
    target.textTitle = null;
    target.textContent = null;
    target.layout_life = null;
    target.layout_music = null;
    // After this line pullToRefreshLayout and mScrollView are null. The activity's fetch callback
    // checks exactly these two fields before touching any view.
    target.pullToRefreshLayout = null;
    target.mScrollView = null;
    target.titleBack = null;
    target.titleName = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.mEmptyView = null;
    target.mContentLayout = null;
  }
}
