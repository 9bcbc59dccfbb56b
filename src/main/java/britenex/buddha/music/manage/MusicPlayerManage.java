/*
 * Keeps one process-wide handle to MusicPlayerService and forwards playback, playlist, play-mode,
 * sleep-timer and disc-artwork calls to it. It converts between the DtoSanskritSound entities the
 * screens use and the MusicPlayer entities the service uses. bindService must run first, but the
 * service reference only arrives later through the connection callback. Until then, and after
 * unbindService or an unexpected disconnect, calls that need the service are skipped and getters
 * return fixed fallbacks. Entity conversion is a Gson round trip, so fields are matched by their
 * JSON names.
 */
package britenex.buddha.music.manage;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import britenex.buddha.R;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.MusicPlayer;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.service.MusicPlayerService;
import britenex.buddha.utils.LogUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MusicPlayerManage {

    private static final String TAG = "MusicPlayerManage";
    /**
     * volatile so the double-checked lock in getInstance never hands another thread a partly built
     * instance.
     */
    private static volatile MusicPlayerManage instance;
    private Context context;
    private DtoSanskritSoundDao dao;
    /**
     * True only when the last bindService call reported success; it guards unbindService so a
     * connection that was never made is not unbound.
     */
    private boolean bound;
    /**
     * Set and cleared only by the connection callbacks below and by unbindService; null means not
     * connected, so each method checks it before use.
     */
    MusicPlayerService service;

    /**
     * 播放服务连接
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            LogUtil.getInstance().error(TAG, "onServiceConnected: 绑定成功调用");
            MusicPlayerService.MusicPlayerBinder binder = (MusicPlayerService.MusicPlayerBinder)
                    iBinder;
            // The cast relies on the bound service returning its MusicPlayerBinder; bindService
            // alone leaves this field null until this callback runs on the main thread.
            service = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.getInstance().error(TAG, "onServiceDisconnected: 意外终止");
            // Android calls this only when the service's process is lost, not on unbindService,
            // which is why unbindService clears the field itself.
            service = null;
        }
    };

    /**
     * Leaves context and dao null, which is why isDownloaded checks dao before querying.
     */
    protected MusicPlayerManage() {
    }

    protected MusicPlayerManage(Context context) {
        this.context = context;
        dao = new DtoSanskritSoundDao(this.context);
    }

    /**
     * Only the first call's context is used and later arguments are ignored; the application
     * context is stored so the singleton does not keep an Activity alive.
     */
    public static MusicPlayerManage getInstance(Context context) {
        if (instance == null) {
            synchronized (MusicPlayerManage.class) {
                if (instance == null) {
                    instance = new MusicPlayerManage(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isPaused() {
        return service != null && service.isPaused();
    }

    public void setPaused(boolean paused) {
        if (service != null) {
            service.setPaused(paused);
        }
    }

    public boolean isDownloaded(DtoSanskritSound sound) {
        // Looks the sound up by its URL in the local database, so sound must not be null.
        return dao != null && dao.isDownloaded(sound.getUrl());
    }

    public boolean isCurrentSound(DtoSanskritSound sound) {
        DtoSanskritSound sound1 = getCurrentSound();
        // Sounds are matched by URL only; the result is false when either side is null, which
        // includes every call made while unbound.
        return sound != null && sound1 != null && sound1.getUrl().equals(sound.getUrl());
    }

    public void playSound(DtoSanskritSound sound) {
        if (service != null) {
            service.startPlaying(toMusicPlayer(sound));
        }
        MusicDownLoadManage.getInstance(context).deleteSound(sound);
        playNextByMode();
    }

    public void removeAt(int index) {
        if (service != null) {
            service.removeAt(index);
        }
    }

    public void removeFromPlaylist(List<DtoSanskritSound> sounds) {
        if (service != null) {
            service.removeFromPlaylist(toMusicPlayers(sounds));
        }
    }

    public void clearPlaylist() {
        if (service != null) {
            service.clearPlaylist();
        }
    }

    public int getProgress() {
        return service != null ? service.getAppraiseType() : 0;
    }

    public void setPlayMode(int mode) {
        if (service != null) {
            service.setAppraiseType(mode);
        }
    }

    public int getPlayMode() {
        return service != null ? service.getPlayMode() : 0;
    }

    public void changePlayMode() {
        if (service != null) {
            service.cyclePlayMode();
        }
    }

    public int getDuration() {
        return service != null ? service.getDuration() : 0;
    }

    public void seekTo(int progress) {
        if (service != null) {
            service.seekTo(progress);
        }
    }

    public DtoSanskritSound getCurrentSound() {
        return service != null ? toSound(service.getCurrentMusic()) : null;
    }

    public void setCurrentMusic(DtoSanskritSound sound) {
        if (service != null) {
            service.setCurrentMusic(toMusicPlayer(sound));
        }
    }

    public void setCurrentMusicAt(int index) {
        if (service != null) {
            service.setCurrentMusicAt(index);
        }
    }

    public void pause() {
        if (service != null) {
            service.pause();
        }
    }

    public void startTimeTask(int minutes) {
        if (service != null) {
            service.startTimeTask(minutes);
        }
    }

    public void cancelTimeTask() {
        if (service != null) {
            service.cancelTimeTask();
        }
    }

    public int getTimeTaskMinutes() {
        return service != null ? service.getTimeTaskMinutes() : 0;
    }

    public void resume() {
        if (service != null) {
            service.resume();
        }
    }

    public void playSoundNow(DtoSanskritSound sound) {
        if (service != null) {
            service.playUrl(toMusicPlayer(sound), true);
        }
    }

    public boolean isLoading() {
        // Reports loading while unbound, so callers treat an unconnected player as busy rather
        // than idle.
        return service == null || service.isLoading();
    }

    public List<DtoSanskritSound> getPlayList() {
        return service != null ? toSounds(service.getPlaylist()) : null;
    }

    public int getPlayListIndex() {
        // -1 while unbound, meaning no playlist position.
        return service != null ? service.getPlaylistIndex() : -1;
    }

    public boolean skipTo(int arg) {
        if (service != null) {
            service.playIndex(arg);
        }
        return false;
    }

    public void playList(List<DtoSanskritSound> sounds) {
        // Starts from the first track, with the default source that setPlayListAt supplies.
        setPlayListAt(sounds, 0);
    }

    public void setPlayListAt(List<DtoSanskritSound> sounds, int index) {
        // Type 0 and an empty source id are the defaults for a playlist with no particular origin.
        setPlayListWithSource(sounds, index, 0, "");
    }

    public void setPlayListWithSource(List<DtoSanskritSound> sounds, int index, int type,
                                      String sourceId) {
        if (service != null) {
            // The service both replaces its playlist and starts the track at index; if the Gson
            // conversion fails, the service receives null.
            service.setPlaylistAndPlay(toMusicPlayers(sounds), index, type, sourceId);
        }
    }

    public void setDiscUrl(String url) {
        if (service != null) {
            service.setDiscUrl(url);
        }

    }

    public String getDiscUrl() {
        return service != null ? service.getDiscUrl() : "";
    }

    public void setDiscBackgroundRes(int backgroundRes) {
        if (service != null) {
            service.setDiscBackgroundRes(backgroundRes);
        }
    }

    public int getDiscBackgroundRes() {
        // Falls back to the bundled sheet background while unbound, so the disc view always has an
        // image to draw.
        return service != null ? service.getDiscBackgroundRes() : R.drawable.music_sheet_bg;
    }

    public boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    public void playNextByMode() {
        if (service != null) {
            service.playNextByMode();
        }
    }

    public void playPreviousByMode() {
        if (service != null) {
            service.playPreviousByMode();
        }
    }

    /**
     * Serialises the sound to JSON and parses it back as MusicPlayer. Only fields with matching
     * names carry over, and the rest keep their defaults. On any failure the error is reported and
     * null is returned. A new Gson is built on every call.
     */
    public MusicPlayer toMusicPlayer(DtoSanskritSound sound) {
        MusicPlayer player = null;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(sound);
            player = gson.fromJson(json, MusicPlayer.class);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return player;
    }

    /**
     * The same round trip for a whole list; the TypeToken keeps the element type, without which
     * Gson would parse the elements as maps instead of MusicPlayer objects.
     */
    public List<MusicPlayer> toMusicPlayers(List<DtoSanskritSound> sounds) {
        List<MusicPlayer> players = null;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(sounds);
            players = gson.fromJson(json, new TypeToken<List<MusicPlayer>>() {
            }.getType());
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return players;
    }

    /**
     * Reverse of toMusicPlayers, used for the playlist read back from the service; returns null on
     * failure.
     */
    public List<DtoSanskritSound> toSounds(List<MusicPlayer> players) {
        List<DtoSanskritSound> sounds = null;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(players);
            sounds = gson.fromJson(json, new TypeToken<List<DtoSanskritSound>>() {
            }.getType());
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return sounds;
    }

    /**
     * Reverse of toMusicPlayer; getCurrentSound relies on it, so a failed conversion looks the
     * same as having no current sound.
     */
    public DtoSanskritSound toSound(MusicPlayer player) {
        DtoSanskritSound sound = null;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(player);
            sound = gson.fromJson(json, DtoSanskritSound.class);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return sound;
    }

    public void bindService() {
        Intent intent = new Intent(context, MusicPlayerService.class);
        // BIND_AUTO_CREATE starts the service if it is not running. The call returns before the
        // connection exists, so calls made right after it are skipped until onServiceConnected
        // fires.
        bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindService() {
        // Cleared first because an explicit unbind does not trigger onServiceDisconnected.
        service = null;
        if (bound) {
            context.unbindService(serviceConnection);
            bound = false;
        }
    }
}
