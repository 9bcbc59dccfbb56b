/*
 * Raises alerts for incoming chat messages: a status-bar notification, plus a sound and vibration
 * played on a background task. notifyChatMessages is the entry point. It may call
 * showChatNotification, then starts Ring unless the debug check returns early. The notification's
 * RemoteViews, manager and Notification are static fields built once, on the first notification,
 * then reused and re-posted under NOTIFY_ID, so each new message replaces the previous one. When
 * the sender name is missing, GetChatUserCode looks it up off the main thread before posting, and
 * cancelNotification removes the notification.
 */
package britenex.buddha.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.master.activity.MasterGroupChatActivity;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.Executors;

public class RingUtils {
    /**
     * Created together with notificationManager and notification when the first notification is
     * shown, so non-null here also means the other two are set; cancelNotification relies on that.
     */
    private static RemoteViews remoteViews;
    private static NotificationManager notificationManager;
    private static Notification notification;
    /**
     * Every post uses this one id, so a new message replaces the notification on screen instead of
     * adding another.
     */
    private static final int NOTIFY_ID = 111;

    /**
     * Notification and sound are decided separately. The notification needs "cancelNotice" unset
     * (false by default) and the app in the background. The ring also plays in the foreground
     * unless the debug check below returns early.
     */
    public static void notifyChatMessages(Context context, List<ChatMessageBean> messages) {
        if (!SpUtil.getBoolean(context, "cancelNotice")) {
            if (Utils.isAppInBackground(context)) {
                 showChatNotification(context,messages);
            }
        }

        // no ring when a message matches the sender or group held in sDeviceToken
        if (MainApplication.sDebugFlag && !TextUtils.isEmpty(MainApplication.sDeviceToken)) {
            if (messages != null && messages.size() > 0) {
                for (ChatMessageBean bean : messages) {
                    if(MainApplication.sDeviceToken.equals(bean.getSendCode())){
                        return;
                    }
                }
                for (ChatMessageBean bean : messages) {
                    if(MainApplication.sDeviceToken.equals(bean.GroupId+"")){
                        return;
                    }
                }
            }

        }
        // Each call builds a fresh cached thread pool, so rings run at once instead of queuing
        // behind AsyncTask's default serial executor.
        new Ring().executeOnExecutor(Executors.newCachedThreadPool(), context);
    }

