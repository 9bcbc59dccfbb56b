/*
 * Fills the view fields of a Meditation screen from its inflated layout and later clears them.
 * bind looks up each id with findRequiredView and casts it to the field's type with castView. On
 * four views (the time row, back button, first title image and play/stop area) it installs a
 * listener that forwards to the target's single onClick handler. unbind expects bind to have run
 * and sets all nineteen bound fields back to null, so the target no longer holds its views.
 */
package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound T extends Meditation lets the binder write the activity's package-private fields
 * directly, which needs this class to stay in Meditation's package.
 */
public class Meditation$$ViewBinder<T extends Meditation> implements ButterKnife.ViewBinder<T> {
      /**
       * source is the object searched for views. findRequiredView fails with an error when an id
       * is absent, and the quoted strings only name the field or method in that error. castView
       * fails the same way when a view's class does not fit the field's type.
       */
      @Override
      public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup, so each listener below is set right after its
        // own lookup, before view is reassigned.
        View view;
        view = finder.findRequiredView(source, R.id.mt_text_time, "field 'mtTextTime'");
        target.mtTextTime = finder.castView(view, R.id.mt_text_time, "field 'mtTextTime'");
        view = finder.findRequiredView(source, R.id.meditation_iv_music_plays, "field 'Image_rate'");
        target.Image_rate = finder.castView(view, R.id.meditation_iv_music_plays, "field 'Image_rate'");
        // The description names both a field and onClick because this view also gets a click
        // listener below.
        view = finder.findRequiredView(source, R.id.ll_meditation_time, "field 'mLlMeditationTime' and method 'onClick'");
        target.mLlMeditationTime = finder.castView(view, R.id.ll_meditation_time, "field 'mLlMeditationTime'");
        // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
        // re-enables it after the current event, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
        view = finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.mAppTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'mAppTitleLayout'");
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
        target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
        view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
        target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        // mTitleView is a plain View field, so the found view is stored without castView;
        // mStatusBarView at the end is handled the same way.
        target.mTitleView = view;
        view = finder.findRequiredView(source, R.id.ImageView, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.ImageView, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.meditation_play_text, "field 'mMeditationPlayText'");
        target.mMeditationPlayText = finder.castView(view, R.id.meditation_play_text, "field 'mMeditationPlayText'");
        view = finder.findRequiredView(source, R.id.meditation_music_play, "field 'mMeditationMusicPlay'");
        target.mMeditationMusicPlay = finder.castView(view, R.id.meditation_music_play, "field 'mMeditationMusicPlay'");
        view = finder.findRequiredView(source, R.id.meditation_playOrStop, "field 'mMeditationPlayOrStop' and method 'onClick'");
        target.mMeditationPlayOrStop = finder.castView(view, R.id.meditation_playOrStop, "field 'mMeditationPlayOrStop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
        target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
        view = finder.findRequiredView(source, R.id.viewpager_dian_layout, "field 'mDianLayout'");
        target.mDianLayout = finder.castView(view, R.id.viewpager_dian_layout, "field 'mDianLayout'");
        view = finder.findRequiredView(source, R.id.bg_viewpager, "field 'mBGViewpager'");
        target.mBGViewpager = finder.castView(view, R.id.bg_viewpager, "field 'mBGViewpager'");
        view = finder.findRequiredView(source, R.id.viewpager_bg_dian_layout, "field 'mBGDianLayout'");
        target.mBGDianLayout = finder.castView(view, R.id.viewpager_bg_dian_layout, "field 'mBGDianLayout'");
        view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarView'");
        target.mStatusBarView = view;
      }
      /**
       * Only the fields are cleared; the click listeners set in bind stay on the views.
       */
      @Override
      public void unbind(T target) {
        target.mtTextTime = null;
        target.Image_rate = null;
        target.mLlMeditationTime = null;
        target.mAppTitleLayout = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mImageView = null;
        target.mMeditationPlayText = null;
        target.mMeditationMusicPlay = null;
        target.mMeditationPlayOrStop = null;
        target.mViewpager = null;
        target.mDianLayout = null;
        target.mBGViewpager = null;
        target.mBGDianLayout = null;
        target.mStatusBarView = null;
      }
    }
