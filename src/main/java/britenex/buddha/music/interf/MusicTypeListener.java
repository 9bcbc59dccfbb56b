/*
 * Declares playback callbacks around an android MediaPlayer: the player when ready, start, current
 * position, buffer values, completion and error.
 */
package britenex.buddha.music.interf;

import android.media.MediaPlayer;

public interface MusicTypeListener {
    void onPlayerReady(MediaPlayer mp);
    void onPlayStart();
    void onProgress(int currPosition);
    void onBufferUpdate(int duration, int position);
    void onPlayComplete();
    void onPlayError();

}