    /**
     * The Context is passed as the single execute argument, and only params[0] is read.
     */
    static class Ring extends AsyncTask<Context, Void, Void> {
        @Override
        protected Void doInBackground(Context... params) {
            // Sound defaults to on when the setting was never saved; the vibration switch below
            // defaults to off.
            if (SpUtil.getBoolean(params[0], "chat_setting_voice_switch", true)) {
                final MediaPlayer player = MediaPlayer.create(params[0], R.raw.chat_ring);
                // Nothing else keeps the player, so it stops and releases itself once playback
                // completes. create gives null when the sound cannot be opened; then no ring.
                if (player != null) {
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            player.stop();
                            player.release();
                        }
                    });
                    player.start();
                }
            }
            // The pattern is {delay, on, off, on} in milliseconds: wait 100, buzz 400, pause 100,
            // buzz 400; -1 plays it once without repeating.
            if (SpUtil.getBoolean(params[0], "chat_setting_shock_switch")) {
                ((Vibrator) params[0].getSystemService(Context.VIBRATOR_SERVICE))
                        .vibrate(new long[]{100, 400, 100, 400}, -1);
            }
            return null;
        }
    }

    /**
     * Uses only the first message, and a null or empty list does nothing. GroupId 0 opens
     * ChatP2PActivity and any other value opens MasterGroupChatActivity. The message travels as a
     * serializable "item" inside a Bundle, which is itself the "item" extra.
     */
    public static void showChatNotification(Context context, List<ChatMessageBean> messages) {
        if (messages != null && messages.size() > 0) {
            Intent intent;
            if (messages.get(0).GroupId == 0)
                intent = new Intent(context, ChatP2PActivity.class);
            else
                intent = new Intent(context, MasterGroupChatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", messages.get(0));
            intent.putExtra("item", bundle);
            // Built once; later calls only change the text and click action of the same
            // RemoteViews. setDefaults(0) turns off the default sound, vibration and lights,
            // leaving Ring to supply them.
            if (remoteViews == null) {
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_chat_notify);
                remoteViews.setImageViewResource(R.id.custom_song_icon, R.mipmap.ic_launcher);
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


                mBuilder.setContent(remoteViews)
                        .setWhen(System.currentTimeMillis())
                        .setDefaults(0)
                        .setSmallIcon(R.mipmap.ic_launcher);
                notification = mBuilder.build();
            }
            // The fixed request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent per
            // target activity and replaces its extras with the newest message.
            PendingIntent pendIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.ll_content, pendIntent);
            // An empty sender name is looked up first, and GetChatUserCode then posts the
            // notification; otherwise it is posted here directly.
            if(TextUtils.isEmpty(messages.get(0).getName())){
                new GetChatUserCode().executeOnExecutor(Executors.newCachedThreadPool(), messages.get(0),context);
            }else{
                // The title is the sender name for one-to-one chats and the group name otherwise.
                remoteViews.setTextViewText(R.id.tv_chat_name, messages.get(0).GroupId ==0?messages.get(0).getName():messages.get(0).GroupName);
                String content=messages.get(0).getContent();
                // Content containing ".amr" shows a voice label and content containing ".jpg"
                // shows a picture label in place of the raw text. ".amr" is checked first, so text
                // with both shows the voice label.
                if(content.contains(".amr")){
                    content="["+context.getString(R.string.net_voice)+"]";
                } else if(content.contains(".jpg")){
                    content="["+context.getString(R.string.net_picture)+"]";
                }
                remoteViews.setTextViewText(R.id.tv_chat_content, content);

                LogUtil.getInstance().error("mRemoteViews1", "tv_chat_name: " + (messages.get(0).GroupId ==0?messages.get(0).getName():messages.get(0).GroupName));
                LogUtil.getInstance().error("mRemoteViews1", "tv_chat_content: " + content);
                // Re-posting the same Notification picks up the text just set, because it holds
                // this shared RemoteViews.
                notificationManager.notify(NOTIFY_ID, notification);
            }

        }

    }

    /**
     * Takes (message, context) as execute arguments and keeps both in fields for onPostExecute,
     * which runs on the main thread.
     */
    static class GetChatUserCode extends AsyncTask<Object, Void, Integer> {
        ChatMessageBean message;
        Context context;
        @Override
        protected Integer doInBackground(Object... params) {
            message = (ChatMessageBean) params[0];
            context = (Context) params[1];
            AppCall call = User.getUserInfo(message.getSendCode());
            // Sender fields are filled only when the call returns an empty Error and a non-null
            // Result; otherwise the message keeps its empty name. Result becomes a UserInfo
            // through a JSON round trip: it is serialized with Gson, then parsed back.
            if (call != null && "".equals(call.Error)) {
                if (call.Result != null) {
                    Gson gson = new Gson();
                    UserInfo userInfo = gson.fromJson(gson.toJson(call.Result), UserInfo.class);
                    message.setFaceImageCode(userInfo.getFaceImageCode());
                    message.setName(userInfo.getName());
                    message.setIsSex(userInfo.isSex());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Unlike the direct path, this always shows the sender name and the raw content, with
            // no group title and no voice or picture label.
            remoteViews.setTextViewText(R.id.tv_chat_name, message.getName());
            remoteViews.setTextViewText(R.id.tv_chat_content, message.getContent());
            LogUtil.getInstance().error("mRemoteViews", "tv_chat_name: " + message.getName());
            LogUtil.getInstance().error("mRemoteViews", "tv_chat_content: " + message.getContent());
            notificationManager.notify(NOTIFY_ID, notification);
            // Always targets ChatP2PActivity, and carries the message with its looked-up fields.
            Intent intent = new Intent(context, ChatP2PActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", message);
            intent.putExtra("item", bundle);
            PendingIntent pendIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.ll_content, pendIntent);
        }
    }

    /**
     * Does nothing until the first notification has been built.
     */
    public static void cancelNotification() {
        if (remoteViews != null) {
            notificationManager.cancel(NOTIFY_ID);
        }
    }
}
