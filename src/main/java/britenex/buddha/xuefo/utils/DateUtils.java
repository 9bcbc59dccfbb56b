/*
 * Builds display strings for dates. Each method wraps a java.util.Calendar in BudCalendar (solar
 * date, weekday, branch, festivals) and often in Lunar (lunar month, day name, ganzhi), then joins
 * the parts with localized year, month, day and lunar labels from resources. Methods without a
 * date argument read the clock again on every call, so two calls made around midnight can describe
 * different days. Methods that take a date expect "yyyy-MM-dd" and keep the current time of day.
 * getYi and getJi look up a per-date record through YJDao and return "" when none exists.
 */
package britenex.buddha.xuefo.utils;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.R;
import britenex.buddha.db.YJDao;
import britenex.buddha.entity.Branch;
import britenex.buddha.entity.BudCalendar;
import britenex.buddha.entity.YJData;
import britenex.buddha.utils.Lunar;
import britenex.buddha.utils.Solar;

import java.util.Calendar;

public class DateUtils {
    /**
     * 获得完整的公元日期，后接星期
     *
     * @return final string like '2020年06月26日' followed by the week day
     */
    public static String getFullDate(Context context) {

        Calendar now = Calendar.getInstance();

        BudCalendar calendar = new BudCalendar(context,now);

        Solar solar = calendar.getSolar();
        // A single-digit month or day gets a leading "0", so 6 becomes "06" while 12 stays "12".
        // The weekday is appended straight after the day label with no separator.
        StringBuilder builder = new StringBuilder()
                .append(solar.getYear())
                .append(context.getString(R.string.year))
                .append(solar.getMonth() < 10 ? "0" : "")
                .append(solar.getMonth())
                .append(context.getString(R.string.month))
                .append(solar.getDay() < 10 ? "0" : "")
                .append(solar.getDay())
                .append(context.getString(R.string.day))
                .append(calendar.getWeekDay());
        return builder.toString();
    }

    /**
     * Same padding rule as getFullDate, but it stops after the month label. For example, June 2020
     * gives "2020" + year label + "06" + month label.
     */
    public static String getYearMonth(Context context) {

        Calendar now = Calendar.getInstance();

        BudCalendar calendar = new BudCalendar(context,now);

        Solar solar = calendar.getSolar();
        StringBuilder builder = new StringBuilder()
                .append(solar.getYear())
                .append(context.getString(R.string.year))
                .append(solar.getMonth() < 10 ? "0" : "")
                .append(solar.getMonth())
                .append(context.getString(R.string.month));
        return builder.toString();
    }

    /**
     * 获得公元日期中的月份
     * @return final string like '06月'
     */
    public static String getMonth(Context context) {

        Calendar now = Calendar.getInstance();

        BudCalendar calendar = new BudCalendar(context,now);

        Solar solar = calendar.getSolar();
        StringBuilder builder = new StringBuilder()
                .append(solar.getMonth() < 10 ? "0" : "")
                .append(solar.getMonth())
                .append(context.getString(R.string.month));
        return builder.toString();
    }

    /**
     * 获得完整的公元日期，日期数字前后有空格
     * @return final string like '2020年06月 26 日'
     */
    public static String getSpacedDate(Context context) {

        Calendar now = Calendar.getInstance();

        BudCalendar calendar = new BudCalendar(context,now);

        Solar solar = calendar.getSolar();
        // The spaces go only around the day digits. The month stays joined to its labels, as in
        // getFullDate.
        StringBuilder builder = new StringBuilder()
                .append(solar.getYear())
                .append(context.getString(R.string.year))
                .append(solar.getMonth() < 10 ? "0" : "")
                .append(solar.getMonth())
                .append(context.getString(R.string.month))
                .append(" ")
                .append(solar.getDay() < 10 ? "0" : "")
                .append(solar.getDay())
                .append(" ")
                .append(context.getString(R.string.day));
        return builder.toString();
    }

