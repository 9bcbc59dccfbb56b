/*
 * Fills the calendar screen's detail views when a date is tapped. It looks up that date's
 * BudCalendar and YJData, then writes the festival, yi and ji texts, the lunar branch, the lunar
 * month line with the solar date, the lunar day name and the title. It works directly on the
 * fields of the CalendarActivity it was built with and on that activity's static units and DAO.
 */
package britenex.buddha.lifo;

import android.text.TextUtils;

import britenex.buddha.entity.Branch;
import britenex.buddha.entity.BudCalendar;
import britenex.buddha.entity.YJData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Lunar;
import britenex.buddha.utils.Solar;
import britenex.buddha.view.KCalendar;

class CalendarClickListener implements KCalendar.OnCalendarClickListener {
    final CalendarActivity activity;
    CalendarClickListener(CalendarActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onCalendarClick(int row, int col, String dateFormat) {
        try {
            //今天日期的处理
            if (activity.getTodayString().equals(dateFormat)) {
            }

            BudCalendar budCalendar =
                    activity.kCalendar.getBudCalendarByDateString(dateFormat);

            // Takes the month field between the first and last dash, so a middle field of "03"
            // gives 3. The check below then skips taps on the previous or next month, including
            // across a year end: with month 1 shown, a tap in month 12 gives 1 - 12 = -11, and
            // with month 12 shown, a tap in month 1 gives 1 - 12 = -11 too.
            int count = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1,
                    dateFormat.lastIndexOf("-")));
            //点击的日期不在相邻月份时才更新显示
            if (activity.kCalendar.getCalendarMonth() - count != 1
                    && activity.kCalendar.getCalendarMonth() - count != -11
                    && count - activity.kCalendar.getCalendarMonth() != 1
                    && count - activity.kCalendar.getCalendarMonth() != -11) {
                //判断是否有节日，有就显示
                if (budCalendar != null) {

                    String festival = budCalendar.getLunarFestival();
                    // The festival text is cleared on a date without one.
                    if (!TextUtils.isEmpty(festival)) {
                        activity.calendarLunarFestival.setText(festival);
                    } else {
                        activity.calendarLunarFestival.setText("");
                    }
                }
                // Without a row for this date the yi and ji views keep whatever text they showed
                // before.
                YJData yjData = CalendarActivity.yjDao.queryByDate(dateFormat);

                if (yjData != null) {
                    activity.calendarYi.setText(yjData.getYi());
                    activity.calendarJi.setText(yjData.getJi());
                }

                //公历日期
                Solar solar = budCalendar.getSolar();
                // Pads single-digit months and days with a zero, so month 3 and day 7 become 03
                // and 07 in the text.
                String monthPad = solar.getMonth() < 10 ? "0" : "";
                String dayPad = solar.getDay() < 10 ? "0" : "";
                String solarDate =
                        solar.getYear() + CalendarActivity.yearUnit + monthPad + solar.getMonth() + CalendarActivity.monthUnit
                                + dayPad + solar.getDay()
                                + CalendarActivity.dayUnit;


                //农历日期
                Lunar lunar = budCalendar.getLunar();
                StringBuilder buildS = new StringBuilder();

                Branch branch = budCalendar.getBranch();
                activity.calendarMonthLunar.setText(branch.toString());
                // monthNames is indexed from zero while lunar months start at 1, hence the minus
                // one; the solar date follows in parentheses.
                buildS.append(lunar.getYear())
                        .append(CalendarActivity.yearUnit)
                        .append(lunar.monthNames[lunar.getMonth() - 1])
                        .append(CalendarActivity.monthUnit)
                        .append("(").append(solarDate).append(")");
                activity.calendar_month.setText(buildS.toString());

                String dayCricle = lunar.getDayName(lunar.getDay());
                activity.mCalendarDay.setText(dayCricle);

                activity.mTitleName.setText(solarDate);

            }

        } catch (Exception e) {
            // Any failure while filling the views is reported and ends the update, leaving views
            // not yet set unchanged.
            ExCatch.reportException(e);

        }

    }
}
