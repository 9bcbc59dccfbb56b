/*
 * Gathers every calendar view of one day: from a single Calendar the constructor builds the Solar,
 * Lunar and LunarBuddha objects, takes the branch from the lunar date, and asks CalendarUtils for
 * the lunar festival, solar term, weekday and Chinese festival, all computed once. Getters then
 * return these stored values, and the strings are not recomputed later, though setters can replace
 * several of them. Three methods add 544 to the year of the solar, lunar or LunarBuddha object.
 */
package britenex.buddha.entity;

import android.content.Context;

import britenex.buddha.utils.CalendarUtils;
import britenex.buddha.utils.Lunar;
import britenex.buddha.utils.LunarBuddha;
import britenex.buddha.utils.Solar;

import java.util.Calendar;
import java.util.Date;

public class BudCalendar {
    private static final String TAG = "BudCalendar";
    /**
     * 对应的公历
     */
    private Date date;

    /**
     * 天干地支纪日
     */
    private Branch branch;
    /**
     * 日期背景颜色
     */
    private int color;

    /**
     * 农历
     */
    private Lunar lunar;
    /**
     * 农历传统节日
     */
    private String lunarFestival = "";
    /**
     * 公历
     */
    private Solar solar;

    private Calendar paramCalendar;
    /**
     * 节气
     */
    private String solarTerms;
    private String chineseFestival;
    /**
     * 星期 几
     */
    private String weekDay;
    /**
     * 佛历
     */
    private LunarBuddha mLunarBuddha;
    private int buddhaYear;

    /**
     * Order matters: lunar must exist before branch and chineseFestival read it, and solar must
     * exist before chineseFestival.
     */
    public BudCalendar(Context c, Calendar paramCalendar) {
        this.paramCalendar = paramCalendar;
        solar = new Solar(c, paramCalendar);
        lunar = new Lunar(c, paramCalendar);
        mLunarBuddha = new LunarBuddha(paramCalendar);
        // date is taken from the Calendar once, and getDate returns that Date object.
        date = paramCalendar.getTime();
        branch = lunar.getBranch();
        lunarFestival = CalendarUtils.getLunarFestival(c, paramCalendar.getTime());
        solarTerms = CalendarUtils.getSolarTerm(paramCalendar.getTime());
        weekDay = CalendarUtils.getWeekDay(c, paramCalendar);
        chineseFestival = CalendarUtils.getChineseFestival(lunar, solar);
    }

    public String getChineseFestival() {
        return chineseFestival;
    }

    // 佛历年份 = 年份 + 544
    public int getBuddhaYear() {
        // Example: a solar year of 2020 gives 2020 + 544 = 2564.
        return getSolar().getYear() + 544;
    }

    public int getBuddhaYYear() {
        // Same offset applied to the lunar year, e.g. lunar year 2019 gives 2563.
        return getLunar().getYear() + 544;
    }

    public int getFoYYear() {
        // Adds the same 544 to the year held by the LunarBuddha object.
        return getLunarBuddha().getYear() + 544;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public Date getDate() {
        return date;
    }

    public Branch getBranch() {
        return branch;
    }

    /**
     * Replaces only the stored branch; lunar keeps its own, so getBranch and
     * getLunar().getBranch() can then disagree.
     */
    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Lunar getLunar() {
        return lunar;
    }

    /**
     * Replacing lunar does not recompute branch, lunarFestival or chineseFestival from the new
     * value.
     */
    public void setLunar(Lunar lunar) {
        this.lunar = lunar;
    }

    public LunarBuddha getLunarBuddha() {
        return mLunarBuddha;
    }

    public void setLunarBuddha(LunarBuddha lunarBuddha) {
        this.mLunarBuddha = lunarBuddha;
    }


    public String getLunarFestival() {
        return lunarFestival;
    }

    public void setLunarFestival(String lunarFestival) {
        this.lunarFestival = lunarFestival;
    }

    public Solar getSolar() {
        return solar;
    }

    public void setSolar(Solar solar) {
        this.solar = solar;
    }

    public String getSolarTerms() {
        return solarTerms;
    }

    public void setSolarTerms(String solarTerms) {
        this.solarTerms = solarTerms;
    }

    @Override
    public String toString() {
        return "BudCalendar{" +
                ", 农历:" + lunar.getLunarDateString() +
                ", branch=" + branch +
                ", color=" + color +
                ", lunar =" + lunar +
                ", lunarFestival='" + lunarFestival + '\'' +
                ", 公历=" + solar +
                ", 节气='" + solarTerms + '\'' +
                '}';
    }
}
