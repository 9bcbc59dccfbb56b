/*
 * Plays one track at a time through a single reused MediaPlayer and keeps a playlist with a
 * current index, for clients that bind through MusicPlayerBinder or send intents from its
 * notification. Every load goes through playUrl. It resolves a downloaded file or a proxy URL and
 * prepares the player asynchronously. The prepared, completion and error listeners then start
 * playback, run the progress timer and chain the next track according to the play mode. State
 * changes go out as EventBus messages with numeric codes and are mirrored into an ongoing
 * notification, whose buttons call back into onStartCommand. Playlist and history storage runs in
 * AsyncTasks against two DAOs, and an appraise check can pause a track change and open
 * MusicAppraiseActivity.
 */
package britenex.buddha.music.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.db.MusicPlayerDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.MusicPlayer;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.appraise.MusicAppraiseActivity;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * All playback state lives in instance fields shared by the listeners, binder callers, AsyncTasks,
 * Timer and CountDownTimer. Many public methods catch every exception and report it through
 * ExCatch, so a failure shows up as a false return or unchanged state rather than a crash.
 */
public class MusicPlayerService extends Service {
	private static final String TAG = "MusicPlayerService";
	public static final int PLAYER_NONE = -1;

	public static final int APPRAISE_SKIP = -2;
	public static final int APPRAISE_DELAY = -3;
	public static final int APPRAISE_ERROR = -4;
	public static final int APPRAISE_CANCEL = -5;
	public static final int APPRAISE_BACK = -6;
	public static final int APPRAISE_STOP = -7;
	public static final int APPRAISE_NONE_ALT = -10;
	// --- 播放模式 ---
	public static final int MODE_SINGLE = 0;
	/**
	 * Play modes are stepped through by cyclePlayMode and decide what playNextByMode and
	 * playPreviousByMode do.
	 */
	public static final int MODE_ORDER = 1;
	public static final int MODE_RANDOM = 2;
	private static final int NO_INDEX = -1;
	/**
	 * GetPlayHistoryDB compares these source tags to choose which store to reload the playlist
	 * from. The values are only compared and never used as numbers.
	 */
	private static final int SOURCE_LIST = 1000;
	private static final int SOURCE_SANSKRIT = 2000;
	private static final int SOURCE_HISTORY = 3000;
	private static final int STATE_IDLE = 0;
	private static final int STATE_PLAYING = 1;
	private static final int STATE_PAUSED = 2;
	private static final int STATE_STOPPED = 3;
	private static final int STATE_ERROR = 4;
	private final IBinder binder = new MusicPlayerBinder();
	/**
	 * The playlist stays null until MusicListDb finishes, and it can become null after a failed
	 * reload. An index of -1 means no position, and nextMusic and previousMusic then return null.
	 */
	private List<MusicPlayer> playlist;
	private int playlistIndex = -1;
	/**
	 * The same player serves every track: each load resets it first, and only onDestroy releases
	 * it and sets it to null.
	 */
	MediaPlayer mediaPlayer;
	private int sourceMode = SOURCE_LIST;
	/**
	 * prepared is true only from onPrepared until completion, an error or the next load. resume
	 * uses it to choose between start() and a full reload.
	 */
	private boolean prepared = false;
	/**
	 * loading is true from prepareAsync until the prepared or error listener clears it.
	 */
	private boolean loading = false;
	private MusicPlayer currentMusic;
	private NotificationManager notificationManager;
	private Notification notification;
	private RemoteViews remoteViews;

	/**
	 * The timer is created in onPrepared only when it is null, and cancelLrcTimer nulls it again,
	 * so at most one progress timer runs at a time.
	 */
	private Timer lrcTimer;
	private TimerTask lrcTimerTask;
	/**
	 * Period in milliseconds between progress ticks sent to lrcHandler.
	 */
	private int lrcInterval = 1000;

	private int playMode = MODE_ORDER;

	boolean pausedByCall = false;
	private PhoneStateReceiver phoneStateReceiver;

	/**
	 * Passed unchanged to every MusicAppraise isPlayable and recordPlay call. It is replaced by
	 * setAppraiseType or by setPlaylistAndPlay.
	 */
	private int appraiseType = APPRAISE_NONE_ALT;

	AudioFocusManager audioFocusManager;
	MediaSessionManager mediaSessionManager;

	private boolean paused = false;

	private DiscSetting discSetting;

