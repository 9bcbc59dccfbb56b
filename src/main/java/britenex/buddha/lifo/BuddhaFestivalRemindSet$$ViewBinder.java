/*
 * Connects the reminder settings screen's views to its fields and its click handling. bind looks
 * up each view by id in the source and casts it into the matching target field. For the three
 * toggle icons, the time row and the back button, it also installs a listener that forwards to
 * target.onClick. unbind clears every field that bind set, so the activity holds no view
 * references afterwards.
 */
package britenex.buddha.lifo;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BuddhaFestivalRemindSet$$ViewBinder<T extends BuddhaFestivalRemindSet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description if the id is missing from the
    // layout, so each string here only shapes that message.
    view = finder.findRequiredView(source, R.id.iv_buddha_festival_remind, "field 'ivBuddhaFestivalRemind' and method 'onClick'");
    target.ivBuddhaFestivalRemind = finder.castView(view, R.id.iv_buddha_festival_remind, "field 'ivBuddhaFestivalRemind'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap toggles a setting once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_feast_day_remind, "field 'ivFeastDayRemind' and method 'onClick'");
    target.ivFeastDayRemind = finder.castView(view, R.id.iv_feast_day_remind, "field 'ivFeastDayRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.everyday_lifo_buddha_remind, "field 'everydayLifoBuddhaRemind' and method 'onClick'");
    target.everydayLifoBuddhaRemind = finder.castView(view, R.id.everyday_lifo_buddha_remind, "field 'everydayLifoBuddhaRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text and title views get no listener; they are only looked up and cast.
    target.remindSetText = finder.castView(finder.findRequiredView(source, R.id.remind_set_text, "field 'remindSetText'"), R.id.remind_set_text, "field 'remindSetText'");
    view = finder.findRequiredView(source, R.id.remind_ll_set, "field 'remindLlSet' and method 'onClick'");
    target.remindLlSet = finder.castView(view, R.id.remind_ll_set, "field 'remindLlSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // mTitleView is kept as a plain View, so no cast is needed.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
  }

  /**
   * Must clear the same eleven fields that bind assigned; a field added to bind but not here would
   * keep its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBuddhaFestivalRemind = null;
    target.ivFeastDayRemind = null;
    target.everydayLifoBuddhaRemind = null;
    target.remindSetText = null;
    target.remindLlSet = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
  }
}
