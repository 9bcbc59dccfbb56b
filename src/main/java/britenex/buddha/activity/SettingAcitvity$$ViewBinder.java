/*
 * Connects SettingAcitvity's annotated view fields to the inflated layout and sends clicks from
 * thirteen of those views to the activity's single onClick(View) method. bind looks up each id
 * through the Finder on the given source, casts the result to the field's declared type and stores
 * it on the target. For clickable ids it also attaches a DebouncingOnClickListener that forwards
 * the view. unbind clears the same twenty-one fields, so it belongs after bind, and nothing should
 * read those fields once it has run.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SettingAcitvity$$ViewBinder<T extends SettingAcitvity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, which throws with the given description when the id is
   * absent. A layout missing any of these ids stops binding at that id, and fields assigned before
   * it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every clickable id: it is fetched once, cast into the field and then
    // given the listener, so the listener sits on the same object the field holds.
    View view;
    view = finder.findRequiredView(source, R.id.setting_quit, "field 'mSettingQuit' and method 'onClick'");
    target.mSettingQuit = finder.castView(view, R.id.setting_quit, "field 'mSettingQuit'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run the re-enable step posted by the first click. A fast double tap therefore does not,
    // for example, start the same activity twice. doClick hands the tapped view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one expression, and their description
    // omits the method part.
    target.tv_cache_size = finder.castView(finder.findRequiredView(source, R.id.tv_cache_size, "field 'tv_cache_size'"), R.id.tv_cache_size, "field 'tv_cache_size'");
    // ll_nav_red and title_view are held as plain View fields, so they need no castView.
    target.mLlNavRed = finder.findRequiredView(source, R.id.ll_nav_red, "field 'mLlNavRed'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.setting_wenti, "field 'mSettingWenti' and method 'onClick'");
    target.mSettingWenti = finder.castView(view, R.id.setting_wenti, "field 'mSettingWenti'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_chat, "field 'mSettingChat' and method 'onClick'");
    target.mSettingChat = finder.castView(view, R.id.setting_chat, "field 'mSettingChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nav_suggest, "field 'mLlNavSuggest' and method 'onClick'");
    target.mLlNavSuggest = finder.castView(view, R.id.ll_nav_suggest, "field 'mLlNavSuggest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_kefu, "field 'mSettingKefu' and method 'onClick'");
    target.mSettingKefu = finder.castView(view, R.id.setting_kefu, "field 'mSettingKefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_update, "field 'mSettingUpdate' and method 'onClick'");
    target.mSettingUpdate = finder.castView(view, R.id.setting_update, "field 'mSettingUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAppVersion = finder.castView(finder.findRequiredView(source, R.id.setting_update_version, "field 'mAppVersion'"), R.id.setting_update_version, "field 'mAppVersion'");
    view = finder.findRequiredView(source, R.id.setting_clear, "field 'mSettingClear' and method 'onClick'");
    target.mSettingClear = finder.castView(view, R.id.setting_clear, "field 'mSettingClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_about, "field 'mSettingAbout' and method 'onClick'");
    target.mSettingAbout = finder.castView(view, R.id.setting_about, "field 'mSettingAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_music_time, "field 'mSettingMusicTime' and method 'onClick'");
    target.mSettingMusicTime = finder.castView(view, R.id.setting_music_time, "field 'mSettingMusicTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTimeTip = finder.castView(finder.findRequiredView(source, R.id.time_tip, "field 'mTimeTip'"), R.id.time_tip, "field 'mTimeTip'");
    view = finder.findRequiredView(source, R.id.setting_weixin, "field 'mSettingWeixin' and method 'onClick'");
    target.mSettingWeixin = finder.castView(view, R.id.setting_weixin, "field 'mSettingWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The update_password_about id is stored in mModifyPasswordLayout, and it is the field name
    // that appears in the error description.
    view = finder.findRequiredView(source, R.id.update_password_about, "field 'mModifyPasswordLayout' and method 'onClick'");
    target.mModifyPasswordLayout = finder.castView(view, R.id.update_password_about, "field 'mModifyPasswordLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every bound field but leaves the click listeners attached to the views. SettingAcitvity
   * reaches this through ButterKnife.unbind in onDestroy, so code that runs later must null-check
   * these fields, as the logout result handler does for mSettingQuit.
   */
  @Override public void unbind(T target) {
    target.mSettingQuit = null;
    target.tv_cache_size = null;
    target.mLlNavRed = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mSettingWenti = null;
    target.mSettingChat = null;
    target.mLlNavSuggest = null;
    target.mSettingKefu = null;
    target.mSettingUpdate = null;
    target.mAppVersion = null;
    target.mSettingClear = null;
    target.mSettingAbout = null;
    target.mSettingMusicTime = null;
    target.mTimeTip = null;
    target.mSettingWeixin = null;
    target.mModifyPasswordLayout = null;
  }
}
