/*
 * Shows one daily teaching item (image, title, HTML body and an audio track) with a play/pause
 * control, a share/collect menu and pull-to-refresh. onCreate picks the item from one of three
 * sources. An intent extra is marked read and played at once; an item passed from the dynamics
 * feed is shown as is; otherwise the cached database row is shown and a background fetch follows,
 * whose result replaces the cache and starts playback. The playState field is the play state
 * shared by the click handler, togglePlayback, the completion listener and the call handling,
 * which pause on ringing or off-hook and resume on idle. The shared music player is paused on
 * entry and resumed on destroy if it had been playing. The collected item's id in preferences
 * drives the menu's collect label.
 */
package britenex.buddha.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.LifeRecord;
import britenex.buddha.appCenter.MyCollection;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.DayPushDao;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.lifo.view.LifeMoreDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.news.interf.IDepthDetailV;
import britenex.buddha.news.presenter.DepthDetailPresenter;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PlayerUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TelephonyUtils;
import britenex.buddha.view.CollectionBgDialog;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.PullScrollView;
import britenex.buddha.view.PullToRefreshLayout;
import britenex.buddha.widget.Player;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 一日一法   佛法深度
 */
public class DepthActivity extends BaseActivity implements IDepthDetailV {

    /**
     * View fields are filled by the binder's bind in onCreate and cleared by ButterKnife.unbind in
     * onDestroy. They are package-private because the binder assigns them directly.
     */
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;

    @Bind(R.id.title_img2)
    ImageView titleImg2; //更多按钮
    @Bind(R.id.life_refresh_view)
    PullToRefreshLayout pullToRefreshLayout;

    @Bind(R.id.life_scroll)
    PullScrollView mScrollView;