    /**
     * 获得公元日期中的日期（如[26]日）
     * @return final string like '26'
     */
    public static String getDayDigits(Context context) {

        Calendar now = Calendar.getInstance();

        BudCalendar calendar = new BudCalendar(context,now);

        Solar solar = calendar.getSolar();
        // Always pads a day below 10, so day 5 yields "05" and day 26 yields "26".
        StringBuilder builder = new StringBuilder()
                .append(solar.getDay() < 10 ? "0" : "")
                .append(solar.getDay());
        return builder.toString();
    }


    /**
     * The "" + turns whatever BudCalendar.getWeekDay returns into a String.
     */
    public static String getWeekDay(Context context) {
        Calendar now = Calendar.getInstance();

        BudCalendar calendar = new BudCalendar(context,now);

        // The concatenation also means a null weekday comes back as the text "null" instead of
        // throwing.
        return "" + calendar.getWeekDay();
    }

    /**
     * 农历时间（含地支）
     */
    public static String getLunarDateWithBranch(Context context) {

        Calendar now = Calendar.getInstance();

        BudCalendar calendar = new BudCalendar(context,now);
        Lunar lunar = new Lunar(context,now);

        // monthNames is indexed by getMonth() - 1, so lunar month 1 reads index 0. A month outside
        // 1..monthNames.length would throw ArrayIndexOutOfBoundsException. The branch text follows
        // the closing ")" directly, with no space.
        StringBuilder builder = new StringBuilder()
                .append(context.getString(R.string.lunar))
                .append(lunar.monthNames[lunar.getMonth() - 1])
                .append(context.getString(R.string.month))
                .append(lunar.getDayName(lunar.getDay()))
                .append("(")
                .append(lunar.getGanzhi())
                .append(")")
                .append(calendar.getBranch().toString());
        return builder.toString();
    }
    /**
     * Gives only the lunar month name, month label and day name: no "lunar" label, ganzhi or
     * branch.
     */
    public static String getLunarMonthDay(Context context) {

        Calendar now = Calendar.getInstance();

        BudCalendar calendar = new BudCalendar(context,now);
        Lunar lunar = new Lunar(context,now);

        StringBuilder builder = new StringBuilder()
                .append(lunar.monthNames[lunar.getMonth() - 1])
                .append(context.getString(R.string.month))
                .append(lunar.getDayName(lunar.getDay()));
        return builder.toString();
    }

    /**
     * 农历时间（含干支）
     */
    public static String getLunarDateWithGanzhi(Context context) {

        Calendar now = Calendar.getInstance();

        BudCalendar calendar = new BudCalendar(context,now);
        Lunar lunar = new Lunar(context,now);

        StringBuilder builder = new StringBuilder()
                .append(context.getString(R.string.lunar))
                .append(lunar.monthNames[lunar.getMonth() - 1])
                .append(context.getString(R.string.month))
                .append(lunar.getDayName(lunar.getDay()))
                .append("(")
                .append(lunar.getGanzhi())
                .append(")");
        return builder.toString();
    }

    /**
     * The result comes only from BudCalendar's branch toString.
     */
    public static String getBranchName(Context context) {
        Calendar now = Calendar.getInstance();
        BudCalendar calendar = new BudCalendar(context,now);
        Lunar lunar = new Lunar(context,now);

        return "" + calendar.getBranch().toString();
    }

    /**
     * Formats the current branch through its own getBranchMMDD, which is given the context.
     */
    public static String getBranchDate(Context context) {
        Calendar now = Calendar.getInstance();
        BudCalendar calendar = new BudCalendar(context, now);
        Lunar lunar = new Lunar(context, now);
        return "" + calendar.getBranch().getBranchMMDD(context);
    }

    /**
     * 农历时间（带十二时辰）
     */
    public static String getLunarFullDate(Context context) {

        Calendar now = Calendar.getInstance();

        BudCalendar calendar = new BudCalendar(context,now);
        Lunar lunar = new Lunar(context,now);
        // Unlike getLunarDateWithBranch, this variant puts a space before the parenthesised
        // ganzhi.
        Branch branch = calendar.getBranch();

        StringBuilder builder = new StringBuilder()
                .append(context.getString(R.string.lunar))
                .append(lunar.monthNames[lunar.getMonth() - 1])
                .append(context.getString(R.string.month))
                .append(lunar.getDayName(lunar.getDay()))
                .append(" ")
                .append("(")

                .append(lunar.getGanzhi())
                .append(")")
                .append(branch.toString());
        return builder.toString();
    }

