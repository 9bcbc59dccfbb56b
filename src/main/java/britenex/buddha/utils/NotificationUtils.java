/*
 * Posts an alarm notification with a custom layout, whose title, text and tap target depend on id.
 * An id of 1 opens MainActivity and any other value opens Meditation. Because notificationId is
 * fixed, each call replaces the notification posted by the previous call.
 */
package britenex.buddha.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.activity.Meditation;

public class NotificationUtils {
    //显示Notification
    public  void showClockNotification(Context context,int id)
    {
        Intent intent = null;

        RemoteViews remoteViews;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.colck_view);
        if (id == 1){
            remoteViews.setTextViewText(R.id.tv_custom_title,context.getString(R.string.lifo_tixing));
            remoteViews.setTextViewText(R.id.tv_custom_content,context.getString(R.string.lifo_shijian_dao));
            intent = new Intent(context, MainActivity.class);
        }else{
            remoteViews.setTextViewText(R.id.tv_custom_title,context.getString(R.string.clock_remind));
            remoteViews.setTextViewText(R.id.tv_custom_content,context.getString(R.string.zuochan_shijian_dao));
            intent = new Intent(context, Meditation.class);
        }
        // The builder and the manager are kept in fields but are created again on every call.
        builder = new NotificationCompat.Builder(context);
        // Request code 1 and the same flags are used for both variants. A PendingIntent already present
        // for the same request code is reused.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                1, intent, PendingIntent.FLAG_IMMUTABLE);


        // setDefaults(0) turns off the default sound, vibration and light, and setOngoing(false)
        // lets the user swipe the notification away.
        builder.setContent(remoteViews).setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setTicker((CharSequence) context.getString(R.string.naozhong_ti))
                .setDefaults(0)
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher);
        Notification notification = builder.build();

        notification.contentView = remoteViews;

        notificationManager.notify(notificationId, notification);
    }


    NotificationCompat.Builder builder;
    public NotificationManager  notificationManager;
    /**
     * Both variants use the fixed ID 101, so posting again updates the existing notification
     * rather than adding a second one.
     */
    int notificationId = 101;

}
