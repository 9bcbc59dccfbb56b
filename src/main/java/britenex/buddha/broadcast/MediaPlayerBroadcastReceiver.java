/*
 * Passes each broadcast it receives to the one listener set through setPlayListener. With no
 * listener set, broadcasts are ignored.
 */
package britenex.buddha.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MediaPlayerBroadcastReceiver extends BroadcastReceiver {
    public OnMusicPlayListener playListener;
    @Override
    public void onReceive( Context context,  Intent intent) {
        if (playListener != null){
          playListener.onMusicPlay(context,intent);
        }
    }

    /**
     * Replaces any earlier listener, so only the latest one gets later broadcasts.
     */
    public void setPlayListener(OnMusicPlayListener playListener) {
        this.playListener = playListener;
    }

    public interface OnMusicPlayListener {
        void onMusicPlay(Context context, Intent intent);
    }
}