    /**
     * 从传入的完整日期（yyyy-MM-dd）提取农历信息，时间为执行时间
     */
    public static String getLunarDateForDate(Context context, String date) {

        // "2020-06-26" splits into "2020", "06" and "26", which parse to 2020, 6 and 26. The month
        // becomes 5, because Calendar months start at 0. Fewer than three parts throw
        // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException. Calendar is
        // lenient by default, so "2020-02-30" rolls over to 1 March.
        String[] splited = date.split("-");
        Calendar now = Calendar.getInstance();
        now.set(Integer.parseInt(splited[0]), Integer.parseInt(splited[1]) - 1, Integer.parseInt(splited[2]));
        BudCalendar calendar = new BudCalendar(context, now);
        Lunar lunar = new Lunar(context, now);

        StringBuilder builder = new StringBuilder()
                .append(context.getString(R.string.lunar))
                .append(lunar.monthNames[lunar.getMonth() - 1])
                .append(context.getString(R.string.month))
                .append(lunar.getDayName(lunar.getDay()))
                .append("(")
                .append(lunar.getGanzhi())
                .append(")")
                .append(calendar.getBranch().toString());
        return builder.toString();
    }


    /**
     * Parses the date the same way as getLunarDateForDate and returns BudCalendar's lunar festival
     * unchanged, without trimming.
     */
    public static String getLunarFestivalOf(Context context, String date) {
        String[] splited = date.split("-");
        Calendar now = Calendar.getInstance();
        now.set(Integer.parseInt(splited[0]), Integer.parseInt(splited[1]) - 1, Integer.parseInt(splited[2]));
        BudCalendar calendar = new BudCalendar(context, now);


        return calendar.getLunarFestival();
    }

    /**
     * Picks the first non-empty label in a fixed order: Chinese festival, then solar term, then
     * the trimmed lunar festival, then the lunar day name as a fallback. So a date with none of
     * these still gets a label.
     */
    public static String getFestivalOfDate(Context context, String date) {
        String[] splited = date.split("-");
        Calendar now = Calendar.getInstance();
        now.set(Integer.parseInt(splited[0]), Integer.parseInt(splited[1]) - 1, Integer.parseInt(splited[2]));
        BudCalendar calendar = new BudCalendar(context, now);
        String fest = "";
        if (!TextUtils.isEmpty(calendar.getChineseFestival())) {
            fest = calendar.getChineseFestival();
        } else if (!TextUtils.isEmpty(calendar.getSolarTerms())) {
            fest = calendar.getSolarTerms();
        } else {
            fest = calendar.getLunarFestival().trim();
            if (TextUtils.isEmpty(fest)) {
                Lunar lunarCalendar = calendar.getLunar();
                fest = lunarCalendar.getDayName(lunarCalendar.getDay());
            } else {
                // A lunar festival longer than three characters is cut to its first three. For
                // example, a five-character name keeps characters 0 to 2, while Chinese festivals
                // and solar terms are never shortened.
                if (fest.length() > 3) {
                    fest = fest.substring(0, 3);
                }
            }
        }

        return fest;
    }

    /**
     * Creates a new YJDao on every call and passes the date string through as given. getJi repeats
     * the same query, so asking for both costs two lookups.
     */
    public static String getYi(String date) {
        YJData yiJiData = new YJDao().queryByDate(date);
        if (yiJiData != null) {
            return yiJiData.getYi();
        }
        return "";
    }

    public static String getJi(String date) {
        YJData yiJiData = new YJDao().queryByDate(date);
        // A missing record gives "" rather than null, matching getYi.
        if (yiJiData != null) {
            return yiJiData.getJi();
        }
        return "";
    }
}
