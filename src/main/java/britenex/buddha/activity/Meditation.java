/*
 * Runs a timed sitting session: on open it pauses the app-wide music player, plays a looping track
 * (a chosen file or a bundled sound) and counts the configured minutes down into mtTextTime. When
 * the countdown ends, Post sends the session's start and end minutes to the server off the main
 * thread. It then stops the music, shows a result dialog with earned merit and saves the session
 * locally unless the server accepted it. queryRecord posts all saved sessions each time the screen
 * opens. The end-of-session text in mtTextTime is shared state that several methods check before
 * playing again.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.SitInMeditation;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.MeditationRecordDao;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeditationRecord;
import britenex.buddha.entity.Music;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.talk.adapter.ViewPagerAdapter;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.CountDownTime;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TelephonyUtils;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.DecoratorViewPager;
import britenex.buddha.view.MeditationBGView1;
import britenex.buddha.view.VerticalViewPager;
import britenex.buddha.widget.helper.DefaultTransformer;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述: 静坐冥想界面
 */
public class Meditation extends BaseActivity {

    /**
     * Tag for the debug log written after an accepted post.
     */
    private static final String TAG = "Meditation";

    @Bind(R.id.viewpager)
    DecoratorViewPager mViewpager;
    @Bind(R.id.viewpager_dian_layout)
    LinearLayout mDianLayout;
    @Bind(R.id.bg_viewpager)
    VerticalViewPager mBGViewpager;
    @Bind(R.id.viewpager_bg_dian_layout)
    LinearLayout mBGDianLayout;
    @Bind(R.id.meditation_music_play)
    ImageView mMeditationMusicPlay;
    @Bind(R.id.meditation_play_text)
    TextView mMeditationPlayText;
    // 顶部多余部分，变透明状态栏后就需要隐藏掉这部分，然后设置一个等于状态栏高度的view
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.ImageView)
    ImageView mImageView;
    @Bind(R.id.meditation_playOrStop)
    RelativeLayout mMeditationPlayOrStop;
    @Bind(R.id.status_bar_fix)
    View mStatusBarView;

    @Bind(R.id.meditation_iv_music_plays)
    ImageView Image_rate;
    /**
     * An empty path makes playMusic use the bundled raw track; otherwise it is a file path read
     * from preferences or from the "Path" intent extra.
     */
    private String musicPath = "";
    private String musicName = "";

    /**
     * Replaced by queryRecord on its background thread with every stored session.
     */
    private List<MeditationRecord> records = new ArrayList<>();
    private List<Music> musicList = new ArrayList<>();
    /**
     * The countdown currently running; restartTimer cancels it and stores a new one, so only the
     * latest timer reaches onFinished.
     */
    private CountDownTime mCountDownTime;

    //静坐时间
    @Bind(R.id.mt_text_time)
    TextView mtTextTime;

    /**
     * Null until playMusic first runs; onClick relies on that null to choose between building a
     * new track and resuming the current one.
     */
    MediaPlayer mediaPlayer;
    /**
     * Frame animation taken from Image_rate's background in onCreate; it is started and stopped
     * together with the player so the icon moves only while music plays.
     */
    AnimationDrawable aniScanner;
    FrameLayout fogContainer;
    ImageView ivLeafExtra;
    ImageView bottomImage;
    ImageView leafImage1;
    ImageView leafImage2;
    @Bind(R.id.ll_meditation_time)
    RelativeLayout mLlMeditationTime;

    GCDialog shareDialog;

    private MeditationRecordDao recordDao;

    AsyncTask<String, String, Integer> postTask;
    private AsyncTask<String, String, String> taskUnused;
    private AsyncTask<String, String, Integer> queryTask;
    private int unusedCounter = 0;
    /**
     * Both are filled by DateUtil.getNowMinute and parsed by Post with FORMAT_MINUTE, so the two
     * formats must match. As static fields they are shared by every instance of this screen.
     */
    private static String startTime = "";
    static String endTime = "";
    private AsyncTaskManage asyncTaskManage;
    /**
     * Written by Post on its background thread and read by showEndDialog after onPostExecute; a
     * rejected post leaves the previous value, 0 at first.
     */
    private int merit = 0;
    private boolean isMusicPlaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation, false);
        // Binding has to come before initView and every later step, since they all use the bound
        // fields.
        ButterKnife.bind(this);
        // Registers for onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Any exception is reported and skips the remaining setup steps, so a failure here can
        // leave the countdown unstarted.
        try {
            initView();
            // Remembers whether the shared music player was already playing when this screen
            // opened; that flag later decides whether leaving the screen calls resume on it.
            isMusicPlaying = MusicPlayerManage.getInstance(this).isPlaying();
            if (isMusicPlaying) {
                MusicPlayerManage.getInstance(Meditation.this).pause();
            }
            musicList = FileUtil.getMusicList(this);
            recordDao = new MeditationRecordDao(this);
            Image_rate.setBackgroundResource(R.drawable.music_paly_anim_white);
            // The cast assumes the background set on the line before is an animation list.
            aniScanner = (AnimationDrawable) Image_rate.getBackground();
            // Runs on its own cached thread pool rather than AsyncTask's default serial executor,
            // so it does not wait behind other tasks.
            queryTask = new queryRecord().executeOnExecutor(Executors.newCachedThreadPool(), "");
            musicPath = PreferencesUtils.getMeditationMusicPath(this);
            musicName = FileUtil.getMusicName(musicPath);
            // Runs after the preference path is read, so a "Path" extra in the launching intent
            // takes precedence over it.
            loadIntentMusic();
            int min = PreferencesUtils.getMeditationMinutes(this);
            // Milliseconds for the countdown; for example 20 minutes gives 20 × 1000 × 60 =
            // 1,200,000, ticking every 1000 ms.
            int totalTime = min * 1000 * 60;
            startTime  = DateUtil.getNowMinute();
            mCountDownTime = new CountDownTime(totalTime, 1000, mtTextTime, new CountDownTime.Time() {
                @Override
                public void onFinished(boolean isCountDownStop) {
                    endTime  =  DateUtil.getNowMinute();
                    // The loading view stays up until handleResult calls dismissLoading after the
                    // post.
                    showLoading();
                    // totalTime / 1000 / 60 turns the milliseconds back into minutes, so 1,200,000
                    // posts "20"; handleResult later shows that string in the end dialog.
                    postTask = new Post().executeOnExecutor(Executors.newCachedThreadPool(), totalTime / 1000 / 60 + "");
                   mtTextTime.setText(getString(R.string.end_already));
                }
            });
            mCountDownTime.start();
            TelephonyUtils telephonyUtils = new TelephonyUtils(this);
            // Only the music is paused when TelephonyUtils reports a stop; the countdown keeps
            // running.
            telephonyUtils.setStopListener(new TelephonyUtils.StopListener() {
                @Override
                public void onStop() {
                    pauseMusic();
                }
            });
            new DialogManage().showPromptDialogWithStyle(this, R.drawable.prompt_meditation_sliding, "prompt_meditation_sliding_person_dialog",true);
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    private void initView() {
        mTitleName.setText(getString(R.string.sit_meditation));
        mTitleImg1.setImageResource(R.drawable.setting_white_bold_icon);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        // Gives the placeholder view the status bar's height so content starts below the bar once
        // the title background is made transparent.
        mStatusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this)));
        mAppTitleLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.transparent));
        initPreviewPager();
        initBgPager();
        // Stores a true flag under "meditation_background" through SpUtil each time the screen is
        // set up.
        SpUtil.putBoolean(this,"meditation_background",true);
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the message.
     * restartTimer plays music and sets mtTextTime, so type 320 has to be posted from the main
     * thread.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            int type = eventBusMessage.getType();
            if (300 == type) {
                boolean mtState = (boolean) eventBusMessage.getContent();
            }
            else if (320 == type) {  //设置定时时间
                // Type 320 carries the new length in minutes; content that is not an Integer makes
                // the cast fail, and the exception is only reported.
                restartTimer((int) eventBusMessage.getContent());
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Cancels the running countdown, restarts the music from the beginning and starts a fresh
     * countdown of the given minutes; startTime is reset so the posted session covers only the new
     * countdown.
     */
    private void restartTimer(final int minutes) {
        try {
            // Cancelling first keeps two countdowns from writing to mtTextTime and posting twice.
            if (mCountDownTime != null)
                mCountDownTime.cancel();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // playMusic builds a fresh player from musicPath, so the track starts again from the
            // beginning.
            playMusic();//打开就会播放一次
            startTime  = DateUtil.getNowMinute();
           // minutes × 1000 × 60 is int arithmetic: 30 gives 1,800,000 ms, and the product stays
           // in range up to 35,791 minutes.
           mCountDownTime = new CountDownTime(minutes * 1000 * 60, 1000, mtTextTime, new CountDownTime.Time() {
                @Override
                public void onFinished(boolean isCountDownStop) {
                    // This path stops the music at once; handleResult calls stopMusic again after
                    // the post.
                    stopMusic();
                   mtTextTime.setText(getString(R.string.end_already));
                    endTime =  DateUtil.getNowMinute();
                    showLoading();
                    // Unlike the first timer, this one posts the given minutes as the session length.
                    postTask = new Post().executeOnExecutor(Executors.newCachedThreadPool(), minutes + "");
                }
            });
            mCountDownTime.start();
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * Also reached through the listeners that the view binder installs for these ids.
     */
    @OnClick({R.id.meditation_playOrStop, R.id.title_back, R.id.title_img1, R.id.ll_meditation_time})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.meditation_playOrStop: {
                    // Once mtTextTime shows the end text, taps on play/stop are ignored.
                    if (!getString(R.string.end_already).equals(mtTextTime.getText()))
                    {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            pauseMusic();
                            // playState 1 marks a pause made by the user, which keeps onResume
                            // from restarting the music; 2 marks playing.
                            playState =1;
                            mMeditationMusicPlay.setVisibility(View.VISIBLE);
                        } else {
                            mMeditationMusicPlay.setVisibility(View.GONE);
                            playState =2;
                            // An existing player is resumed from its position; a null one means no
                            // track was built yet, so playMusic creates it.
                            if (mediaPlayer != null) {
                                resumeMusic();
                            } else {
                                playMusic();
                            }
                        }
                    }
                    break;
                }
                case R.id.title_back: {
                    // Returns result code 33 with the launching intent; the back key in onKeyDown
                    // does the same before closing.
                    setResult(33, getIntent());
                    // Resumes the shared music player only if it was playing when this screen
                    // opened.
                    if (isMusicPlaying) {
                        MusicPlayerManage.getInstance(this).resume();
                    }
                    finish();
                    break;
                }
                case R.id.title_img1: {
                    Intent intent = new Intent(Meditation.this, MeditationSetActivity.class);
                    startActivity(intent);
                    break;
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Sends every locally stored session to the server. onCreate starts it once per screen
     * opening, and its Integer result is always null and not used.
     */
    class queryRecord extends AsyncTask<String, String, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            return queryRecords(params);
        }

        protected Integer queryRecords(String... params) {
            try {
                // An empty table makes the size check below skip the post.
                records = recordDao.queryAll();
                JSONArray array = new JSONArray();
                if (records.size() > 0) {
                    for (MeditationRecord record : records) {
                        // Each record is built as a Gson JsonObject and re-parsed from its text
                        // into an org.json JSONObject so it can be added to the JSONArray.
                        JsonObject object = new JsonObject();
                        object.addProperty("BeginTime", record.getStartTime());
                        object.addProperty("EndTime", record.getEndTime());
                        record.getStartTime();
                        array.put(new JSONObject(object.toString()));
                    }
                    // The whole list goes in one call, as JSON array text of BeginTime and EndTime
                    // pairs; the call's return value is not read.
                    SitInMeditation.postList(array.toString());
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            return null;
        }
    }

    /**
     * Posts the finished session: doInBackground talks to the server and onPostExecute updates the
     * screen on the main thread. Its one parameter is the session length in minutes as text.
     */
    class Post extends AsyncTask<String, String, Integer> {
        /**
         * Holds the server's error text after a rejected post, or empty when the call returned
         * null.
         */
        String errorMessage = "";
        /**
         * Kept so handleResult can show the minutes in the end dialog.
         */
        String taskParam = "";

        @Override
        protected Integer doInBackground(String... params) {
            return postRecord(params);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            handleResult(integer);
        }

        protected Integer postRecord(String... params) {
            int result = 0;
            try {
                taskParam = params[0];
                // startTime and endTime come from the static fields, so they must have been set by
                // the countdown that finished.
                long startTimeNum = DateUtil.parseTime(startTime, DateUtil.FORMAT_MINUTE);
                long diff = DateUtil.parseTime(endTime, DateUtil.FORMAT_MINUTE) - startTimeNum;
                long minutes = DateUtil.toUnits(diff, 1);
                // The code treats toUnits(diff, 1) as whole minutes. A session whose start and end
                // are at least 5 of them apart also starts startFinishLessonItem: 20 apart does, 3
                // apart does not.
                if(minutes >= 5) {
                    asyncTaskManage = new AsyncTaskManage();
                    // Runs inside doInBackground, so startFinishLessonItem is called from the
                    // worker thread.
                    asyncTaskManage.startFinishLessonItem(Meditation.this, MainApplication.sVersionCode);
                }
                AppCall  call = SitInMeditation.sitInMeditationPost(startTime,endTime);
                // The post counts as accepted only when a call came back and its Error is the
                // empty string.
                if (call != null && "".equals(call.Error)) {
                    LogUtil.getInstance().debug(TAG, "doInBackground: " + call);
                    Gson gson = new Gson();
                    // Result is serialised back to JSON and parsed as DtoMeritResult, turning
                    // whatever object the parser produced into the typed result.
                    DtoMeritResult meritResult = gson.fromJson(gson.toJson(call.Result), new TypeToken<DtoMeritResult>() {
                    }.getType());
                    merit = meritResult.getMeritValue();
                    // 10001 marks an accepted post and 10002 a rejected one; an exception leaves
                    // 0, which handleResult treats like a rejection.
                    result = 10001;
                } else {
                    result = 10002;
                    errorMessage = call == null ? "" : call.Error;
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            return result;
        }

        protected void handleResult(Integer integer) {
            // AsyncTask's own onPostExecute is empty, so this call does not affect the result
            // handling.
            super.onPostExecute(integer);
            try {
                dismissLoading();
                stopMusic();
                // Any result other than 10001 saves the session in the local table, so queryRecord
                // sends it the next time the screen opens.
                if (10001 == integer) {
                    Toast.makeText(Meditation.this, getString(R.string.meditation_end_already), Toast.LENGTH_SHORT).show();
                }
                else {
                    MeditationRecord record = new MeditationRecord();
                    record.setEndTime(endTime);
                    record.setStartTime(startTime);
                    recordDao.insert(record);
                }
                // The dialog appears whatever the outcome, with the minutes from taskParam and the
                // current merit.
                showEndDialog(taskParam);
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

    /**
     * Builds a two-button dialog with the session minutes and merit and hides the time row while
     * it is up; either button shows the row again.
     */
    private void showEndDialog(String time) {
        // meditation_this is formatted with the minutes string first and the merit number second,
        // so its placeholders must follow that order.
        shareDialog = new GCDialog(this, R.style.PoolDialog2)
                .loadLayout(R.layout.gcdialog_normal5)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, String.format(getString(R.string.meditation_this), time, merit))
                .setText(R.id.gcdialog_btn1, getString(R.string.know))
                .setText(R.id.gcdialog_btn2, getString(R.string.goto_share))
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (shareDialog != null) {
                            // Dismissing and nulling the field lets a later showEndDialog build a
                            // new dialog without touching this one.
                            shareDialog.dismissCancel();
                            shareDialog = null;
                        }
                        if (mLlMeditationTime != null){
                            mLlMeditationTime.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shareDialog != null) {
                            shareDialog.dismissCancel();
                            shareDialog = null;
                        }
                        ShareManage shareManage = new ShareManage();
                        // Opens the share sheet with a ShareManageAbstr that overrides nothing;
                        // share results come back through onActivityResult.
                        shareManage.showShareDialogWithCancel(Meditation.this, new ShareManageAbstr() {
                        });
                        if (mLlMeditationTime != null){
                            mLlMeditationTime.setVisibility(View.VISIBLE);
                        }
                    }
                });
        if (shareDialog != null) {
            shareDialog.show();
        }
        if (mLlMeditationTime != null){
            // The time row stays hidden until one of the dialog's buttons restores it.
            mLlMeditationTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so a share started from the end dialog can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 0 before any play action, 2 while playing, 1 after the user pauses or stopMusic runs;
     * onResume restarts music only when it is not 1.
     */
    public int playState;

    /**
     * Starts the player and its icon animation and hides the paused icon; playMusic also ends
     * here, so a new track starts playing right away.
     */
    private void resumeMusic() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            if (aniScanner != null)
                aniScanner.start();
            if (mMeditationMusicPlay != null) {

                mMeditationMusicPlay.setVisibility(View.GONE);
            }
            playState =2;
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * Leaves playState and the paused icon alone. The play/stop handler sets both itself, while a
     * pause from the TelephonyUtils listener keeps playState at 2, so onResume can start the music
     * again.
     */
    final void pauseMusic() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            if (aniScanner != null)
                aniScanner.stop();
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * Besides stopping, shows the paused icon and sets playState to 1, so onResume does not
     * restart music after the session ends.
     */
    final void stopMusic() {
        try {
            if (mediaPlayer != null || mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            if (aniScanner != null) {
                aniScanner.stop();
            }
            if (mMeditationMusicPlay != null) {
                mMeditationMusicPlay.setVisibility(View.VISIBLE);
            }
            playState =1;
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * Called from onCreate and onNewIntent; without extras the path read from preferences is kept.
     */
    private void loadIntentMusic() {
        if (getIntent().getExtras() != null) {
            // A missing "Path" key gives "", which makes playMusic use the bundled track.
            musicPath = getIntent().getExtras().getString("Path", "");
            musicName = FileUtil.getMusicName(musicPath);
        }
        // Music only starts while the session is still running; after the end text is shown, the
        // paused icon is displayed instead.
        if (!getString(R.string.end_already).equals(mtTextTime.getText().toString())) {
            playMusic();
        } else {
            mMeditationMusicPlay.setVisibility(View.VISIBLE);
        }
    }

    private void playMusic() {
        try {
            // Empty path: any old player is released and the bundled track is loaded, and
            // MediaPlayer.create returns a player that is already prepared.
            if ("".equals(musicPath)) {
                musicName = getString(R.string.zen);
                if (mediaPlayer != null)
                    mediaPlayer.release();
                mediaPlayer = null;
                mediaPlayer = MediaPlayer.create(this, R.raw.buddha_bg);
                mediaPlayer.setLooping(true);
                resumeMusic();
            } else {
                if (mediaPlayer != null)
                    mediaPlayer.reset();
                // A file path needs setDataSource and a prepare before start; prepare here runs
                // synchronously on the main thread.
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(musicPath);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                musicName = FileUtil.getMusicName(musicPath);
                resumeMusic();
            }
            mMeditationMusicPlay.setVisibility(View.GONE);
        } catch (Exception ex) {
            // A bad path or unreadable file is reported here, and the steps after the failing call
            // are skipped.
            ExCatch.reportException(ex);
        }
    }

    /**
     * Returns a full-size ImageView with the fog drawable as background, for placing in
     * fogContainer.
     */
    public ImageView createFogView() {
        ImageView leaf_iv = new ImageView(this);
        leaf_iv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        leaf_iv.setBackgroundResource(R.drawable.fog);
        return leaf_iv;
    }

    /**
     * Dot views for the preview pager, kept in page order so onPageSelected can index them by
     * position.
     */
    List<View> previewDots;//预览频道viewpgaer底部指示点的容器
    private ViewPagerAdapter previewAdapter;
    private List<View> previewViews;//预览频道viewpant集合

    private void addFogViews() {
        try {
            // Three fog layers are added hidden, then shown with the meditation animation after
            // 50000 × i ms: at once, after 50 s and after 100 s.
            for (int i = 0; i < 3; i++) {
                final ImageView view = createFogView();
                view.setTag(i + "");
                view.setVisibility(View.INVISIBLE);
                // fogContainer must be set before this runs.
                fogContainer.addView(view);
                // handler is created with the instance on the main thread, so the delayed
                // runnables change the views on that thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(Meditation.this, R.anim.meditation);
                        view.startAnimation(animation);
                    }
                }, 50000 * i);
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * Each array holds one drawable per page; its length sets both the page count and the dot
     * count.
     */
    private int[] previewImages;// viewewpager显示的图片资源
    private int[] bgImages;// bgviewewpager显示的图片资源
    private List<View> bgViews;//背景viewpager集合
    List<View> bgDots;//背景viewpager指示点的容器
    private ViewPagerAdapter bgAdapter;

    /**
     * 设置viewpager的方法，先设置参数，然后定义viewpager底部的点，记得定义底部点的时候要添加到容器里
     * 还要设置第一个点显示为红色的，然后定义viewpager适配器，最后给viewpager设置适配器。
     */
    private void initPreviewPager() {

        try {
            //设置要显示的图片
            previewImages = new int[]{
                    R.drawable.icon_meditation_3,
                    R.drawable.icon_meditation_2
            };
            //添加指示的点
            previewViews = new ArrayList<View>();
            previewDots = new ArrayList<View>();


            ViewGroup.LayoutParams source = new ViewGroup.LayoutParams(
                    Utils.dpToPx(this, 300),
                    Utils.dpToPx(this, 360));
            LayoutInflater mInflater = LayoutInflater.from(this);

            // One page and one dot per image; the first dot starts red because page 0 is shown
            // first.
            for (int i = 0; i < previewImages.length; i++) {
                View preview = mInflater.inflate(R.layout.item_meditation_preview, null);
                ImageView item_image = (ImageView) preview.findViewById(R.id.item_image);
                item_image.setBackgroundResource(previewImages[i]);
                previewViews.add(preview);

                //底部小原点
                View dian = new View(this);
                if (i == 0) {
                    dian.setBackgroundResource(R.drawable.rectangle_welcome_red_shape);
                } else
                    dian.setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                mDianLayout.addView(dian);
                previewDots.add(dian);

                //底部小原点
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Dot size and margins are raw pixels, not converted from dp.
                param.width = 30;
                param.height = 30;
                param.setMargins(8, 0, 8, 0);//设置垂直和水平的Margins
                dian.setLayoutParams(param);
            }


            //设置适配器
            previewAdapter = new ViewPagerAdapter(previewViews);
            mViewpager.setAdapter(previewAdapter);

            mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // Recolours every dot on each page change, so only the dot at the selected
                // position is red.
                @Override
                public void onPageSelected(int position) {
                    //切换底部点的颜色
                    for (int i = 0; i < previewDots.size(); i++) {
                        if (i == position) {
                            previewDots.get(position).setBackgroundResource(R.drawable.rectangle_welcome_red_shape);
                        } else {
                            previewDots.get(i).setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }


    /**
     * 设置viewpager的方法，先设置参数，然后定义viewpager底部的点，记得定义底部点的时候要添加到容器里
     * 还要设置第一个点显示为红色的，然后定义viewpager适配器，最后给viewpager设置适配器。
     */
    private void initBgPager() {

        try {
            //设置要显示的图片
            bgImages = new int[]{
                    R.drawable.icon_meditation_bg,
                    R.drawable.icon_meditation_bg2,
                    R.drawable.icon_meditation_bg3
            };
            //添加指示的点
            bgViews = new ArrayList<View>();
            bgDots = new ArrayList<View>();

            ViewGroup.LayoutParams source = new ViewGroup.LayoutParams(
                    Utils.dpToPx(this, 300),
                    Utils.dpToPx(this, 360));

            for (int i = 0; i < bgImages.length; i++) {
                // The second argument is false only for the first page and true for the rest.
                MeditationBGView1 preview = new MeditationBGView1(this, i == 0 ? false : true);
                preview.setMeditationBg(bgImages[i]);
                bgViews.add(preview);

                //底部小原点
                View dian = new View(this);
                if (i == 0) {
                    dian.setBackgroundResource(R.drawable.rectangle_welcome_red_shape);
                } else
                    dian.setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                mBGDianLayout.addView(dian);
                bgDots.add(dian);

                //底部小原点
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                param.width = 30;
                param.height = 30;
                // Margins above and below each dot, where the preview dots use left and right.
                param.setMargins(0, 8, 0, 8);
                dian.setLayoutParams(param);
            }


            //设置适配器
            bgAdapter = new ViewPagerAdapter(bgViews);
            mBGViewpager.setAdapter(bgAdapter);
            // With three pages, a limit of 3 keeps every page attached, so none is destroyed and
            // rebuilt while swiping.
            mBGViewpager.setOffscreenPageLimit(3);//左右各保留。没被显示出的最大page数目。
            // false keeps the normal drawing order of pages while DefaultTransformer changes them
            // during scrolls.
            mBGViewpager.setPageTransformer(false, new DefaultTransformer());


            mBGViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    //切换底部点的颜色
                    for (int i = 0; i < bgDots.size(); i++) {
                        // Same dot recolouring as the preview pager, applied to the background
                        // pages.
                        if (i == position) {
                            bgDots.get(position).setBackgroundResource(R.drawable.rectangle_welcome_red_shape);
                        } else {
                            bgDots.get(i).setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so loadIntentMusic reads the new extras; a running
        // session then starts the new track from the beginning.
        setIntent(intent);
        loadIntentMusic();//再次检查音乐
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            Log.i("test","onResume" + playState);
            // Resumes only while the session runs, a player exists and is paused, and the user did
            // not pause it. On the first onResume after onCreate the track is already playing, so
            // nothing happens.
            if (!getString(R.string.end_already).equals(mtTextTime.getText().toString())) {
                if (mediaPlayer != null && !mediaPlayer.isPlaying() && playState != 1) {
                    resumeMusic();
                    Log.i("test","onResume----" + playState);
             }
            }
        }
        catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unbinding nulls the view fields, so any later callback that reaches them sees null.
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (mCountDownTime != null)
                mCountDownTime.cancel();
            if (aniScanner != null) {
                aniScanner.stop();
            }
            if (mediaPlayer != null) {
                // The player is stopped if needed, then released, and the field is nulled.
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (postTask != null) {
                // Cancelled tasks do not reach onPostExecute, so handleResult will not run on a
                // destroyed screen.
                postTask.cancel(true);
                postTask = null;
            }
            if (taskUnused != null) {
                taskUnused.cancel(true);
                taskUnused = null;
            }
            if (queryTask != null) {
                queryTask.cancel(true);
                queryTask = null;
            }
            if (asyncTaskManage != null) {
                // asyncTaskManage exists only if a post of five or more minutes started
                // startFinishLessonItem.
                asyncTaskManage.cancel();
                asyncTaskManage = null;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            switch (keyCode) {
                // Back mirrors the title back button's result and music resume; super then handles
                // the key, so the usual back handling closes the screen.
                case KeyEvent.KEYCODE_BACK: {
                    setResult(33, getIntent());
                    if (isMusicPlaying) {
                        MusicPlayerManage.getInstance(this).resume();
                    }
                    break;
                }
                default:
                    break;

            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
        return super.onKeyDown(keyCode, event);
    }

    private Handler handler = new Handler();

    /**
     * doInBackground returns an empty string at once, so the task only moves startLeafAnimation
     * onto the main thread through onPostExecute.
     */
    class StartAnimation extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return runBackground(params);
        }

        @Override
        protected void onPostExecute(String s) {
            startLeafAnimation(s);
        }

        protected String runBackground(String... params) {
            return "";
        }

        /**
         * Needs bottomImage, leafImage1 and leafImage2 to be set first, as they are used directly.
         */
        protected void startLeafAnimation(String result) {
            super.onPostExecute(result);
            try {
                Animation amin = AnimationUtils.loadAnimation(Meditation.this, R.anim.anim_bottom_top);
                bottomImage.startAnimation(amin);

                Animation rotate1 = AnimationUtils.loadAnimation(Meditation.this, R.anim.leaf_rotate);
                Animation scale1 = AnimationUtils.loadAnimation(Meditation.this, R.anim.leaf_scale);
                Animation alpha1 = AnimationUtils.loadAnimation(Meditation.this, R.anim.leaf_alpha);
                Animation transaction1 = AnimationUtils.loadAnimation(Meditation.this, R.anim.leaf_translate);

                Animation rotate2 = AnimationUtils.loadAnimation(Meditation.this, R.anim.leaf_rotate2);
                Animation alpha2 = AnimationUtils.loadAnimation(Meditation.this, R.anim.leaf_alpha2);
                Animation transaction2 = AnimationUtils.loadAnimation(Meditation.this, R.anim.leaf_translate2);

                // true makes each set share one interpolator across its animations. The first leaf
                // gets rotate, scale, fade and move; the second gets the same without scale.
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(rotate1);
                animationSet.addAnimation(scale1);
                animationSet.addAnimation(alpha1);
                animationSet.addAnimation(transaction1);

                AnimationSet animationSet2 = new AnimationSet(true);
                animationSet2.addAnimation(rotate2);
                animationSet2.addAnimation(alpha2);
                animationSet2.addAnimation(transaction2);

                // Both leaves start in the same frame.
                leafImage1.startAnimation(animationSet);
                leafImage2.startAnimation(animationSet2);
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }


    }
}
