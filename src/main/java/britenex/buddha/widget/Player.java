/*
 * Wraps a MediaPlayer and keeps a SeekBar in step with it. The constructor builds the player,
 * registers itself for buffering and prepared callbacks, and starts a Timer. Every second the
 * timer runs Player$1, which posts to Player$2 only while playback is running and the bar is not
 * pressed. loadSource resets the player and prepares the new source synchronously. release cancels
 * the timer and frees the player, leaving mediaPlayer null, so it belongs at the end of the
 * player's use.
 */
package britenex.buddha.widget;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.SeekBar;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class Player implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener {

    public MediaPlayer mediaPlayer;                         // 媒体播放器
    SeekBar seekBar;                        			    // 拖动条
    private Timer timer = new Timer();
    public Player(SeekBar seekBar) {
        super();
        this.seekBar = seekBar;
        try {

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the progress poll immediately and repeats each second on the timer thread until
        // release.
        timer.schedule(progressTask, 0, 1000);
    }

    public void play() {
        mediaPlayer.start();
    }

    /**
     * 加载资源
     *
     * @param path file path or uri to load
     */
    public void loadSource(String path) {
        try {
            // reset lets the same player be loaded again after earlier use. Any failure is only
            // printed, and the player is left in whatever state the failing call reached.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();   			// 缓冲
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void release()
    {
        // The timer is cancelled before the player is nulled, so no further polls are scheduled
        // against a freed player.
        timer.cancel();
        if (mediaPlayer!=null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling lets pause and the progress handler detect a released player and skip it.
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        // Playback begins as soon as the player reports it is prepared.
        mp.start();
        Log.e("mediaPlayer", "onPrepared");
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("mediaPlayer", "onCompletion");
    }
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {
        // The buffering value MediaPlayer reports is a percentage, so it lines up with the bar
        // only when the bar's maximum is 100.
        seekBar.setSecondaryProgress(bufferingProgress);
        if (mediaPlayer.getCurrentPosition() != 0) {
            int currentProgress=seekBar.getMax()*mediaPlayer.getCurrentPosition()/mediaPlayer.getDuration();
        }

    }
    /* 定义进度条定时器任务 */

    Handler progressHandler = new Player$2(this);
    /**
     * Field initializers run before the constructor body, so this task and progressHandler both
     * exist when the constructor schedules the timer. The no-argument Handler binds to the Looper
     * of the thread that constructs the Player.
     */
    TimerTask progressTask = new Player$1(this);

}