	private DtoSanskritSoundDao sanskritSoundDao;
	private MusicPlayerDao musicPlayerDao;
	/**
	 * When this is true, the next playUrl stops the player instead of loading the new source and
	 * then clears the flag. startTimeTask(0) and cancelTimeTask also clear it.
	 */
	private boolean stopAfterTrack = false;
	/**
	 * Sleep timer started by startTimeTask. timeTaskMinutes keeps the minutes it was last started
	 * with, and is 0 when none is set.
	 */
	private CountDownTimer countDownTimer;
	int timeTaskMinutes = 0;
	/**
	 * Runs when a track ends. It clears prepared and stops progress ticks before advancing, so the
	 * next onPrepared starts a fresh timer. It posts codes 3 and 2 (the player rides along with
	 * code 2), and then playNextByMode picks the next track.
	 */
	private MediaPlayer.OnCompletionListener onCompletionListener = mp -> {
		try {
			prepared = false;
			cancelLrcTimer();
			EventBus.getDefault().post(new MusicEventBusMessage(3));
			EventBus.getDefault().post(new MusicEventBusMessage(2, mp));
			updateNotificationIcon(R.mipmap.player_pause_red_bold);
			playNextByMode();
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	};
	/**
	 * Called once prepareAsync finishes. This is the only place a newly loaded track actually
	 * starts, so playUrl by itself never begins playback.
	 */
	private MediaPlayer.OnPreparedListener onPreparedListener = mp -> {
		try {
			if (currentMusic != null) {
				updateNotificationText(currentMusic.getTitle(), TextUtils.isEmpty(currentMusic.getSinger()) ? getString(R.string.not_know) : currentMusic.getSinger());
			}
			prepared = true;
			loading = false;
			mp.start();

			// cancelLrcTimer nulls the field after every completion or error, so each newly
			// prepared track gets a new timer that ticks at once and then every lrcInterval ms.
			if (lrcTimer == null) {
				lrcTimer = new Timer();
				lrcTimerTask = new LrcTask();
				lrcTimer.scheduleAtFixedRate(lrcTimerTask, 0, lrcInterval);
			}
			EventBus.getDefault().post(new MusicEventBusMessage(1));

			updateNotificationIcon(R.mipmap.player_play_red_bold);

			if (currentMusic != null) {
				// The URL saved under "before_music" is what MusicListDb looks for in the history
				// at the next service creation to restore the current track.
				SpUtil.putString(MusicPlayerService.this, "before_music", currentMusic.getUrl());

			}

		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	};
	/**
	 * Returning true tells MediaPlayer the error is handled, so the completion listener is not
	 * also called and no automatic advance happens after a failed load.
	 */
	private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			loading = false;
			prepared = false;
			cancelLrcTimer();
			EventBus.getDefault().post(new MusicEventBusMessage(3));
			updateNotificationIcon(R.mipmap.player_pause_red_bold);
			return true;
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			LogUtil.getInstance().error(TAG, "服务创建成功: ");

			audioFocusManager = new AudioFocusManager(this);

			mediaSessionManager = new MediaSessionManager(this);

			musicPlayerDao = new MusicPlayerDao(this);
			sanskritSoundDao = new DtoSanskritSoundDao(this);

			// The player exists before any track is known. The restored playlist only sets
			// currentMusic and does not load it.
			mediaPlayer = new MediaPlayer();

			// 获取音乐列表 , 获取最后一次播放的音乐
			MusicListDb musicListDb = new MusicListDb();
			// Fills playlist, currentMusic and playlistIndex on a background thread, so these
			// fields can still be unset right after onCreate returns.
			musicListDb.executeOnExecutor(Executors.newCachedThreadPool());

			// 监听来电
			phoneStateReceiver = new PhoneStateReceiver();
			IntentFilter phoneFilter = new IntentFilter();
			phoneFilter.addAction("android.intent.action.PHONE_STATE");
			phoneFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
			// Registered here and unregistered in onDestroy. Its onReceive also attaches
			// phoneStateListener, which onDestroy detaches.
			registerReceiver(phoneStateReceiver, phoneFilter);

			// Created last. getDiscUrl and getDiscBackgroundRes guard against it being null.
			discSetting = new DiscSetting();
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(phoneStateReceiver);
			((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
			LogUtil.getInstance().error(TAG, "服务销毁: ");
			musicPlayerDao = null;
			sanskritSoundDao = null;

			if (notificationManager != null) {
				// Every notify and cancel in this service uses id 0, so this removes the single
				// playback notification.
				notificationManager.cancel(0);
			}

			if (audioFocusManager != null) {
				audioFocusManager.abandonAudioFocus();
			}

			if (mediaSessionManager != null) {
				mediaSessionManager.release();
			}

			// The progress timer is stopped before the player is released, so no more ticks get
			// scheduled against it.
			cancelLrcTimer();
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}

		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}

	@Override
	@Nullable
	public IBinder onBind(Intent intent) {
		return getBinder();
	}

	public IBinder getBinder() {
		return binder;
	}

	public void deleteFromDb(MusicPlayer musicPlayer) {
		DeleteMusicDb deleteMusicDb = new DeleteMusicDb();
		// Deletes the history row matching the track's URL on a background thread. The in-memory
		// playlist is not touched.
		deleteMusicDb.executeOnExecutor(Executors.newCachedThreadPool(), musicPlayer);
	}

	/**
	 * Removes one playlist entry and keeps playlistIndex pointing at the same track. If the
	 * playing track itself is removed, the next one (or the first, when it was last) takes over,
	 * or a random one in random play mode.
	 * Indexes at or past the end are ignored, but the list-changed event (8) is always posted.
	 */
	public void removeAt(int index) {
		if (playlist != null && playlist.size() > index) {

			// With only one entry, the player is reset (code 9) and GetPlayHistoryDB reloads a
			// whole new playlist from the current source. The reload replaces the now empty list
			// later, on the main thread.
			if (playlist.size() == 1) {
				pause();
				playlist.remove(index);
				currentMusic = null;
				resetPlayer();
				new GetPlayHistoryDB().executeOnExecutor(Executors.newCachedThreadPool());
			} else if (index == playlistIndex) {

				// Example: with 4 items and index 3 playing, removing 3 sets the index to 0, so
				// the first track takes over. With index 1 playing, removing 1 leaves the index at
				// 1, which now points at the former third item.
				if (index == playlist.size() - 1) {
					playlistIndex = 0;
				}
				playlist.remove(index);

				// A new track is loaded only if one was playing. Otherwise only currentMusic moves
				// to the successor, and nothing is prepared.
				if (isPlaying()) {
					if (playMode == MODE_RANDOM) {
						playNextByMode();
					} else {
						playIndex(playlistIndex);
					}
				} else {
					currentMusic = playlist.get(playlistIndex);
				}

			} else if (index < playlistIndex) {
				// Removing an earlier entry shifts the current one down. Example: index 3 playing,
				// remove 1, and the index becomes 2.
				playlistIndex--;
				playlist.remove(index);
			} else {
				playlist.remove(index);
			}

		}
		EventBus.getDefault().post(new MusicEventBusMessage(8));
	}

	/**
	 * Matches by id against every playlist entry, so all duplicates of a given id are removed. An
	 * entry matching the current track is only flagged and is removed at the end through removeAt.
	 */
	public void removeFromPlaylist(List<MusicPlayer> musicPlayers) {
		if (playlist != null && playlist.size() > 0) {
			boolean equalIndex = false;
			for (MusicPlayer musicPlayer : musicPlayers) {
				Iterator<MusicPlayer> iterator = playlist.iterator();
				while (iterator.hasNext()) {
					MusicPlayer item = iterator.next();
					if (musicPlayer.getId() == item.getId()) {
						if (item.getId() != getCurrentMusic().getId()) {
							iterator.remove();
						} else {
							equalIndex = true;
						}
					}
				}
			}
			// Earlier removals shifted positions, so the index is recomputed by id. If the id
			// appears more than once, the last match wins.
			for (int i = 0; i < playlist.size(); i++) {
				if (currentMusic.getId() == playlist.get(i).getId()) {
					playlistIndex = i;
				}
			}
			// The current track goes through removeAt so the same successor rules apply. removeAt
			// posts code 8 itself, which is why it is posted here only in the other branch.
			if (equalIndex) {
				removeAt(playlistIndex);
			} else {
				EventBus.getDefault().post(new MusicEventBusMessage(8));
			}
		}
	}

	public void clearPlaylist() {
		if (playlist != null) {
			// Empties the list in place. The async reload then replaces it, picks the first track
			// without playing it, resets the player and posts code 8.
			playlist.clear();

			new GetPlayHistoryDB().executeOnExecutor(Executors.newCachedThreadPool());
		}
	}

	public int getAppraiseType() {
		return appraiseType;
	}

	public void setAppraiseType(int appraiseType) {
		this.appraiseType = appraiseType;
	}

	public int getPlayMode() {
		return playMode;
	}

	/**
	 * progress is a position in milliseconds. The session state is refreshed so outside media
	 * controllers see the new position.
	 */
	public void seekTo(int progress) {
		if (mediaPlayer != null) {
			mediaPlayer.seekTo(progress);
			if (mediaSessionManager != null) {
				mediaSessionManager.updatePlaybackState();
			}
		}
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public MusicPlayer getCurrentMusic() {
		return currentMusic;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setPrepared(boolean prepared) {
		this.prepared = prepared;
	}

	/**
	 * Null and empty URLs are both stored as an empty string.
	 */
	public void setDiscUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			discSetting.setDiscUrl(url);
		} else {
			discSetting.setDiscUrl("");
		}
	}

	public String getDiscUrl() {
		return discSetting != null ? discSetting.getDiscUrl() : "";
	}

	public void setDiscBackgroundRes(int backgroundRes) {
		discSetting.setDiscBackgroundRes(backgroundRes);
	}

	public int getDiscBackgroundRes() {
		if (discSetting == null) {
			// Created on demand so callers get a value even before onCreate has built it.
			discSetting = new DiscSetting();
		}
		return discSetting.getDiscBackgroundRes();
	}

	/**
	 * Clears prepared and paused for the new track and upserts it into the history table keyed by
	 * its URL. Every track that playUrl loads therefore ends up in the history that musicPlayerDao
	 * reads.
	 */
	public void setCurrentMusic(MusicPlayer musicPlayer) {
		this.currentMusic = musicPlayer;
		setPrepared(false);
		paused = false;
		AddMusicDb addMusicDb = new AddMusicDb();
		addMusicDb.executeOnExecutor(Executors.newCachedThreadPool(), musicPlayer);
	}

	public void setCurrentMusicAt(int index) {
		// No bounds check here: the index must be valid for the current playlist.
		currentMusic = playlist.get(index);
		setPrepared(false);
		paused = false;
		AddMusicDb addMusicDb = new AddMusicDb();
		addMusicDb.executeOnExecutor(Executors.newCachedThreadPool(), currentMusic);
	}

	/**
	 * 判断是否正在播放中
	 *
	 * @return true:播放中, false:没有播放
	 */
	public boolean isPlaying() {
		if (mediaPlayer != null) {
			mediaPlayer.isPlaying();
			return mediaPlayer.isPlaying();
		}
		return false;
	}

	/**
	 * 播放下一首，需要评测时打开评测页
	 *
	 * @return true:已播放或没有下一首, false:没有播放
	 */
	private boolean playNextAfterCheck() {
		// Returns false without doing anything once onDestroy has nulled the DAO.
		try {
			if (musicPlayerDao == null) {
				return false;
			}

			// nextMusic moves playlistIndex before any check, so the index has already advanced
			// even when the appraise check stops playback.
			MusicPlayer nextMusic = nextMusic();
			if (nextMusic != null) {
				try {
					// Tracks already found by musicPlayerDao skip the appraise check and play
					// directly.
					if (!musicPlayerDao.exists(nextMusic)) {
						if (!MusicAppraise.getInstance().isPlayable(MusicPlayerService.this, MusicPlayerManage.getInstance(this).toSound(nextMusic), appraiseType)) {
							// While getNums() is below 15, the blocked track still plays and the
							// play is recorded. At 15 or more, playback is paused instead. Both
							// paths open the appraise screen and return false.
							if (MusicAppraise.getInstance().getNums() < 15) {
								startPlaying(nextMusic);
								MusicAppraise.getInstance().recordPlay(MusicPlayerManage.getInstance(this).getCurrentSound(), appraiseType, false);
							} else {
								pause();
							}
							ActivityUtil.startActivity(MusicPlayerService.this, MusicAppraiseActivity.class);
							return false;
						} else {
							startPlaying(nextMusic);
							return true;
						}
					} else {
						startPlaying(nextMusic);
						return true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A null next track means the list is empty or the index is -1, which shows the
			// no-next toast.
			if (nextMusic == null) {
				Toast.makeText(this, getString(R.string.music_error_no_next), Toast.LENGTH_SHORT).show();
				return true;
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
		return false;
	}

	public MusicPlayer nextMusic() {
		MusicPlayer musicPlayer = null;
		try {
			if (playlistIndex == -1 || playlist.size() <= 0) {
				return null;
			}
			// Any index at or past the last position wraps. Example: with 3 items, index 2 becomes
			// 0, and index 0 becomes 1.
			if (playlist.size() - 1 <= playlistIndex) {
				// 已经到了末尾, 转为第一首
				playlistIndex = 0;
				musicPlayer = playlist.get(playlistIndex);

			} else {
				// 下一首
				playlistIndex++;
				musicPlayer = playlist.get(playlistIndex);
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
		return musicPlayer;
	}

	public MusicPlayer previousMusic() {
		MusicPlayer musicPlayer = null;
		try {
			if (playlistIndex == -1 || playlist.size() <= 0) {
				return null;
			}
			// Example: with 5 items, index 0 becomes 4, and index 3 becomes 2.
			if (playlistIndex <= 0) {
				// 已经到了开头, 转为最后一首
				playlistIndex = playlist.size() - 1;
				musicPlayer = playlist.get(playlist.size() - 1);
			} else {
				// 上一首
				playlistIndex--;
				musicPlayer = playlist.get(playlistIndex);
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
		return musicPlayer;
	}

	/**
	 * 播放上一首，需要评测时打开评测页
	 *
	 * @return true:已播放或没有上一首, false:没有播放
	 */
	public boolean playPreviousByAppraise() {
		try {
			if (musicPlayerDao == null)
				return false;

			MusicPlayer previousMusic = previousMusic();
			// Mirrors playNextAfterCheck for the previous track. A track already in the history
			// skips the appraise check.
			if (previousMusic != null && !musicPlayerDao.exists(previousMusic)) {
				if (!MusicAppraise.getInstance().isPlayable(MusicPlayerService.this, MusicPlayerManage.getInstance(this).toSound(previousMusic), appraiseType)) {
					if (MusicAppraise.getInstance().getNums() < 15) {
						startPlaying(previousMusic);
						MusicAppraise.getInstance().recordPlay(MusicPlayerManage.getInstance(this).getCurrentSound(), appraiseType, false);
					} else {
						pause();
					}
					ActivityUtil.startActivity(MusicPlayerService.this, MusicAppraiseActivity.class);
					return false;
				} else {
					startPlaying(previousMusic);
					return true;
				}
			} else if (previousMusic != null) {
				startPlaying(previousMusic);
				return true;
			} else {
				Toast.makeText(this, getString(R.string.music_error_no_pre), Toast.LENGTH_SHORT).show();
				return true;
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
		return false;
	}

	/**
	 * 开始播放音乐
	 *
	 * @return 总是 false
	 */
	public boolean startPlaying(MusicPlayer musicPlayer) {
		// The result of playUrl is dropped, so callers cannot learn from this whether a source was
		// loaded.
		playUrl(musicPlayer, false);
		return false;
	}

	/**
	 * 播放列表中指定序号的音乐，需要评测时打开评测页
	 *
	 * @param index 序号值
	 * @return 总是 false
	 */
	public boolean playIndex(int index) {
		try {
			// Indexes at or past the end do nothing. Unlike playNextAfterCheck, there is no
			// history lookup, so every track here goes through isPlayable.
			if (playlist.size() > index) {
				if (MusicAppraise.getInstance().isPlayable(MusicPlayerService.this, MusicPlayerManage.getInstance(this).toSound(playlist.get(index)), appraiseType)) {
					playUrl(playlist.get(index), false);
					// The index is updated only after the load is started. When the appraise limit
					// pauses playback instead, the index stays unchanged.
					playlistIndex = index;
				} else {
					if (MusicAppraise.getInstance().getNums() < 15) {
						playUrl(playlist.get(index), false);
						playlistIndex = index;
						MusicAppraise.getInstance().recordPlay(MusicPlayerManage.getInstance(this).getCurrentSound(), appraiseType, false);
					} else {
						pause();
					}
					ActivityUtil.startActivity(MusicPlayerService.this, MusicAppraiseActivity.class);
				}
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
		return false;
	}

	/**
	 * Returns true when a new list was loaded or nothing needed reloading. It returns false when
	 * the list is null or empty and the state differs, or when an exception is caught.
	 */
	public boolean setPlaylistAndPlay(List<MusicPlayer> musicPlayers, int index, int appraiseType, String url) {
		try {
			// If the appraise type and the index match the current state and the track at that
			// index is the current one, the call is treated as already playing and nothing is
			// reloaded.
			if (appraiseType != this.appraiseType || index != playlistIndex
					|| (musicPlayers != null && index >= 0 && index < musicPlayers.size()
					&& (currentMusic == null || !TextUtils.equals(musicPlayers.get(index).getUrl(), currentMusic.getUrl())))) {
				if (musicPlayers != null && musicPlayers.size() > 0) {
					if (index >= 0 && index < musicPlayers.size()) {
						// An index outside the list falls back to 0. Example: index 7 on 5 items
						// plays the first one.
						playlistIndex = index;
					} else {
						playlistIndex = 0;
					}
					// SOURCE_HISTORY makes the next GetPlayHistoryDB reload read from the history
					// table.
					sourceMode = SOURCE_HISTORY;
					discSetting.reset();
					setDiscUrl(url);
					// Copied into a fresh list, so later removals here do not change the caller's
					// list.
					playlist = new ArrayList<>();
					playlist.clear();
					playlist.addAll(musicPlayers);
					startPlaying(musicPlayers.get(playlistIndex));
					// Stored after the load starts. playUrl does not read appraiseType, so this
					// order does not change what plays.
					this.appraiseType = appraiseType;
					EventBus.getDefault().post(new MusicEventBusMessage(8));
					return true;
				}
			} else {
				return true;
			}

		} catch (Exception e) {
			ExCatch.reportException(e);
			// On failure the index and disc settings are reset and the new appraise type is still
			// adopted.
			playlistIndex = 0;
			this.appraiseType = appraiseType;
			discSetting.reset();
			return false;
		}
		return false;
	}

	public List<MusicPlayer> getPlaylist() {
		return playlist;
	}

	public int getPlaylistIndex() {
		return playlistIndex;
	}

	/**
	 * 播放指定的音乐
	 *
	 * @param musicPlayer 要播放的音乐
	 * @param resetList true=重置列表; false=不重置列表
	 * @return true:播放成功, false:播放失败
	 */
	public boolean playUrl(MusicPlayer musicPlayer, boolean resetList) {
		boolean bRet = false;
		if (musicPlayer != null) {
			try {
				if (mediaPlayer != null) {
					// 音频焦点监听
					if (audioFocusManager == null) {
						audioFocusManager = new AudioFocusManager(this);
					}
					// 媒体会话
					if (mediaSessionManager == null) {
						mediaSessionManager = new MediaSessionManager(this);
					}
					// Audio focus is requested before every load.
					audioFocusManager.requestAudioFocus();

					// currentMusic changes before the path is resolved. A track with no playable
					// path still becomes current and is written to history, while false is
					// returned.
					setCurrentMusic(musicPlayer); // 把音频设置为当前播放的
					String sUrl = getPlayPath(currentMusic.getUrl());
					if (!TextUtils.isEmpty(sUrl)) {
						// This stops the player instead of loading the requested source, and it
						// clears the flag.
						if (stopAfterTrack) {
							if (mediaPlayer.isPlaying()) {
								mediaPlayer.stop();
								EventBus.getDefault().post(new MusicEventBusMessage(3));
								updateNotificationIcon(R.mipmap.player_pause_red_bold);
							}
							stopAfterTrack = false;
						} else {
							// MediaPlayer accepts a new data source only after reset, and the
							// listeners are attached again on every load.
							mediaPlayer.reset();
							setPrepared(false);
							mediaPlayer.setDataSource(sUrl);
							mediaPlayer.setOnCompletionListener(onCompletionListener);
							mediaPlayer.setOnPreparedListener(onPreparedListener);
							mediaPlayer.setOnErrorListener(onErrorListener);
							mediaPlayer.prepareAsync();
							loading = true;
							if (mediaPlayer.isPlaying()) {
								mediaPlayer.stop();
								EventBus.getDefault().post(new MusicEventBusMessage(3));
								updateNotificationIcon(R.mipmap.player_pause_red_bold);
							}
							// Code 6 is posted as soon as loading starts, before playback begins.
							EventBus.getDefault().post(new MusicEventBusMessage(6));

							mediaSessionManager.updateMetadata(currentMusic);
							mediaSessionManager.updatePlaybackState();

							// resetList shrinks the playlist to this one track with index -1, so
							// nextMusic and previousMusic return null until a new list is set.
							if (resetList) {
								if (playlist != null) {
									playlist.clear();
								}
								playlist.add(musicPlayer);
								playlistIndex = -1;
							}
							bRet = true;
						}
					}
				}
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
		}
		return bRet;
	}

	/**
	 * 继续播放(用于暂停后，继续播放)
	 *
	 * @return true:播放成功, false:播放失败
	 */
	public boolean resume() {
		try {
			if (mediaPlayer != null) {
				// If nothing is prepared, the current track is reloaded from the start through
				// startPlaying and false is returned, even though playback will begin later.
				if (prepared) {
					mediaPlayer.start();
					EventBus.getDefault().post(new MusicEventBusMessage(0));
					updateNotificationIcon(R.mipmap.player_play_red_bold);
					if (currentMusic != null) {
						updateNotificationText(currentMusic.getTitle(), TextUtils.isEmpty(currentMusic.getSinger()) ? getString(R.string.not_know) : currentMusic.getSinger());
					}
					// The focus manager and media session are only rebuilt here when the sleep
					// timer's onFinish has nulled them.
					if (audioFocusManager == null) {
						audioFocusManager = new AudioFocusManager(this);
						audioFocusManager.requestAudioFocus();
					}
					if (mediaSessionManager == null) {
						mediaSessionManager = new MediaSessionManager(this);
						mediaSessionManager.updateMetadata(currentMusic);
					}
					mediaSessionManager.updatePlaybackState();
					return true;
				} else {
					startPlaying(currentMusic);
				}
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
		return false;
	}

	/**
	 * 暂停播放
	 *
	 * @return true:已暂停, false:没有暂停
	 */
	public boolean pause() {
		try {
			if (mediaPlayer != null) {
				// Only a playing player is paused, so calling this while paused or loading returns
				// false and posts nothing.
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					EventBus.getDefault().post(new MusicEventBusMessage(3));
					updateNotificationIcon(R.mipmap.player_pause_red_bold);
					mediaSessionManager.updatePlaybackState();
					return true;
				}
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
		return false;
	}

	public void resetPlayer() {
		if (mediaPlayer != null) {
			// Returns the player to its idle state, so a new data source is needed before it can
			// play. Code 9 is posted even when the player is null.
			mediaPlayer.reset();
		}
		EventBus.getDefault().post(new MusicEventBusMessage(9));
	}

	/**
	 * @param resId 播放按钮图标
	 */
	private void updateNotificationIcon(int resId) {
		try {
			// The notification is built on first use, and again after the close button nulls its
			// fields. Re-posting id 0 is what applies the RemoteViews change.
			if (remoteViews != null && notificationManager != null) {
				remoteViews.setImageViewResource(R.id.btn_custom_play, resId);
				notificationManager.notify(0, notification);
			} else {
				createNotification();
				remoteViews.setImageViewResource(R.id.btn_custom_play, resId);
				notificationManager.notify(0, notification);
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}

	/**
	 * @param title  标题
	 * @param singer 歌手
	 */
	private void updateNotificationText(String title, String singer) {
		try {
			// The full path also points the tap target at the current track and reloads the cover.
			// The fallback builds a new notification, which sets both already.
			if (remoteViews != null && notificationManager != null && title != null) {
				remoteViews.setTextViewText(R.id.tv_custom_song_name, title);
				remoteViews.setTextViewText(R.id.tv_custom_singer_name, singer);
				Intent showBigIntent = new Intent(this, MusicPlayerActivity.class).putExtra("sanskrit_sound", MusicPlayerManage.getInstance(this).toSound(currentMusic));
				remoteViews.setOnClickPendingIntent(R.id.rl_custom, PendingIntent.getActivity(this, 4, showBigIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
				loadNotificationCover();
				notificationManager.notify(0, notification);
			} else {
				createNotification();
				remoteViews.setTextViewText(R.id.tv_custom_song_name, title);
				remoteViews.setTextViewText(R.id.tv_custom_singer_name, singer);
				notificationManager.notify(0, notification);
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}

	/**
	 * 取代理链接
	 *
	 * @param url 原始链接
	 * @return 代理链接, 没有时返回 null
	 */
	public String getProxyUrl(String url) {
		try {
			if (!TextUtils.isEmpty(url)) {
				// The app's proxy cache server maps the original URL to a proxy URL. Null is
				// returned for an empty input, an empty proxy or an error.
				String proxy = MainApplication.getProxyCacheServer(MusicPlayerService.this).getProxyUrl(url);
				LogUtil.getInstance().error(TAG, "proxyUrl: " + url);
				LogUtil.getInstance().error(TAG, "proxyUrl: " + proxy);
				if (!TextUtils.isEmpty(proxy)) {
					return proxy;
				}
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
		return null;
	}

	/**
	 * 取播放路径
	 *
	 * @param url 一个网址
	 * @return 已下载的本地路径或代理链接
	 */
	public String getPlayPath(String url) {
		try {

			// A fully downloaded copy takes priority over streaming. A partial download falls
			// through to the proxy.
			if (sanskritSoundDao != null) {
				// 根据URL取出下载好的完整数据
				DtoSanskritSound sound = sanskritSoundDao.findByUrl(url);
				if (sound != null && sound.isDownloadComplete()) {
					return sound.getSavePath();
				}
			}

			// 取代理URL
			String proxy = getProxyUrl(Utils.fixMediaUrlPort(url));
			if (!TextUtils.isEmpty(proxy)) {
				return proxy;
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
		return null;
	}

	private void loadNotificationCover() {
		try {
			// NotificationTarget writes the bitmap into custom_song_icon and posts notification 0
			// again when it arrives, so the cover appears after the text.
			NotificationTarget notificationTarget = new NotificationTarget(this, remoteViews, R.id.custom_song_icon, notification, 0);
			Glide.with(this).load(discSetting.getDiscUrl()).asBitmap().placeholder(R.drawable.music_sheet_bg).error(R.drawable.music_sheet_bg).listener(new RequestListener<String, Bitmap>() {
				@Override
				public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
					Log.e("TAG", e.toString());
					return true;
				}

				// Returning false lets Glide go on and deliver the bitmap to the notification
				// target.
				@Override public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
					Log.e("TAG", "1111111111111111111");
					return false;
				}
			}).centerCrop().into(notificationTarget);

		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}

	public void cancelLrcTimer() {
		if (lrcTimer != null) {
			lrcTimer.cancel();
			// Nulling the field lets onPrepared create a fresh timer for the next track.
			lrcTimer = null;
		}
	}

	/**
	 * 获取时长
	 */
	public int getDuration() {
		if (mediaPlayer != null){
			// Milliseconds, as reported by MediaPlayer.
			return mediaPlayer.getDuration();
		}else {
			return 0;
		}
	}

	/**
	 * 更改播放模式
	 */
	public void cyclePlayMode() {
		try {
			switch (playMode) {
				// The cycle runs SINGLE, then ORDER, then RANDOM, then back to SINGLE, and the UI
				// is notified with event 5.
				case MODE_SINGLE:
					playMode = MODE_ORDER;
					break;
				case MODE_ORDER:
					playMode = MODE_RANDOM;
					break;
				case MODE_RANDOM:
					playMode = MODE_SINGLE;
					break;
			}
			// A mode outside the three cases stays unchanged but is still posted with code 5.
			EventBus.getDefault().post(new MusicEventBusMessage(5, playMode));
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}

	/**
	 * 播放下一个
	 */
	public boolean playNextByMode() {

		switch (playMode) {
			// SINGLE (0) replays the current track and ORDER (1) advances through the list, as
			// the mode icon and text the player screens show for 0 and 1 (single / list loop).
			case MODE_SINGLE:
				// 重新播放当前音乐
				if (mediaPlayer != null) {
					if (currentMusic != null) {
						startPlaying(currentMusic);
					} else {
						playNextAfterCheck();
					}
				}
				break;
			case MODE_ORDER:
				// 列表中的下一首
				playNextAfterCheck();
				break;
			case MODE_RANDOM:
				// Math.random() is below 1, so nextIndex runs from 0 to size-1. Example: 4 items
				// and 0.7 give index 2. The current track can be drawn again. An empty list gives
				// 0, which falls to playNextAfterCheck and its no-next toast.
				int nextIndex = (int) (Math.random() * playlist.size());
				if (playlist.size() > nextIndex) {
					// 随机播放
					playIndex(nextIndex);
				} else {
					playNextAfterCheck();
				}
				break;
		}
		// Always true, whatever was started or blocked.
		return true;
	}

	/**
	 * 播放上一个
	 */
	public boolean playPreviousByMode() {

		switch (playMode) {
			case MODE_SINGLE:
				// 重新播放当前音乐
				if (currentMusic != null) {
					startPlaying(currentMusic);
				} else {
					// With no current track, single mode falls back to the next track, not the
					// previous one.
					playNextAfterCheck();
				}
				break;
			case MODE_ORDER:
				// 列表中的上一首
				playPreviousByAppraise();
				break;
			case MODE_RANDOM:
				// 随机
				int nextIndex = (int) (Math.random() * playlist.size());
				if (playlist.size() > nextIndex) {
					// 随机播放
					playIndex(nextIndex);
				} else {
					playPreviousByAppraise();
				}
				break;
		}

		return true;
	}

	public void startTimeTask(int minutes) {
		timeTaskMinutes = minutes;
		if (minutes == 0) {
			// 清空定时任务
			if (countDownTimer != null) {
				countDownTimer.cancel();
				countDownTimer = null;
			}
			stopAfterTrack = false;
			// 定时剩余时间
			SpUtil.putInt(this, "music_time_task", 0);
			// 通知更新定时剩余时间
			EventBus.getDefault().post(new MusicEventBusMessage(10, 0));
		} else {
			// Example: 30 minutes gives 1,800,000 ms. Once a second the remaining milliseconds are
			// posted with code 10.
			countDownTimer = new CountDownTimer(minutes * 60 * 1000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// 通知更新定时剩余时间
					EventBus.getDefault().post(new MusicEventBusMessage(10, millisUntilFinished));
				}

				@Override
				public void onFinish() {
					try {
						// 暂停
						pause();
						// 定时剩余时间
						timeTaskMinutes = 0;
						SpUtil.putInt(MusicPlayerService.this, "music_time_task", 0);
						// 通知更新定时剩余时间
						EventBus.getDefault().post(new MusicEventBusMessage(10, 0));
						// 音频焦点监听
						audioFocusManager.abandonAudioFocus();
						// 媒体会话
						mediaSessionManager.release();
						audioFocusManager = null;
						mediaSessionManager = null;
					} catch (Exception e) {
						ExCatch.reportException(e);
					}
				}
			};
			countDownTimer.start();
		}
	}

	public void cancelTimeTask() {
		// This only acts when a timer exists. startTimeTask(0) always resets the stored value and
		// posts code 10.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
			stopAfterTrack = false;
			// 定时剩余时间
			SpUtil.putInt(this, "music_time_task", 0);
			// 通知更新定时剩余时间
			EventBus.getDefault().post(new MusicEventBusMessage(10, 0));
		}
	}

	public int getTimeTaskMinutes() {
		return timeTaskMinutes;
	}

	public void createNotification() {
		try {
			NotificationCompat.Builder nb = new NotificationCompat.Builder(this);
			remoteViews = new RemoteViews(getPackageName(), R.layout.musicknow_widget);

			// 添加控制按钮
			remoteViews.setViewVisibility(R.id.ll_custom_button, View.VISIBLE);

			// 按键图标
			remoteViews.setImageViewResource(R.id.btn_custom_play, R.mipmap.player_play_red_bold);

			// 下一首
			Intent nextIntent = new Intent(this, MusicPlayerService.class).putExtra("music_notification_flag", 2);
			// The request codes differ because intents that differ only in extras count as the
			// same PendingIntent. Shared codes would merge the three buttons. The extras 1 to 3
			// match the cases in onStartCommand.
			PendingIntent nextPendingIntent = PendingIntent.getService(this, 2, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			remoteViews.setOnClickPendingIntent(R.id.btn_custom_next, nextPendingIntent);
			// 播放暂停
			Intent playIntent = new Intent(this, MusicPlayerService.class).putExtra("music_notification_flag", 1);
			PendingIntent playPendingIntent = PendingIntent.getService(this, 1, playIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			remoteViews.setOnClickPendingIntent(R.id.btn_custom_play, playPendingIntent);
			// 关闭
			Intent closeIntent = new Intent(this, MusicPlayerService.class).putExtra("music_notification_flag", 3);
			PendingIntent closePendingIntent = PendingIntent.getService(this, 3, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			remoteViews.setOnClickPendingIntent(R.id.btn_custom_close, closePendingIntent);

			// Tapping the body opens MusicPlayerActivity with the current track converted to a
			// sound. updateNotificationText refreshes this on each track change.
			Intent showBigIntent = new Intent(this, MusicPlayerActivity.class).putExtra("sanskrit_sound", MusicPlayerManage.getInstance(this).toSound(currentMusic));
			PendingIntent showBigPendingIntent = PendingIntent.getActivity(this, 4, showBigIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			remoteViews.setOnClickPendingIntent(R.id.rl_custom, showBigPendingIntent);

			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			nb.setContent(remoteViews).setWhen(System.currentTimeMillis()).
							setTicker(getApplication().getString(R.string.playing)).setPriority(0).setOngoing(true).setSmallIcon(R.drawable.music_sheet_bg);

			notification = nb.build();
			// 异步加载封面
			loadNotificationCover();
			notification.flags = Notification.FLAG_ONGOING_EVENT;

			notificationManager.notify(0, notification);
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			try {
				int flag = intent.getIntExtra("music_notification_flag", -1);
				// Only notification buttons put this extra. Other start intents get -1 and do
				// nothing.
				switch (flag) {
					case 1:
						// 播放 / 暂停
						if (isPlaying()) {
							pause();
						} else {
							resume();
						}
						break;
					case 2:
						// 播放下一首
						playNextByMode();
						break;
					// Close pauses and drops the notification fields, so the next icon or text
					// update builds a new notification.
					case 3:

						// 暂停
						pause();
						if (notificationManager != null) {
							notificationManager.cancel(0);
						}
						notificationManager = null;
						notification = null;
						remoteViews = null;
						break;
					case -1:
						break;
				}
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
		}
		// The system will not recreate the service after killing it.
		return START_NOT_STICKY;
	}

	/**
	 * 获取音乐列表,上次播放记录
	 */
	private class MusicListDb extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... voids) {
			try {
				// If the stored URL matches several history rows, the last one wins because the
				// loop does not break. The stored URL is cleared when the history is empty.
				String url = SpUtil.getString(MusicPlayerService.this, "before_music", "");
				playlist = musicPlayerDao.queryAll();
				if (!TextUtils.isEmpty(url)) {
					if (playlist != null && playlist.size() > 0) {
						for (int i = 0; i < playlist.size(); i++) {
							if (url.equals(playlist.get(i).getUrl())) {
								currentMusic = playlist.get(i);
								playlistIndex = i;
								sourceMode = SOURCE_LIST;
							}
						}
					} else {
						SpUtil.putString(MusicPlayerService.this, "before_music", "");
					}
				} else {
					// With no stored URL, the first history entry becomes current without playing.
					if (playlist != null && playlist.size() > 0) {
						currentMusic = playlist.get(0);
						playlistIndex = 0;
						sourceMode = SOURCE_LIST;
					}
					SpUtil.putString(MusicPlayerService.this, "before_music", "");
				}
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
			return null;
		}
	}

	/**
	 * Writes one track to the history table keyed by its URL. It is skipped once onDestroy has
	 * nulled the DAO.
	 */
	private class AddMusicDb extends AsyncTask<MusicPlayer, Void, Void> {

		@Override
		protected Void doInBackground(MusicPlayer... musicPlayers) {
			try {
				if (musicPlayerDao != null && musicPlayers[0] != null) {
					musicPlayerDao.upsertPlayer(musicPlayers[0].getUrl(), musicPlayers[0]);
				}
			} catch (Exception e) {
				ExCatch.reportException(e);
			}

			return null;
		}
	}

	/**
	 * Deletes the history row for one track's URL. It is skipped once onDestroy has nulled the
	 * DAO.
	 */
	private class DeleteMusicDb extends AsyncTask<MusicPlayer, Void, Void> {

		@Override
		protected Void doInBackground(MusicPlayer... musicPlayers) {
			try {
				if (musicPlayerDao != null && musicPlayers[0] != null) {
					musicPlayerDao.deleteByUrl(musicPlayers[0].getUrl());
				}
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
			return null;
		}
	}

	/**
	 * Returns the service object itself, so bound clients call its methods directly.
	 */
	public class MusicPlayerBinder extends Binder {
		public MusicPlayerService getService() {
			return MusicPlayerService.this;
		}
	}

	/**
	 * 广播接受者
	 */
	public class PhoneStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				LogUtil.getInstance().error("PhoneStateReceiver:", intent.getAction());
				// 拨出电话 android.intent.action.NEW_OUTGOING_CALL
				if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
					pause();
				} else {
					// 获取到 系统的 TelephonyManager 服务
					TelephonyManager tm = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
					// 注册通话状态改变的监听
					tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
					int currentState = tm.getCallState();
					if (currentState == TelephonyManager.CALL_STATE_RINGING) {
						// 响铃
						// 接听完不会自动播放
						if (isPlaying()) {
							pause();
							pausedByCall = true;
						}

					} else if (currentState == TelephonyManager.CALL_STATE_OFFHOOK) {
						// 通话中
						// 接听完不会自动播放
						if (isPlaying()) {
							pause();
							pausedByCall = true;
						}

					}
				}
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
		}
	}

	/**
	 * 电话状态监听器
	 */
	private PhoneStateListener phoneStateListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			try {
				switch (state) {
					case TelephonyManager.CALL_STATE_OFFHOOK:
						// 通话状态
						// 接听完不会自动播放
						if (isPlaying()) {
							pause();
							pausedByCall = true;
						}

						break;
					case TelephonyManager.CALL_STATE_RINGING:
						// 响铃
						// 接听完不会自动播放
						if (isPlaying()) {
							pause();
							pausedByCall = true;
						}
						break;
				}
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
		}
	};

	/**
	 * 重新加载播放列表：按当前来源取播放历史或已下载的音频
	 */
	private class GetPlayHistoryDB extends AsyncTask<Void, Void, List<MusicPlayer>> {

		@Override
		protected List<MusicPlayer> doInBackground(Void... param) {
			List<MusicPlayer> ret = null;
			try {
				if (musicPlayerDao == null) {
					musicPlayerDao = new MusicPlayerDao(MusicPlayerService.this);
				}

				// Starts as an empty list, so a branch that finds nothing produces an empty
				// playlist rather than null.
				ret = new ArrayList<>();
				// The history source switches to SOURCE_LIST only when the table has rows.
				// Otherwise it stays on history.
				if (sourceMode == SOURCE_HISTORY) {
					ret = musicPlayerDao.queryAll();
					if (ret != null && ret.size() != 0) {
						for (int i = 0; i < ret.size(); i++) {
							ret.get(i).setUrl(Utils.fixMediaUrlPort(ret.get(i).getUrl()));
						}
						sourceMode = SOURCE_LIST;
					}
				} else if (sourceMode == SOURCE_LIST) {
					try {
						musicPlayerDao.deleteAll();
					} catch (Exception e) {
						ExCatch.reportException(e);
					}
					if (sanskritSoundDao != null) {
						sanskritSoundDao = new DtoSanskritSoundDao(MusicPlayerService.this);
						List<DtoSanskritSound> sanskritSounds = sanskritSoundDao.queryAll();
						if (sanskritSounds != null && sanskritSounds.size() > 0) {
							ret = MusicPlayerManage.getInstance(MusicPlayerService.this).toMusicPlayers(sanskritSounds);
							for (int i = 0; i < ret.size(); i++) {
								ret.get(i).setUrl(Utils.fixMediaUrlPort(ret.get(i).getUrl()));
							}
							sourceMode = SOURCE_SANSKRIT;
						}
					}
				} else {
					// From SOURCE_SANSKRIT, all downloaded sound records are deleted and the empty
					// list is returned.
					try {
						sanskritSoundDao.deleteAll();
					} catch (Exception e) {
						ExCatch.reportException(e);
					}
				}
			} catch (Exception e) {
				ExCatch.reportException(e);
				ret = null;
			}
			return ret;
		}

		@Override
		protected void onPostExecute(List<MusicPlayer> ret) {
			super.onPostExecute(ret);
			try {
				// Runs on the main thread. The first entry becomes current without playing, and
				// the player is reset so a stale source cannot resume.
				playlist = ret;

				if (playlist != null && playlist.size() > 0) {
					playlistIndex = 0;
					currentMusic = playlist.get(0);
				} else {
					playlistIndex = NO_INDEX;
					currentMusic = null;
				}
				resetPlayer();
				EventBus.getDefault().post(new MusicEventBusMessage(8));
			} catch (Exception e) {
				ExCatch.reportException(e);
			}
		}
	}

	/**
	 * 定时获取播放进度
	 */
	private class LrcTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer's own thread, so it only sends a message. The handler was created
			// with the service on the main thread and reads the player there.
			Message message = new Message();
			lrcHandler.sendMessage(message);
		}
	}

	/**
	 * 获取播放进度
	 */
	private Handler lrcHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int i = 0;
			try {
				if (mediaPlayer != null) {
					i = mediaPlayer.getCurrentPosition();
				}
				int maxValue = mediaPlayer.getDuration();

				// A duration of 0 is skipped to avoid dividing by zero.
				if (maxValue != 0){
					// Example: 45,000 ms into a 180,000 ms track gives 25. Code 4 carries the
					// position in ms and the percentage.
					int progress = i * 100 / maxValue; // 当前进度
					// 通知当前进度
					EventBus.getDefault().post(new MusicEventBusMessage(4, i, progress));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

}