    @Bind(R.id.life_image)
    ImageView lifeImage;
    @Bind(R.id.text_music_name)
    TextView textMusicName;
    @Bind(R.id.music_frequency)
    ImageView musicFrequency;
    @Bind(R.id.music_progress)
    SeekBar musicProgress;
    @Bind(R.id.life_music_state)
    ImageView lifeMusicState;
    @Bind(R.id.life_title)
    TextView textTitle;
    @Bind(R.id.life_content)
    TextView textContent;
    @Bind(R.id.layout_life)
    LinearLayout layout_life;
    @Bind(R.id.ll_life_music)
    LinearLayout layout_music;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyView;
    @Bind(R.id.life_content_layout)
    LinearLayout mContentLayout;

    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_text1)
    TextView titleText1;

    /**
     * Task handles are kept so onDestroy can cancel any fetch, insert or collect still running.
     * Each new fetch overwrites dayPushTask.
     */
    AsyncTask<String, String, String> collectTask;
    AsyncTask<String, String, String> dayPushTask;
    private AsyncTask<String, String, String> insertTask;
    /**
     * The item on screen. The default instance can be replaced by loadIntentData (possibly with
     * null), by the depth_day_push extra, by the first cached row, or by a successful fetch, which
     * assigns it from a background thread.
     */
    DayPush dayPush = new DayPush();

    /**
     * Three play states. onCreate sets playState to STATE_STOPPED; it moves to PLAYING when a
     * source is loaded or play is called, and to PAUSED on pause, call interruption or track
     * completion.
     */
    private static int STATE_PLAYING = 0;
    static int STATE_PAUSED = 1;
    private static int STATE_STOPPED = 2;

    Player player;
    int playState;

    private AnimationDrawable frequencyAnimation;
    CollectionBgDialog collectionBgDialog;

    LifeMoreDialog moreDialog;
    private DayPushDao dayPushDao;
    private int dayPushId;

    private boolean isFromDynamics = false;


    /**
     * 接收电话事件监听器
     */
    private PhoneStateReceiver phoneStateReceiver;
    /**
     * Set only when a ringing or off-hook state paused audio that was playing, so returning to
     * idle resumes only the playback the call itself stopped.
     */
    private boolean pausedByCall;

    private DepthDetailPresenter presenter;
    /**
     * Captured in onCreate from the shared music manager; when true, onDestroy hands playback back
     * by calling resume.
     */
    private boolean wasMusicPlaying = false;


    @Nullable
    @OnClick({R.id.life_image, R.id.life_music_state,R.id.title_back,R.id.title_img2})
    void onClick(View view) {
        switch (view.getId()) {
            //查看大图
            case R.id.life_image:
                // dayPush is null when neither intent extra carried an item and no cached or
                // fetched item has been set; the image viewer is then not opened.
                if (dayPush == null) {
                    break;
                }
                // The viewer takes a list and a start index. Here it gets a one-element list of
                // the item's picture URL, opened at index 0.
                ArrayList<String> list = new ArrayList<>();
                list.add(dayPush.getPicUrls());
                Common.openImagePager(this, 0, list, false);
                break;
            //播放声音
            case R.id.life_music_state:
                try {
                    // From STOPPED, the audio URL is loaded on a new thread off the UI thread, and
                    // the playing icon shows at once without waiting for the load. From PLAYING
                    // the player pauses; from PAUSED it resumes without reloading.
                    if (playState == STATE_STOPPED) {
                        playState = STATE_PLAYING;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                player.loadSource(dayPush.getAudioUrls());
                            }
                        }).start();
                        showPlaying();
                    } else if (playState == STATE_PLAYING) {
                        playState = STATE_PAUSED;
                        player.pause();
                        showPaused();
                    } else if (playState == STATE_STOPPED) {
                        playState = STATE_PLAYING;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                player.loadSource(dayPush.getAudioUrls());
                            }
                        }).start();
                        showPlaying();
                    } else if (playState == STATE_PAUSED) {
                        playState = STATE_PLAYING;
                        player.play();
                        showPlaying();
                    }
                } catch (Exception e) {
                    // A failure here, such as a null player, is reported and swallowed. playState
                    // keeps whatever value was set before the failing call.
                    ExCatch.reportException(e);
                }
                break;
            //返回按钮
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img2:
                moreDialog.show();
                break;
        }
    }

    private void loadIntentData() {
        // Replaces the default DayPush with this extra, which is null when the extra is absent.
        dayPush = (DayPush) getIntent().getSerializableExtra("depth_from_dynamics");
        // Only an item with a positive id counts as coming from the dynamics feed. onCreate then
        // shows it directly and skips the cache and the fetch, unless the depth_day_push extra is
        // also present.
        if (dayPush != null && dayPush.getId()>0){
            isFromDynamics = true;
        }
    }

    /**
     * showPlaying and showPaused only change the icon and the frequency animation and never touch
     * the player. Both need frequencyAnimation, which onCreate sets.
     */
    private void showPlaying(){
        frequencyAnimation.start();
        lifeMusicState.setImageResource(R.mipmap.player_play_red_bold);
    }

    final void showPaused(){
        lifeMusicState.setImageResource(R.mipmap.player_pause_red_bold);
        frequencyAnimation.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_depth);
        // Binding must follow setContentView, since every bound view is required; all later steps
        // use the bound fields.
        ButterKnife.bind(this);
        try{
            // Order matters: initDialogs creates moreDialog before setMoreDialogListeners attaches
            // to it, and collectionBgDialog must exist before setCollectionBgListener further
            // down. A failure anywhere skips the rest of setup and is only reported.
            initTitleBar();
            loadIntentData();
            initDialogs();
            setMoreDialogListeners();
            registerPhoneReceiver();
            dayPushDao = new DayPushDao(this);

            // The player is given the seek bar. It is registered with PlayerUtil, which is then
            // asked to pause the other players.
            player = new Player(musicProgress);
            PlayerUtil.addPlayer(player);
            PlayerUtil.pauseOthers(player);
            //设置默认执行状态
            playState = STATE_STOPPED;
            //在ImageView中加载帧动画。
            musicFrequency.setImageResource(R.drawable.music_paly_anim);
            // The frame animation is read back from the ImageView after its resource is set;
            // showPlaying and showPaused start and stop it.
            frequencyAnimation = (AnimationDrawable) musicFrequency.getDrawable();

            musicProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
            //播放完毕后显示暂停状态
            player.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Completion goes to PAUSED rather than STOPPED, so the next tap calls play on
                    // the loaded source instead of reloading it. The bar's progress is then set to
                    // 100.
                    playState = STATE_PAUSED;
                    showPaused();
                    musicProgress.setProgress(100);
                }
            });

            presenter = new DepthDetailPresenter(this,this);

            // Source selection: the depth_day_push extra takes priority. Without it, cache plus
            // network fetch is used, unless loadIntentData flagged a dynamics item, which is shown
            // without any fetch.
            if (getIntent().getSerializableExtra("depth_day_push")!=null){
                // 接收传过来的参数，更新该条数据为已读
                dayPush = (DayPush) getIntent().getSerializableExtra("depth_day_push");
                // Marks the item read through the presenter; showUpdateResult receives the outcome
                // and ignores it. Because playState is still STOPPED here, the togglePlayback call
                // below starts loading the audio at once.
                presenter.updateDepthRead(dayPush.getId());
                //显示传过来的内容
                bindDayPushView();
                //播放传过来的内容
                togglePlayback();
            }else if (!isFromDynamics){
                // 先从数据库中获取缓存数据，再网络请求，更新并展示
                List<DayPush> cachelist = dayPushDao.getAllPushes();
                // After InsertDayPush runs, the table holds a single row, so element 0 is the last
                // fetched item; it is shown while the new fetch runs.
                if (cachelist.size() > 0) {
                    dayPush = cachelist.get(0);
                    bindDayPushView();
                }
                // Each fetch creates a new cached thread pool. The String array argument only
                // satisfies the String[] cast in doInBackground.
                dayPushTask = new getDayPush().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
                showLoading();
            }else {
                // 从动态点击进入，直接显示
                bindDayPushView();
            }

            // Pull-to-refresh starts a new fetch through refreshListener. In the two branches
            // above that start no fetch, pull-down stays disabled, because only
            // handleDayPushResult turns it back on.
            pullToRefreshLayout.setOnRefreshListener(refreshListener);
            // Pull-down stays disabled until the first fetch finishes; handleDayPushResult turns it
            // back on.
            mScrollView.setCanPullDown(false);

            //来电监听实现播放器暂停
            new TelephonyUtils(this).setStopListener(new TelephonyUtils.StopListener() {
                @Override
                public void onStop() {
                    // Pauses only when the player exists and its media player reports playing, so
                    // a stop event while idle does nothing.
                    if (player!=null && player.mediaPlayer!=null && player.mediaPlayer.isPlaying()){
                        player.pause();
                        showPaused();
                    }
                }
            });

            setCollectionBgListener();

            // If the shared music player was playing this calls pause on it; the same flag later
            // decides whether onDestroy calls resume.
            wasMusicPlaying = MusicPlayerManage.getInstance(this).isPlaying();
            if (wasMusicPlaying){
                MusicPlayerManage.getInstance(this).pause();
            }
        }catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void registerPhoneReceiver() {
        // The receiver listens for both phone-state and outgoing-call broadcasts, and onDestroy
        // unregisters it when the field is set. A registration failure is only reported.
        try{
            //接收电话事件监听器,用于来电时暂停播放
            phoneStateReceiver = new PhoneStateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PHONE_STATE");
            intentFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
            registerReceiver(phoneStateReceiver, intentFilter);
        }catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 初始化标题栏信息
     */
    private void initTitleBar() {
        //设置标题栏右边按钮
        titleImg2.setImageResource(R.drawable.menu_more_white_big);
        //隐藏图标
        titleImg1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        //设置Title名称
        titleName.setText(getString(R.string.life));
    }

    private void setCollectionBgListener() {
        // The hint dialog's only button just closes it.
        collectionBgDialog.setOnListener(new CollectionBgDialog.onListener() {
            @Override
            public void onYesClick() {
                collectionBgDialog.dismiss();
            }
        });
    }

    private void setMoreDialogListeners() {
        moreDialog.setMenuListener(new LifeMoreDialog.onMenuListener() {
            @Override
            public void onShare() {
                // The menu closes before the share dialog opens. The share payload comes from
                // DynamicsConstant.shareDayPush, and any failure is reported.
                moreDialog.dismiss();
                try{
                    //显示分享弹框
                    new ShareManage().showShareDialogDynamic(DepthActivity.this,
                            DynamicsConstant.shareDayPush(DepthActivity.this,dayPush),
                            dayPush.getId(), dayPush == null ? "" : dayPush.getTitle(),
                            new ShareManageAbstr() {
                            });
                }catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
            @Override
            public void onCollection() {
                moreDialog.dismiss();
                //收藏
                if (UserInfo.isLogin()) {
                    // A logged-in user starts the collect request on a fresh thread pool. A
                    // logged-out user is sent to the login screen instead, and no request is made.
                    collectTask = new CollectLifeRecord().executeOnExecutor(Executors
                            .newCachedThreadPool(), new String[]{""});

                    // The collection hint shows only once: the collection_bg flag is written right
                    // after showing, whatever the request's outcome.
                    if (!SpUtil.getBoolean(DepthActivity.this, "collection_bg")) {
                        collectionBgDialog.show();
                        SpUtil.putBoolean(DepthActivity.this, "collection_bg", true);
                    }

                } else {
                    Intent intent = new Intent(DepthActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        mEmptyView.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                // The empty view's retry goes through the pull-to-refresh layout rather than
                // starting a fetch directly.
                pullToRefreshLayout.autoRefresh();
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share API so that share flows started from the
        // menu receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    private void initDialogs() {
        collectionBgDialog = new CollectionBgDialog(this);
        moreDialog = new LifeMoreDialog(this);
        // The menu is shown and dismissed once right away. Later code, starting in
        // bindDayPushView, reads and writes moreDialog.collectionText directly.
        moreDialog.show();
        moreDialog.dismiss();
    }


    /**
     * 显示佛法深度内容
     */
    private void bindDayPushView() {
        try {
            //显示Music播放器
            layout_music.setVisibility(View.VISIBLE);
            // Reads fields of dayPush; if the item is null this throws, and the failure is only
            // reported, leaving the views as they were.
            ImageLoadingManage.loadImage(dayPush.getPicUrls(), lifeImage);
            textContent.setText(Html.fromHtml(dayPush.getContents()));
            textTitle.setText(dayPush.getTitle());
            // The audio title is skipped only when it equals the empty string, so the layout's
            // existing name text stays.
            if (!"".equals(dayPush.getAudioTitle())) {
                textMusicName.setText(dayPush.getAudioTitle());
            }

            // Preferences keep a single collected id, so only the most recently collected item
            // shows as collected.
            if (SpUtil.getInt(this, "CollectionLifoId") == dayPush.getId()) {   //已收藏
                moreDialog.collectionText.setText(getString(R.string.collection_already));
                moreDialog.collectionText.setTextColor(getResources().getColor(R.color.color_BE));
            } else {
                moreDialog.collectionText.setText(getString(R.string.collection));
            }
        }catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    @Override
    public void showUpdateResult(boolean isSuccess, String err) {
        //更新已读是否成功，这里不做相应处理
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart and onResume both recheck the stored collected id, so a collection made on
        // another screen shows on return. onResume only ever sets the collected label.
        int ConnectId = SpUtil.getInt(this, "CollectionLifoId");
        if (dayPush != null && ConnectId == dayPush.getId()) {
            moreDialog.collectionText.setText(getString(R.string.collection_already));
            moreDialog.collectionText.setTextColor(getResources().getColor(R.color.color_BE));
        } else {
            moreDialog.collectionText.setText(getString(R.string.collection));
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 释放资源，取消异步任务
     */
    @Override
    public void onDestroy() {
        // Teardown after super.onDestroy. Views are unbound first, so later callbacks see null
        // fields. Then the player is released, pending tasks are cancelled with interruption, both
        // call hooks are removed, and the shared music player is resumed if onCreate paused it.
        // All steps share one try, so a failing step skips everything after it.
        super.onDestroy();
        try{

            ButterKnife.unbind(this); //解除绑定

            if (player != null) {
                player.release();   //播放器释放
                player = null;
            }
            if (insertTask != null) {
                insertTask.cancel(true);
                insertTask = null;
            }
            if (dayPushTask != null) {
                dayPushTask.cancel(true);  //取消网络请求
                dayPushTask = null;
            }

            if (collectTask!=null){
                collectTask.cancel(true);
                collectTask = null;
            }

            // The receiver is unregistered only if it was created. The PhoneStateListener that the
            // receiver registered is then stopped with LISTEN_NONE.
            if (phoneStateReceiver!=null)
                unregisterReceiver(phoneStateReceiver);
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);


            if (wasMusicPlaying){
                MusicPlayerManage.getInstance(this).resume();
            }

        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    /**
     * Same transitions as the play button in onClick. Used when content arrives from the intent or
     * from a successful fetch.
     */
    private void togglePlayback() {

        if (playState == STATE_STOPPED) {
            playState = STATE_PLAYING;
            //在子线程中加载音频
            new Thread(new Runnable() {
                @Override
                public void run() {
                    player.loadSource(dayPush.getAudioUrls());
                }
            }).start();
            showPlaying();
        } else if (playState == STATE_PLAYING) {
            playState = STATE_PAUSED;
            player.pause();
            showPaused();
        } else if (playState == STATE_STOPPED) {
            playState = STATE_PLAYING;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    player.loadSource(dayPush.getAudioUrls());
                }
            }).start();
            showPlaying();
        } else if (playState == STATE_PAUSED) {
            playState = STATE_PLAYING;
            player.play();
            showPlaying();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            // Only the icon and the animation switch to paused; the player and playState are not
            // changed here.
            showPaused();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        //更新已经收藏
        int connectId = SpUtil.getInt(this, "CollectionLifoId");
        // Only switches the label to collected; unlike onStart, it never resets it.
        if (dayPush != null && connectId == dayPush.getId()) {//已经收藏
            moreDialog.collectionText.setText(getString(R.string.collection_already));
            moreDialog.collectionText.setTextColor(getResources().getColor(R.color.color_BE));
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlayback() {
        // Forces PAUSED whatever the previous state. An outgoing call therefore never sets
        // pausedByCall, and playback does not resume when that call ends.
        try {
            //更改播放状态
            playState = STATE_PAUSED;
            //播放器暂停
            player.pause();
            showPaused();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    /**
     * 处理来电事件
     */
    final void handleCallState(int state) {
        try {
            // Example: while PLAYING, RINGING pauses playback and sets pausedByCall. A following
            // OFFHOOK finds PAUSED and does nothing. IDLE then sees the flag, plays again and
            // clears it. IDLE without the flag changes nothing.
            if (state == TelephonyManager.CALL_STATE_RINGING) {//电话在响铃
                if (playState == STATE_PLAYING) {
                    playState = STATE_PAUSED;
                    if (player != null) {
                        player.pause();
                        showPaused();
                    }
                    pausedByCall = true;

                }

            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {//打电话或接电话
                if (playState == STATE_PLAYING) {
                    playState = STATE_PAUSED;
                    if (player != null) {
                        player.pause();
                        showPaused();
                    }
                    pausedByCall = true;
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {//无任何状态时
                if (pausedByCall) {
                    playState = STATE_PLAYING;
                    if (player != null) {
                        player.play();
                        showPlaying();
                    }
                    pausedByCall = false;
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 电话状态监听器
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Forwards each call-state change to handleCallState once the receiver has started
            // listening.
            handleCallState(state);
        }
    };
    /**
     * 接收电话状态变更的事件
     */
    public class PhoneStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                //播出去电广播,播进来电广播
                LogUtil.getInstance().error("PhoneStateReceiver:", intent.getAction());
                // An outgoing call pauses right away. The only other registered action, a phone
                // state change, registers phoneStateListener for later changes and handles the
                // current state at once.
                if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {

                    pausePlayback();

                } else { //如果是来电
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context
                            .TELEPHONY_SERVICE);
                    tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                    int state = tm.getCallState();
                    handleCallState(state);
                }

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * 每日一法下拉刷新事件
     */
    PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout
            .OnRefreshListener() {
        // Starts a new fetch; its handleDayPushResult ends the refresh animation with
        // refreshFinish.
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            //下拉刷新，从网络获取数据

            dayPushTask = new getDayPush().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});

        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    };

    /**
     * 收藏异步类
     */
    class CollectLifeRecord extends AsyncTask {
        /**
         * Set only when the server returns an error; handleCollectResult compares it with
         * localized messages.
         */
        String errorMessage = "";

        /**
         * Raw AsyncTask: params arrive as Object[] and are cast to String[], which holds because
         * every execute call passes a String[].
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return collectLifeRecord((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleCollectResult((String) o);
        }


        protected String collectLifeRecord(String... params) {
            // Result codes: 10001 when the response has an empty Error, 10002 when it carries an
            // error message (kept in errorMessage), 10003 when no response came back, and the
            // empty string when an exception was caught.
            String collectCode = "";
            try {
                String v = "";
                AppCall ac = MyCollection.collectLifeRecord(dayPush.getId(),v);

                if (ac != null) {
                    if ("".equals(ac.Error)) {
                        collectCode = "10001"; //标志正常
                    } else {
                        errorMessage = ac.Error;
                        collectCode = "10002"; //标志失败
                    }
                } else {
                    collectCode = "10003";
                }

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return collectCode;
        }

        protected void handleCollectResult(String collectCode) {
            super.onPostExecute(collectCode);
            try {
                // Runs on the UI thread. Success, or a server message equal to
                // net_collection_already_this, stores the id and shows the item as collected; only
                // success also shows a toast. A not-logged-in message opens login, and any other
                // outcome is silent.
                if ("10001".equals(collectCode)) {
                    Toast.makeText(DepthActivity.this, getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
                    //保存到本地
                    SpUtil.putInt(DepthActivity.this, "CollectionLifoId", dayPush.getId());
                    moreDialog.collectionText.setText(getString(R.string.collection_already));
                    moreDialog.collectionText.setTextColor(getResources().getColor(R.color.color_BE));
                } else if (getString(R.string.net_collection_already_this).equals(errorMessage)) { //已收藏
                    SpUtil.putInt(DepthActivity.this, "CollectionLifoId", dayPush.getId());
                    moreDialog.collectionText.setText(getString(R.string.collection_already));
                    moreDialog.collectionText.setTextColor(getResources().getColor(R.color.color_BE));

                } else if (getString(R.string.net_user_no_login).equals(errorMessage)) {  //未登陆
                    Toast.makeText(DepthActivity.this, getString(R.string.no_login_tip), Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(DepthActivity.this, LoginActivity.class);
                    DepthActivity.this.startActivity(i);
                }
            }catch (Exception e) {
                ExCatch.reportException(e);
             }

        }
    }

    /**
     * 数据库存储插入 异步任务类
     */
    class InsertDayPush extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return saveDayPush((String[]) params);
        }

        protected String saveDayPush(String... params) {
            //清空旧数据后插入最新数据
            try {
                // Delete then insert keeps the table to the single latest item. A failure is only
                // reported and may leave the table empty.
                dayPushDao.deleteAllPushes();
                dayPushDao.addPush(dayPush);
            }catch (Exception e) {
                ExCatch.reportException(e);
            }
            return "";
        }
    }

    /**
     * 每日一法获取信息异步类
     */
    class getDayPush extends AsyncTask {
        String errorMessage = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return getDayPush((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleDayPushResult((String) o);
        }

        /**
         * Returns 10001 on success, 10002 with errorMessage on a server error or missing result,
         * 10003 when there was no response, and the empty string when an exception was caught. On
         * success, dayPush and dayPushId are replaced from this background thread.
         */
        protected String getDayPush(String... params) {
            String loginCode = "";
            try {

                PreferencesUtils.getValue(DepthActivity.this, "DayPush");

                AppCall ac = LifeRecord.getDayPush();
                if (ac != null) {

                    // Success needs an empty Error and a Result that is neither null nor the
                    // string null.
                    if ("".equals(ac.Error) && null != ac.Result && !"null".equals(ac.Result)) {

                        // Result is serialized back to JSON and parsed as a DayPush, which maps
                        // whatever object Result holds onto the entity's fields.
                        String strJson = new Gson().toJson(ac.Result);

                        JSONObject dayPushJson = new JSONObject(strJson);

                        dayPush = new Gson().fromJson(dayPushJson.toString(), DayPush.class);

                        // picUrlStr is set to the picture URL list serialized as JSON.
                        dayPush.setPicUrlStr(new Gson().toJson(dayPush.getPicUrlList()));

                        // The response's ResponseSign is stored under the DayPush preference key.
                        PreferencesUtils.putValue(DepthActivity.this, "DayPush", ac.ResponseSign);
                        loginCode = "10001";   //获取成功标志

                        dayPushId = dayPush.getId();

                    } else {
                        loginCode = "10002"; // 获取失败标志
                        errorMessage = ac.Error;
                    }

                } else {
                    loginCode = "10003";
                }
            }catch (Exception e) {
                ExCatch.reportException(e);
            }
            return loginCode;
        }

        /**
         * Runs on the UI thread: hides loading, ends any refresh animation, then updates views
         * only if the refresh layout and scroll view are still set; after onDestroy unbinds them,
         * they are not.
         */
        protected void handleDayPushResult(String resultCode) {
            super.onPostExecute(resultCode);
            try {
                dismissLoading();

                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.refreshFinish(0);
                }

                if (pullToRefreshLayout != null && mScrollView != null) {
                    mScrollView.setCanPullDown(true);

                    // On success, the content replaces the empty view, the item is rebound and
                    // saved to the database in the background, and togglePlayback runs; from
                    // STOPPED, that starts loading the new audio. On failure, the bad-network page
                    // shows only when no item with content is on screen. For example, a cached
                    // item keeps its content visible after a failed refresh.
                    if ("10001".equals(resultCode)) {
                        //显示内容摘要，隐藏空白显示页
                        mEmptyView.setVisibility(View.GONE);
                        mContentLayout.setVisibility(View.VISIBLE);

                        bindDayPushView();

                        insertTask = new InsertDayPush().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});

                        togglePlayback();

                    } else {
                        //数据为空，显示空白提示页
                        if (dayPush == null || TextUtils.isEmpty(dayPush.getContents())) {
                            mEmptyView.showBadNetwork();
                            mContentLayout.setVisibility(View.GONE);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                            mContentLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    // Refreshes the collect label for whatever item is now current.
                    if (dayPush != null
                            && SpUtil.getInt(DepthActivity.this, "CollectionLifoId") == dayPush.getId()) { //已收藏
                        moreDialog.collectionText.setText(getString(R.string.collection_already));
                        moreDialog.collectionText.setTextColor(getResources().getColor(R.color.color_BE));
                    } else {
                        moreDialog.collectionText.setText(getString(R.string.collection));
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * 可以拖动的进度条
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            try{
                // Converts the bar position to milliseconds. With max 100 and a 200000 ms track,
                // position 50 gives 100000. The value is only stored here; the seek happens on
                // release.
                this.progress = progress * player.mediaPlayer.getDuration()
                        / bar.getMax();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // On release, the stored millisecond position is sought, and a player that is not
            // playing is started with the playing icon.
            try {
                // seekTo() 的参数是相对与影片时间的数字，而不是与 seekBar.getMax() 相对的数字
                player.mediaPlayer.seekTo(progress);
                if (!player.mediaPlayer.isPlaying()) {
                    showPlaying();
                    player.play();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }


}
