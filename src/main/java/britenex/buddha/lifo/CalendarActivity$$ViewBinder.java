/*
 * Connects CalendarActivity to its layout: bind finds each view by id, casts it to the target
 * field's type and assigns it. For the four views that take clicks it also installs a listener
 * that forwards to target.onClick. unbind sets the same fifteen fields back to null. Binding needs
 * the layout already present in source, since every lookup is a required one.
 */
package britenex.buddha.lifo;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the views of CalendarActivity that its @Bind fields name, and its @OnClick method.
 */
public class CalendarActivity$$ViewBinder<T extends CalendarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing, and the quoted description names the field or
   * method in that error, so a layout without one of these ids fails here instead of leaving a
   * null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.calendar_month = finder.castView(finder.findRequiredView(source, R.id.calendar_month, "field 'calendar_month'"), R.id.calendar_month, "field 'calendar_month'");
    target.mCalendarDay = finder.castView(finder.findRequiredView(source, R.id.calendar_day, "field 'mCalendarDay'"), R.id.calendar_day, "field 'mCalendarDay'");
    target.kCalendar = finder.castView(finder.findRequiredView(source, R.id.calendar, "field 'kCalendar'"), R.id.calendar, "field 'kCalendar'");
    target.calendarMonthLunar = finder.castView(finder.findRequiredView(source, R.id.calendar_month_lunar, "field 'calendarMonthLunar'"), R.id.calendar_month_lunar, "field 'calendarMonthLunar'");
    // This one is assigned without castView, so it is stored as a plain View.
    target.ll_festival = finder.findRequiredView(source, R.id.ll_festival, "field 'll_festival'");
    target.calendarLunarFestival = finder.castView(finder.findRequiredView(source, R.id.calendar_lunarFestival, "field 'calendarLunarFestival'"), R.id.calendar_lunarFestival, "field 'calendarLunarFestival'");
    target.calendarYi = finder.castView(finder.findRequiredView(source, R.id.calendar_yi, "field 'calendarYi'"), R.id.calendar_yi, "field 'calendarYi'");
    target.calendarJi = finder.castView(finder.findRequiredView(source, R.id.calendar_ji, "field 'calendarJi'"), R.id.calendar_ji, "field 'calendarJi'");
    // The found view is kept in view so the same object gets both the field assignment and the
    // click listener.
    view = finder.findRequiredView(source, R.id.goto_today, "field 'mGotoToday' and method 'onClick'");
    target.mGotoToday = finder.castView(view, R.id.goto_today, "field 'mGotoToday'");
    // ButterKnife's debouncing listener passes a click on only when no other debounced click is
    // already being handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // goto_today, title_back, title_img1 and title_text1 all call the same onClick, which must
        // tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
  }

  /**
   * Clearing the fields drops the activity's view references; bind must run again before the
   * fields are used.
   */
  @Override
  public void unbind(T target) {
    target.calendar_month = null;
    target.mCalendarDay = null;
    target.kCalendar = null;
    target.calendarMonthLunar = null;
    target.ll_festival = null;
    target.calendarLunarFestival = null;
    target.calendarYi = null;
    target.calendarJi = null;
    target.mGotoToday = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
  }
}
