package britenex.buddha.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import britenex.buddha.broadcast.AlarmReceiver;

import java.util.Calendar;

/**
 * Sets the daily reminders that AlarmReceiver shows: the worship reminder (flag 1), set from the
 * lifo screens, and the meditation reminder (flag 0), set from the others.
 */
public class AlarmUtil {

    /**
     * Rings every day at hour:minute, first at the next such time; replaces the reminder's earlier
     * time. Cancels the reminder instead while the switch its screen saved is off.
     */
    public static void setRemindAlarm(Context context, int hour, int minute) {
        // The flag follows the caller's package, so the same call sets a different reminder from a
        // lifo screen than from any other.
        int flag = context.getClass().getName().startsWith("britenex.buddha.lifo.") ? 1 : 0;
        Intent intent = new Intent(context, AlarmReceiver.class).putExtra("flag", flag);
        // The request code is the flag, so each reminder has its own PendingIntent. A new time
        // replaces only that reminder's alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, flag, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (flag == 1 ? !SpUtil.getBoolean(context, "everydayLifoBuddhaRemind")
                : PreferencesUtils.getRemindSwitch(context) == 0) {
            // The cancel matches the same request code and intent, so only this reminder stops.
            alarmManager.cancel(pendingIntent);
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time already passed today moves to tomorrow. For example, 07:00 set at 09:00 first
        // rings tomorrow at 07:00.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
