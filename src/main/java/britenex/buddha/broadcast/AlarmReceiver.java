/*
 * Reacts to an alarm broadcast by showing a short toast, posting a clock notification for the
 * intent's "flag" extra, and then playing a ring sound through a SoundPool once its sample has
 * loaded. Any exception on this path is passed to ExCatch.reportException instead of escaping the
 * receiver.
 */
package britenex.buddha.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.NotificationUtils;

public class AlarmReceiver extends BroadcastReceiver {
    SoundPool soundPool;
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Stays -1 when the intent is null or carries no "flag" extra, and that value goes on
            // to the notification.
            int flag = -1;
            if (intent != null) {
                flag = intent.getIntExtra("flag", -1);
            }
            Toast.makeText(context,context.getString(R.string.alarmalock_up),Toast.LENGTH_SHORT).show();
            NotificationUtils notification =new NotificationUtils();
            notification.showClockNotification(context,flag);
            soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
            soundPool.load("", 1);
            // The sample id is kept final so the listener below can play the sample once it has
            // loaded.
            final int loadId = soundPool.load(context,R.raw.zen_ring,1);
            // Playback waits for the load to finish, because a sample that is still loading does
            // not sound.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Plays at full left and right volume, with priority 0, no loop and normal
                    // rate.
                    soundPool.play(loadId, (float) 1.0, (float) 1.0, 0, 0, (float) 1.0);
                }
            });
        }catch (Exception e){
           ExCatch.reportException(e);
        }
    }

}
