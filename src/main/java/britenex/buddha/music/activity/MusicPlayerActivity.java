/*
 * Runs the player screen on top of the shared MusicPlayerManage instance. onCreate picks one of
 * three starts (play the passed sound now, fetch a random list, or just show what the player
 * already holds) and then draws the title, play state and mode once. After that the screen changes
 * only through MusicEventBusMessage events handled on the main thread and through lyric-download
 * callbacks. Taps call the manager and leave the icons alone; the icons change when the matching
 * event arrives. EventBus registration and the download listener set in onCreate are both released
 * in onDestroy.
 */
package britenex.buddha.music.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.dialog.MusicQueueDialog;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.interf.IRandomListenV;
import britenex.buddha.music.interf.LrcDownLoadListener;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.RandomListenPresenter;
import britenex.buddha.music.view.LrcViewLayout;
import britenex.buddha.music.view.MusicDiscLayout;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.lrcview.LrcDataBuilder;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Player screen for the sound the player holds: disc or lyrics, progress, play/pause, previous,
 * next, play mode, the queue and the sleep timer. Started with "sanskrit_sound" once the caller
 * has handed the play list to MusicPlayerManage; "music_play_from_dynamic" plays that one sound,
 * "music_random_listen" without a sound fetches a random list and plays it.
 */
