/*
 * Binds the views of MeditationSetActivity's layout to its fields and sends their clicks to its
 * single onClick handler. bind runs once the layout is in place. For each id it looks the view up
 * in source, casts it to the field's type and stores it on target, and for eight of the views it
 * adds a listener that forwards to target.onClick. unbind later clears the same fourteen fields,
 * so the two methods must be kept in step when a field is added or removed.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MeditationSetActivity$$ViewBinder<T extends MeditationSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and the quoted text names the field
   * and method in that error. A layout missing any of these ids therefore fails the whole bind
   * instead of leaving one field null. castView checks the view against the field's type and
   * reports a mismatch under the same text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.medition_female_bg, "field 'mBgFemale' and method 'onClick'");
    target.mBgFemale = finder.castView(view, R.id.medition_female_bg, "field 'mBgFemale'");
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been re-enabled on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.medition_male_bg, "field 'mBgMale' and method 'onClick'");
    target.mBgMale = finder.castView(view, R.id.medition_male_bg, "field 'mBgMale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.remind_set_text, "field 'remindSetText' and method 'onClick'");
    target.remindSetText = finder.castView(view, R.id.remind_set_text, "field 'remindSetText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.remind_ll_set, "field 'll_time_set' and method 'onClick'");
    target.ll_time_set = finder.castView(view, R.id.remind_ll_set, "field 'll_time_set'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.remind_set_switch, "field 'remindSetSwitch' and method 'onClick'");
    target.remindSetSwitch = finder.castView(view, R.id.remind_set_switch, "field 'remindSetSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here the title views and the duration text are bound without a listener, so clicks on
    // them never reach onClick.
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    // mTitleView is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.remind_duration_text, "field 'mRemindDurationText'");
    target.mRemindDurationText = finder.castView(view, R.id.remind_duration_text, "field 'mRemindDurationText'");
    // The duration row gets a listener again; onClick opens the duration picker for it.
    view = finder.findRequiredView(source, R.id.remind_duration_layout, "field 'mRemindDurationLayout' and method 'onClick'");
    target.mRemindDurationLayout = finder.castView(view, R.id.remind_duration_layout, "field 'mRemindDurationLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.remind_set_save, "field 'mRemindSetSave' and method 'onClick'");
    target.mRemindSetSave = finder.castView(view, R.id.remind_set_save, "field 'mRemindSetSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls every field that bind set. It runs from the activity's onDestroy through
   * ButterKnife.unbind, and after it any dereference of these fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mBgFemale = null;
    target.mBgMale = null;
    target.remindSetText = null;
    target.ll_time_set = null;
    target.remindSetSwitch = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mRemindDurationText = null;
    target.mRemindDurationLayout = null;
    target.mRemindSetSave = null;
  }
}
