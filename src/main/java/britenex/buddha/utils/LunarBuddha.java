package britenex.buddha.utils;

import java.util.Calendar;

/**
 * The lunar year as the Buddhist calendar counts it: it turns on the Buddha's birthday, the 8th
 * day of the 4th lunar month, so days before it belong to the year before.
 */
public class LunarBuddha {

    private int year;

    public LunarBuddha(Calendar calendar) {
        Lunar lunar = new Lunar(null, calendar);
        // A leap 4th month follows the regular one, so all its days come after the birthday. The
        // 8th itself already counts as the new year.
        boolean beforeBirthday = lunar.getMonth() < 4 || (lunar.getMonth() == 4 && lunar.getDay() < 8 && !lunar.isLeap());
        year = beforeBirthday ? lunar.getYear() - 1 : lunar.getYear();
    }

    public int getYear() {
        return year;
    }
}