public class MusicPlayerActivity extends BaseActivity implements View.OnClickListener,
        IRandomListenV, LrcDownLoadListener, SeekBar.OnSeekBarChangeListener {

    private TextView titleView, singerView, currentTimeView, totalTimeView;
    private ImageView playView, modeView;
    private MusicDiscLayout discLayout;
    private LrcViewLayout lrcLayout;
    private SeekBar seekBar;
    /**
     * Starts as the intent extra. showSound replaces it with the player's current sound whenever
     * the player has one, and onLrcDownloaded matches downloaded paths against it.
     */
    private DtoSanskritSound sound;
    /**
     * Created only for a random-listen start and null otherwise, which is why onDestroy checks it.
     */
    private RandomListenPresenter randomPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        initViews();
        // Registering before any playback call lets this screen receive events that those calls
        // post.
        EventBus.getDefault().register(this);
        // Cleared back to null in onDestroy, so lyric downloads stop calling into a finished
        // screen.
        MusicDownLoadManage.getInstance(this).setLrcDownLoadListener(this);
        MusicPlayerManage manage = MusicPlayerManage.getInstance(this);
        sound = (DtoSanskritSound) getIntent().getSerializableExtra("sanskrit_sound");
        // The isCurrentSound check keeps a sound already loaded in the player from restarting when
        // the screen is opened for it again. A start with no sound and no random flag falls
        // through and only shows what the player holds.
        if (sound != null && getIntent().getBooleanExtra("music_play_from_dynamic", false)
                && !manage.isCurrentSound(sound)) {
            manage.playSoundNow(sound);
        } else if (sound == null && getIntent().getBooleanExtra("music_random_listen", false)) {
            randomPresenter = new RandomListenPresenter(this, this);
            // The loading view stays until showRandomSounds, hideRandomLoading or showRandomEmpty
            // dismisses it.
            showLoading();
            randomPresenter.refresh();
        }
        // Events report only changes, so the starting state is read from the manager here.
        showSound();
        showPlayState(manage.isPlaying());
        showPlayMode(manage.getPlayMode());
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_name);
        singerView = (TextView) findViewById(R.id.player_singer);
        currentTimeView = (TextView) findViewById(R.id.player_current_time);
        totalTimeView = (TextView) findViewById(R.id.player_total_time);
        playView = (ImageView) findViewById(R.id.player_play);
        modeView = (ImageView) findViewById(R.id.player_mode);
        discLayout = (MusicDiscLayout) findViewById(R.id.player_disc_layout);
        lrcLayout = (LrcViewLayout) findViewById(R.id.player_lrc_layout);
        seekBar = (SeekBar) findViewById(R.id.player_seekbar);
        // The bar works in percent: event 4 sets it as a percentage, and onStopTrackingTouch
        // converts it back to milliseconds using this same scale of 100.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(this);
        // Every listed id must exist in the layout; a missing one makes findViewById return null
        // and the call below throw.
        int[] clickIds = {R.id.title_back, R.id.player_play, R.id.player_previous, R.id.player_next,
                R.id.player_mode, R.id.player_queue, R.id.player_timer, R.id.player_disc_layout,
                R.id.player_lrc_layout};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Shows the sound the player holds, or the one the screen was started with until the player
     * has one, and loads its lyrics (downloading them when they are not on disk yet).
     */
    private void showSound() {
        // The player's sound wins over the intent extra, so after the player switches tracks the
        // screen follows it.
        DtoSanskritSound current = MusicPlayerManage.getInstance(this).getCurrentSound();
        if (current != null) {
            sound = current;
        }
        if (sound == null) {
            return;
        }
        titleView.setText(sound.getTitle());
        // An empty or null singer shows the "not known" string instead of a blank.
        singerView.setText(TextUtils.isEmpty(sound.getSinger()) ? getString(R.string.not_know) : sound.getSinger());
        discLayout.setPlayerBg(MusicPlayerManage.getInstance(this).getDiscUrl());
        lrcLayout.setSanskritSound(sound);
        // With no lyrics URL nothing is loaded, but lrcLayout has already been given the sound
        // above.
        if (TextUtils.isEmpty(sound.getSongWordsUrl())) {
            return;
        }
        // An empty path takes the download branch. The finished file comes back through
        // onLrcDownloaded, which is also called directly here when the file is already on disk.
        String lrcPath = MusicDownLoadManage.getInstance(this).getLrcPath(sound);
        if (!TextUtils.isEmpty(lrcPath)) {
            onLrcDownloaded(lrcPath);
        } else {
            MusicDownLoadManage.getInstance(this).downloadLrc(sound);
        }
    }

    private void showPlayState(boolean playing) {
        playView.setImageResource(playing ? R.mipmap.player_play_red_bold : R.mipmap.player_pause_red_bold);
        // The disc animation follows the play state: it resumes while playing and pauses
        // otherwise.
        if (playing) {
            discLayout.resumeAnimations();
        } else {
            discLayout.pauseAnimations();
        }
    }

    private void showPlayMode(int playMode) {
        // Modes 0, 1 and 2 get the repeat-one, repeat-list and random icons; any other value
        // leaves the current icon unchanged.
        switch (playMode) {
            case 0:
                modeView.setImageResource(R.mipmap.player_mode_repeat_one_red);
                break;
            case 1:
                modeView.setImageResource(R.mipmap.player_mode_repeat_list_red);
                break;
            case 2:
                modeView.setImageResource(R.mipmap.player_mode_random_red);
                break;
            default:
                break;
        }
    }

    /**
     * Formats milliseconds as mm:ss.
     */
    private String formatTime(int millis) {
        // Integer division drops the milliseconds, and minutes are not capped at 59: 125400 ms
        // gives "02:05", and 3700000 ms gives "61:40".
        int seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage event) {
        try {
            // Each case repaints only the parts that event concerns; types not listed are ignored.
            switch (event.getType()) {
                case 0:
                    showPlayState(true);
                    break;
                case 1:
                    showSound();
                    showPlayState(true);
                    // The total time is set only here, so it changes only when an event of type 1
                    // arrives.
                    totalTimeView.setText(formatTime(MusicPlayerManage.getInstance(this).getDuration()));
                    break;
                case 3:
                    showPlayState(false);
                    break;
                case 4:
                    // {position in ms, percent played}
                    int[] progress = event.getIntArray();
                    // For example, {65000, 40} shows "01:05", puts the bar at 40 and scrolls the
                    // lyrics to 65 s.
                    currentTimeView.setText(formatTime(progress[0]));
                    seekBar.setProgress(progress[1]);
                    lrcLayout.lrcView.seekTo(progress[0]);
                    break;
                case 5:
                    showPlayMode(event.getIntValue());
                    break;
                case 6:
                case 8:
                case 9:
                    showSound();
                    // Progress is reset for the new sound, but the total time keeps its old text
                    // until the next type-1 event.
                    seekBar.setProgress(0);
                    currentTimeView.setText(formatTime(0));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception, for example a progress array shorter than two, is passed to ExCatch
            // instead of escaping the subscriber.
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onClick(View view) {
        MusicPlayerManage manage = MusicPlayerManage.getInstance(this);
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.player_play:
                // This only toggles the player. playView and the disc change later, in
                // showPlayState.
                if (manage.isPlaying()) {
                    manage.pause();
                } else {
                    manage.resume();
                }
                break;
            case R.id.player_previous:
                // Which sound counts as previous or next is decided by the manager from its play
                // mode.
                manage.playPreviousByMode();
                break;
            case R.id.player_next:
                manage.playNextByMode();
                break;
            case R.id.player_mode:
                // The icon is not changed here; it changes when the event of type 5 carries the
                // new mode.
                manage.changePlayMode();
                break;
            case R.id.player_queue:
                List<DtoSanskritSound> playList = manage.getPlayList();
                // A null or empty queue shows a toast instead of opening an empty dialog.
                if (playList != null && playList.size() > 0) {
                    new MusicQueueDialog(this).show();
                } else {
                    Toast.makeText(this, getString(R.string.music_play_queue_null), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.player_timer:
                ActivityUtil.startActivity(this, MusicTimeActivity.class);
                break;
            case R.id.player_disc_layout:
                // the disc and the lyrics take turns in the same place
                discLayout.setVisibility(View.GONE);
                lrcLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.player_lrc_layout:
                lrcLayout.setVisibility(View.GONE);
                discLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLrcDownloaded(String path) {
        try {
            // Comparing with the current sound's path keeps a download that finishes after the
            // track changed from loading the wrong lyrics. Parse errors are reported by the catch
            // below.
            if (sound != null && path.equals(MusicDownLoadManage.getInstance(this).getLrcPath(sound))) {
                lrcLayout.lrcView.setLrcData(new LrcDataBuilder().build(new File(path)));
                lrcLayout.setHasLrc(true);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showRandomSounds(List<DtoSanskritSound> sounds, boolean noMore) {
        dismissLoading();
        // The random list becomes the play list at index 0, and showSound then displays whatever
        // the manager reports as current.
        MusicPlayerManage.getInstance(this).setPlayListAt(sounds, 0);
        showSound();
    }

    @Override
    public void hideRandomLoading() {
        // Both failure callbacks do the same thing: dismiss the loading view and show the "no
        // list" toast.
        dismissLoading();
        showToast(getString(R.string.music_play_all_no_list));
    }

    @Override
    public void showRandomEmpty() {
        dismissLoading();
        showToast(getString(R.string.music_play_all_no_list));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // getDuration is the track's duration; seekTo seeks to a position in ms
        MusicPlayerManage manage = MusicPlayerManage.getInstance(this);
        // For example, a 200000 ms track with the bar at 40 seeks to 80000 ms. The multiplication
        // is done in int, so duration times 100 must stay under 2147483647.
        manage.seekTo(manage.getDuration() * seekBar.getProgress() / 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus keeps subscribers until they unregister, so this releases the finished screen.
        EventBus.getDefault().unregister(this);
        MusicDownLoadManage.getInstance(this).setLrcDownLoadListener(null);
        if (randomPresenter != null) {
            // Cancels the random-list request that this screen started.
            randomPresenter.cancel();
        }
    }
}
