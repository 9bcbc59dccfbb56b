/*
 * Runs the temple screen: a ViewPager with one TemplePager per selected buddha loaded from the
 * local database, a horizontal tribute strip, background music, a popup menu and snapshot saving.
 * onCreate binds the views, registers for EventBus, and through initAll creates the DAOs and
 * starts GetDateFromDb, whose onPostExecute builds fresh adapters once buddhaList is filled.
 * EventBus messages from other screens trigger reloads, a buddha replacement or the screen-lock
 * overlay. currentPosition and currentBuddha track the selected page, and the music completion
 * handler reads them to pick a per-buddha track after the background loop ends. Leaving releases
 * both players and resumes the app-wide player if onCreate paused it.
 */
package britenex.buddha.fotang.activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.db.CommitTributeBeanDao;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.MeritValueDao;
import britenex.buddha.db.ModifyBuddhaOrderDao;
import britenex.buddha.db.SongDao;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.BuddhaItemBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.FoTangTributeAdapter;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.fotang.fragment.TemplePager;
import britenex.buddha.fotang.interf.IBuddhaOperateV;
import britenex.buddha.fotang.interf.IFotangCustomV;
import britenex.buddha.fotang.presenter.BuddhaOperatePresenter;
import britenex.buddha.interf.ShareOnclickCallback;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;
import britenex.buddha.recyclerviewmanger.manager.RecyclerViewManager;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TelephonyUtils;
import britenex.buddha.utils.ThreadUtils;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.StrokeTextView;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 佛堂的界面
 */
public class TempleActivity extends BaseActivity implements IBuddhaOperateV, IFotangCustomV {


    /**
     * Tag for the log line written after each card post.
     */
    private static final String TAG = "TempleActivity";
    @Bind(R.id.fl_temple_tribute)
    FrameLayout mTempleTributeLayout;//信徒供奉层

    /**
     * These lists are static, so they outlive the activity, and each load replaces them on a
     * worker thread. tributeListOne is queried with type 4, tributeListThree with type 3 and
     * tributeListFour with type 1, so the number in a name does not match its type.
     */
    public static List<TributeBean> tributeListOne;

    public static List<TributeBean> tributeListFour;
    public static List<TributeBean> tributeListThree;
    private static final int MAX_COUNT = 4;
    @Bind(R.id.recycler_view)
    public RefreshRecyclerView recyclerView;
    @Bind(R.id.temple_viewPager)
    ViewPager Temple_viewpager;

    @Bind(R.id.temple_operation_layout)
    LinearLayout mTempleOperationLayout;//开始参拜后出现的界面
    @Bind(R.id.temple_music)
    ImageView mTempleMusic;//需要动态变换的按钮
    @Bind(R.id.temple_sack_animation)
    ImageView mTempleSackAnimation;
    @Bind(R.id.temple_content_animation)
    StrokeTextView mTempleCardnimation;//需要动态变换的文字
    @Bind(R.id.temple_huixiang_shi)
    ImageView mHuiXiangBtn;
    @Bind(R.id.temple_chanhui_shi)
    ImageView mChanHuiBtn;
    @Bind(R.id.temple_start_btn)
    TextView mTempleStartBtn;//开始参拜
    @Bind(R.id.temple_top_cloud)
    FrameLayout mTopCloudView;

    /**
     * Recreated by each showMorePopup call. Each menu action dismisses it only if one exists.
     */
    PopupWindow moreMenu;//更多窗口
    @Bind(R.id.temple_secreen_layout)
    FrameLayout mSecreenLayout; //解屏的View

    FoTangTributeAdapter tributeAdapter;

    private LinearLayout backLayout, moreButton;
    TextView titleView;
    String titleText;
    private GDBuddhaDao gdBuddhaDao;
    private TributeBeanDao tributeBeanDao;

    private CommitTributeBeanDao commitTributeDao;


    private ModifyBuddhaOrderDao modifyOrderDao;


    private MyPagerAdapter pagerAdapter;

    private SongDao songDao;

    /**
     * Replaced wholesale by each GetDateFromDb run. Indices in this list are the ViewPager page
     * positions and match each bean's stamped position.
     */
    public List<GDBuddhaBean> buddhaList;

    /**
     * Set to null whenever it is released, so the null checks elsewhere skip a dead player. It is
     * created only once, in initBackgroundMusic.
     */
    MediaPlayer bgMusicPlayer;
    // 佛像ID对应的音乐资源
    private HashMap<Integer, Integer> buddhaMusicIds;
    /**
     * Per-buddha track started when the background loop runs out. The previous player is released
     * before each new one is created.
     */
    MediaPlayer nextMusicPlayer;

    /**
     * Passed to every TemplePager built in instantiateItem and cancelled in onDestroy.
     */
    Timer timer = new Timer();

    GDBuddhaBean currentBuddha;

    private Handler handler = new Handler();
    boolean musicPlaying = false;

    private boolean operationVisible = true;

    private boolean autoStart = true;

    /**
     * Counts the background plays still allowed. Trace: the first play ends with 3, so the player
     * restarts and the count drops to 2; the next end restarts it again and drops the count to 1;
     * the end after that switches to the buddha track. The background track therefore plays three
     * times in all.
     */
    int musicLoopsLeft = 3;

    /**
     * Holds one TemplePager per buddha bean, reused by instantiateItem. reloadData(false) and
     * applyBuddhaResult clear it so new beans get freshly built pages.
     */
    public HashMap<GDBuddhaBean, TemplePager> pagerCache = new HashMap<>();
    public boolean cacheValid = false;

    private AsyncTaskManage asyncTaskManage;
    private BuddhaOperatePresenter presenter;

    public boolean isOperationVisible() {
        return this.operationVisible;
    }

    /**
     * Order matters here. Views must be bound before initViews touches them, and initAll runs
     * after initViews because its music setup changes mTempleMusic's image. The EventBus
     * registration is balanced by the unregister in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fotang);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initViews();
        initAll();
        prepareLayout();
        // Cancelled and cleared in onDestroy.
        asyncTaskManage = new AsyncTaskManage();
        //后台同步未完成的课程
        asyncTaskManage.startFinishLessonItem(this, MainApplication.sVersionCode);

        try {
            // Records whether the app-wide player was playing on entry, so leaving this screen
            // can call resume to continue it.
            musicPlaying = MusicPlayerManage.getInstance(this).isPlaying();
            if (musicPlaying) {
                MusicPlayerManage.getInstance(this).pause();
            }

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * The screen starts with the operation panel and its three buttons hidden and only the tribute
     * layer shown. titleText is still null on this first call, so the title keeps its layout text
     * until a page is selected.
     */
    private void initViews() {
        Utils.getScreenSize(this);

        mTempleOperationLayout.setVisibility(View.GONE);
        mTempleStartBtn.setVisibility(View.GONE);
        mHuiXiangBtn.setVisibility(View.GONE);
        mChanHuiBtn.setVisibility(View.GONE);
        mTempleTributeLayout.setVisibility(View.VISIBLE);

        // A single listener serves the more button, the title and the back area.
        moreButton = (LinearLayout) findViewById(R.id.ll_fotang_more);
        moreButton.setOnClickListener(clickListener);
        moreButton.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.tv_title_name);
        titleView.setOnClickListener(clickListener);
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        backLayout = (LinearLayout) findViewById(R.id.ll_fotang_back);
        backLayout.setOnClickListener(clickListener);

    }


    /**
     * Reveals the operation panel while keeping the start, huixiang and chanhui buttons hidden and
     * the tribute layer visible.
     */
    private void showOperation() {
        this.operationVisible = true;
        mTempleOperationLayout.setVisibility(View.VISIBLE);
        mHuiXiangBtn.setVisibility(View.GONE);
        mChanHuiBtn.setVisibility(View.GONE);
        mTempleStartBtn.setVisibility(View.GONE);
        mTempleTributeLayout.setVisibility(View.VISIBLE);

    }


    /**
     * super.onDestroy runs first, then the views are unbound and EventBus delivery stops. After
     * that the players and timer stop, and each task is cancelled with interruption and its field
     * cleared. A cancelled AsyncTask runs onCancelled instead of onPostExecute, so a load still in
     * progress will not touch the unbound views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (bgMusicPlayer != null) {
            bgMusicPlayer.release();
            bgMusicPlayer = null;
        }
        if (this.nextMusicPlayer != null) {
            this.nextMusicPlayer.release();
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
        if (asyncTaskManage != null) {
            asyncTaskManage.cancel();
            asyncTaskManage = null;
        }
        if (this.dateLoadTask != null) {
            this.dateLoadTask.cancel(true);
            this.dateLoadTask = null;
        }

        if (this.cardPostTask != null) {
            this.cardPostTask.cancel(true);
            this.cardPostTask = null;
        }
        if (this.secondaryTask != null) {
            this.secondaryTask.cancel(true);
            this.secondaryTask = null;
        }
        if (this.meritTask != null) {
            this.meritTask.cancel(true);
            this.meritTask = null;
        }
        if (this.tertiaryTask != null) {
            this.tertiaryTask.cancel(true);
            this.tertiaryTask = null;
        }
    }

    /**
     * Serves the title bar, the more-menu rows, the music button and the screen-lock overlay. IDs
     * without a case, such as the overlay's, do nothing here.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Tapping the title leaves the screen exactly as the back area does.
                case R.id.tv_title_name:
                case R.id.ll_fotang_back: {

                    // Players are released before finish so the music stops at once. The app-wide
                    // player resumes only if onCreate paused it. Event 73 is posted on this exit
                    // path, in onBackPressed and in onKeyDown.
                    try {
                        if (bgMusicPlayer != null) {
                            bgMusicPlayer.release();
                            bgMusicPlayer = null;
                        }
                        if (nextMusicPlayer != null)
                            nextMusicPlayer.release();
                        if (musicPlaying) {
                            MusicPlayerManage.getInstance(TempleActivity.this).resume();
                        }
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                    EventBus.getDefault().post(new EventBusMessage(73));
                    finish();
                }
                break;
                case R.id.ll_fotang_more:
                    showMorePopup();
                    break;
                // Saving to the album and setting the wallpaper share one task. The flag decides
                // whether the snapshot is also set as the wallpaper.
                case R.id.lifo_save_alum_layout:
                    setWallpaper(false);
                    if (moreMenu != null) {
                        moreMenu.dismiss();
                    }
                    break;
                case R.id.lifo_setting_wapper_layout:
                    setWallpaper(true);
                    if (moreMenu != null) {
                        moreMenu.dismiss();
                    }
                    break;

                case R.id.lifo_introduce_layout:
                    startActivity(new Intent(TempleActivity.this, WebViewActivity.class).putExtra("protocolType", 12));
                    if (moreMenu != null) {
                        moreMenu.dismiss();
                    }
                    break;
                case R.id.lifo_my_pary_layout:
                    // A guest sees the login notice and is sent to login instead of the
                    // custom-buddha screen.
                    if (UserInfo.isLogin()) {
                        startActivity(new Intent(TempleActivity.this, FoTangCustomActivity.class));
                    } else {
                        showToast(getString(R.string.no_login));
                        startActivity(new Intent(TempleActivity.this, LoginActivity.class));
                    }
                    if (moreMenu != null) {
                        moreMenu.dismiss();
                    }
                    break;
                // Both dialog callbacks map onto the same snapshot task. A null currentBuddha
                // passes ID 0.
                case R.id.lifo_share_layout:
                    new ShareManage().showSaveWallpaperDialog(TempleActivity.this, currentBuddha != null ? currentBuddha.getBuddhaId() : 0, new ShareManageAbstr() {
                    }, new ShareOnclickCallback() {
                        @Override
                        public void onDynamicClick() {
                            setWallpaper(false);
                        }

                        @Override
                        public void onExtraClick() {
                            setWallpaper(true);
                        }
                    });
                    if (moreMenu != null) {
                        moreMenu.dismiss();
                    }
                    break;
                case R.id.temple_music:
                    toggleMusic();
                    break;
            }

        }
    };

    private void prepareLayout() {
    }

    /**
     * Event 308 from a pager whose buddha is to be sent off: the choice of its replacement opens,
     * showing the buddhas not yet in the temple.
     */
    private void handleCommand(int command) {
        // The event content is used directly as an index into buddhaList. An out-of-range value
        // throws, and the catch in onEventMainThread reports it.
        startActivity(new Intent(this, BuddhaSelectGDActivity.class).putExtra("fo_tang_buddha_bean", buddhaList.get(command))
                .putExtra("fo_tang_buddha_list", getBuddhaIds()));
    }

    /**
     * Dispatches on the message type. Any exception, including a bad cast of the content, is
     * reported and the message is dropped.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            if (183 == message.getType()) {// 添加佛像回来更新
                // The content is the result Intent from the buddha chooser.
                Intent intent = (Intent) message.getContent();
                applyBuddhaResult(intent);
            } else if (305 == message.getType()) {
                // 305 resets to the first page before reloading. The new adapter also starts at
                // page 0, so instantiateItem of page 0 runs the selection logic.
                this.currentPosition = 0;
                reloadData(false);

            } else if (308 == message.getType()) {
                handleCommand(((Integer) message.getContent()).intValue());
            } else if (310 == message.getType()) {
                // 310 reloads but keeps currentPosition as it was.
                reloadData(false);
            } else if (315 == message.getType()) {
                // 315 shows the overlay and gives it a click listener so it takes taps. Its
                // selected state is what onBackPressed and onKeyDown check to keep the screen
                // open.
                mSecreenLayout.setVisibility(View.VISIBLE);
                mSecreenLayout.setOnClickListener(clickListener);
                mSecreenLayout.setSelected(true);
            } else if (316 == message.getType()) {
                // 316 deselects and hides the overlay, which lets back leave the screen again.
                mSecreenLayout.setSelected(false);
                mSecreenLayout.setClickable(false);
                mSecreenLayout.setVisibility(View.GONE);
                mSecreenLayout.setOnClickListener(null);

            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 收集需要同步的佛像ID
     *
     * @return
     */
    public ArrayList<Integer> getBuddhaIds() {
        // A custom buddha adds its custom ID, and only when its buddha ID is nonzero, its image
        // path is empty and its custom ID is nonzero. A non-custom buddha adds its buddha ID when
        // that ID is nonzero. Example: a custom bean with buddhaId 5, empty path and customId 12
        // adds 12; the same bean with a path adds nothing; a non-custom bean with ID 0 adds
        // nothing. The result follows list order and duplicates are kept.
        ArrayList<Integer> buddhaIds = new ArrayList<>();
        for (int i = 0; i < this.buddhaList.size(); i++) {
            GDBuddhaBean buddhaBean = this.buddhaList.get(i);
            if (buddhaBean.isCustom()) {//如果是自定义的佛像
                if (buddhaBean.getBuddhaId() != 0) {//不为0ID
                    if (TextUtils.isEmpty(buddhaBean.getBuddhaPath())) {
                        if (0 != buddhaBean.getBuddhaCustomId()) {//Custom ID 不为0
                            buddhaIds.add(buddhaBean.getBuddhaCustomId());
                        }
                    }
                }
            }
            if (!buddhaBean.isCustom() && buddhaBean.getBuddhaId() != 0) {
                buddhaIds.add(buddhaBean.getBuddhaId());
            }
        }
        return buddhaIds;

    }

    /**
     * initPreload seeds the database before initDaos starts the first load. The music map is
     * filled inside initBackgroundMusic before any completion callback can read it.
     */
    private void initAll() {
        initPreload();
        initDaos();
        initAnimations();
        initBackgroundMusic();
        resumeBackgroundMusic();
        startTelephonyListener();
    }


    /**
     * Only the background player is stopped when TelephonyUtils reports its stop event.
     * nextMusicPlayer is left as it is.
     */
    private void startTelephonyListener() {
        try {
            new TelephonyUtils(this).setStopListener(new TelephonyUtils.StopListener() {

                @Override
                public void onStop() {
                    if (null != bgMusicPlayer && bgMusicPlayer.isPlaying()) {
                        bgMusicPlayer.stop();
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Starts the loop only when the music preference (default on) is set and the player exists.
     * Only in that case does the icon switch to the playing image.
     */
    private void resumeBackgroundMusic() {
        if (SpUtil.getBoolean(this, "gd_fotang_music", true) && bgMusicPlayer != null) {
            bgMusicPlayer.start();
            mTempleMusic.setImageResource(R.drawable.fotang_music_white);
        }
    }

    /**
     * The animation runs on the card text, not the sack image, which is only made visible. The
     * scale-up runs for the first 1.5 s. After a 1.6 s offset, the shrink to 0.1 and the upward
     * move run together for 3 s. Both scales pivot on the view's center. type only chooses the
     * closing dialog text: 3, 4 and 5 have texts, and any other value gives an empty title.
     */
    private void playSackAnimation(final int type) {
        mTempleSackAnimation.setVisibility(View.VISIBLE);
        int deviceHeigth = this.getWindowManager().getDefaultDisplay().getHeight();

        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleUpAnima = new ScaleAnimation(1.0f, 1.7f, 1.0f, 1.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUpAnima.setDuration(1500);
        scaleUpAnima.setInterpolator(new DecelerateInterpolator());
        animationSet.addAnimation(scaleUpAnima);

        ScaleAnimation scaleDownAnima = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDownAnima.setStartOffset(1600);
        scaleDownAnima.setDuration(3000);
        scaleDownAnima.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scaleDownAnima);

        int cardTextHeight = Utils.getTextHeightForLines(mTempleCardnimation, mTempleCardnimation.getText().toString(), Utils.dpToPx(this, 160), 7);
        // Upward distance: 600 units of a 1330-unit reference height, scaled to the device, plus
        // 50 dp, minus half the text height. Example: on a 2660 px display, 1.0f*2660/1330*600 =
        // 1200. If 50 dp comes to 150 px and the text measures 200 px, the distance is 1200 + 150
        // - 100 = 1250.
        int toYValue = (int) (1.0f * deviceHeigth / 1330 * 600) + Utils.dpToPx(this, 50) - cardTextHeight / 2;

        TranslateAnimation transAnima = new TranslateAnimation(0, 0, 0, -toYValue);
        transAnima.setStartOffset(1600);
        transAnima.setDuration(3000);
        transAnima.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(transAnima);

        mTempleCardnimation.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The text is hidden when the animation ends, and then the confirmation dialog
                // opens.
                mTempleCardnimation.setVisibility(View.GONE);
                String title = "";
                switch (type) {
                    case 3:
                        title = getString(R.string.card_post_success_chanhui);
                        break;
                    case 4:
                        title = getString(R.string.card_post_success_fayuan);
                        break;
                    case 5:
                        title = getString(R.string.card_post_success_huixiang);
                        break;
                    default:
                        break;
                }
                new TipDialog(TempleActivity.this, "", title, getString(R.string.know)).show();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initAnimations() {

    }

    /**
     * A custom current buddha is looked up by its custom ID and any other buddha by its buddha ID,
     * both read from the bean at currentPosition. A key absent from the map unboxes null into
     * create's int argument and throws NullPointerException, which the completion handler's catch
     * absorbs.
     */
    MediaPlayer createNextMusicPlayer() {
        if (currentBuddha.isCustom()) {
            return MediaPlayer.create(this, buddhaMusicIds.get(buddhaList.get(currentPosition).getBuddhaCustomId()));
        } else {
            return MediaPlayer.create(this, buddhaMusicIds.get(buddhaList.get(currentPosition).getBuddhaId()));
        }
    }

    private void initBackgroundMusic() {
        try {
            loadBuddhaMusicMap();
            bgMusicPlayer = MediaPlayer.create(this, R.raw.temple_music_gb);
            bgMusicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {

                    try {
                        // At 1 the loop stops: the background player is paused and the icon shows
                        // stopped. Any larger count restarts the background track and decrements
                        // the count.
                        if (musicLoopsLeft <= 1) {
                            bgMusicPlayer.pause();
                            mTempleMusic.setImageResource(R.drawable.fotang_music_stop_white);
                            // When the current buddha has no track, only the pause and the stopped
                            // icon remain.
                            if (shouldSkipMusic() == false) {
                                if (buddhaList == null || buddhaList.get(currentPosition) == null) {
                                    return;
                                }

                                // The earlier per-buddha player is released before the next one is
                                // created, so one player is held at a time.
                                if (nextMusicPlayer != null) {
                                    nextMusicPlayer.release();
                                }
                                nextMusicPlayer = createNextMusicPlayer();

                                if (SpUtil.getBoolean(TempleActivity.this, "gd_fotang_music", true)) {
                                    nextMusicPlayer.start();
                                    mTempleMusic.setImageResource(R.drawable.fotang_music_white);
                                }
                            }
                        } else {
                            bgMusicPlayer.start();
                            musicLoopsLeft--;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Index i of FoTangConstants.buddhaMusicIds becomes key i, starting at 1, so index 0 is never
     * entered. Lookups use a buddha or custom ID as the key, so ID n plays entry n. Example: an
     * array of five entries yields keys 1 to 4.
     */
    private void loadBuddhaMusicMap() {

        try {
            buddhaMusicIds = new HashMap<>();
            for (int i = 1; i < FoTangConstants.buddhaMusicIds.length; i++) {
                buddhaMusicIds.put(i, FoTangConstants.buddhaMusicIds[i]);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initPlayers() {
    }

    private boolean isNotLoaded() {
        return false;
    }

    /**
     * True when no per-buddha track should play: no current buddha, buddha ID 0, a custom buddha
     * with an image path or with custom ID 0, or no map key for the buddha ID at currentPosition.
     * Example: a custom bean with ID 7, empty path and custom ID 3 passes here only if key 7
     * exists, while createNextMusicPlayer then looks up key 3.
     */
    boolean shouldSkipMusic() {
        return currentBuddha == null || currentBuddha.getBuddhaId() == 0 || (currentBuddha.isCustom() && (!TextUtils.isEmpty(currentBuddha.getBuddhaPath()) || currentBuddha.getBuddhaCustomId() == 0)) || buddhaMusicIds.containsKey(buddhaList.get(currentPosition).getBuddhaId()) == false;
    }

    /**
     * Held so that onDestroy can cancel each task with interruption and drop its reference.
     */
    private AsyncTask dateLoadTask;
    private AsyncTask cardPostTask;
    private AsyncTask secondaryTask;
    private AsyncTask meritTask;
    private AsyncTask tertiaryTask;

    /**
     * @param skipCounter 中间有个计时，根据需要跳过
     */
    private void reloadData(boolean skipCounter) {
        // With false, cached pages are dropped so the pager builds new pages for the new beans,
        // and a merit sync is posted 4 s later. initDaos passes true for the first load, which has
        // no cache to drop.
        if (skipCounter == false) {
            pagerCache.clear();
            cacheValid = false;
            handler.postDelayed(syncMeritRunnable, 4000);
        }
        // The load runs off the main thread, and its results reach the views only in
        // onPostExecute.
        dateLoadTask = new GetDateFromDb().executeOnExecutor(Executors.newCachedThreadPool());

    }

    /**
     * Loads the selected buddhas, ordered by creation time, and the tribute lists on a worker
     * thread. It writes buddhaList, nonCustomCount and the static lists directly; the return value
     * only signals success to onPostExecute.
     */
    class GetDateFromDb extends AsyncTask<String, Void, List<GDBuddhaBean>> {
        @Override
        protected List<GDBuddhaBean> doInBackground(String... params) {

            try {
                // The count is reset first, then each bean is stamped with its index in the list.
                nonCustomCount = 0;
                buddhaList = gdBuddhaDao.querySelectedOrderByCreateTime();
                if (buddhaList != null) {
                    for (int i = 0; i < buddhaList.size(); i++) {
                        if (buddhaList.get(i).isCustom() == false) {
                            nonCustomCount++;
                        }
                        buddhaList.get(i).setPosition(i);
                    }
                }
                gdBuddhaDao.queryUnselected();
                // A null query result becomes an empty list, so the pager shows no pages.
                if (buddhaList == null) {
                    buddhaList = new ArrayList<>();
                }
                onTributeRefresh();
                onDataRefreshed();
                // The tribute DAO is recreated on each load, and all three lists share one merit
                // DAO.
                tributeBeanDao = new TributeBeanDao(TempleActivity.this);
                MeritValueDao dao = new MeritValueDao(TempleActivity.this);
                tributeListFour = tributeBeanDao.getBeansByTypeWithDao(1, dao);
                tributeListThree = tributeBeanDao.getBeansByTypeWithDao(3, dao);
                tributeListOne = tributeBeanDao.getBeansByTypeWithDao(4, dao);
                return buddhaList;
            } catch (Exception e) {
                ExCatch.reportException(e);
                // null marks failure, and onPostExecute then leaves the existing adapters
                // untouched.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<GDBuddhaBean> result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    // Adapters are built only after a successful load, so setupPager sees a
                    // non-null buddhaList. The order sync runs afterwards, and only when the
                    // presenter exists and the user is logged in.
                    bindMusicClick();
                    setupPager();
                    if (presenter != null && UserInfo.isLogin()) {
                        presenter.syncOrders(true);//同步顺序
                    }

                } catch (Exception e) {
                    ExCatch.reportException(e);
                }

            }
        }

    }

    /**
     * The first load runs with reloadData(true). The load is asynchronous, so the check below
     * finds data only if the query has already finished; otherwise currentBuddha is first set in
     * onPageSelected.
     */
    private void initDaos() {

        try {
            gdBuddhaDao = new GDBuddhaDao(this);
            commitTributeDao = new CommitTributeBeanDao(this);
            modifyOrderDao = new ModifyBuddhaOrderDao(this);

            songDao = new SongDao(this);
            presenter = new BuddhaOperatePresenter(this, this);
            reloadData(true);

            // Expired tribute dates are deleted on a separate thread.
            ThreadUtils.execute(saveTributeRunnable);
            if (buddhaList != null && buddhaList.size() != 0) {
                currentBuddha = buddhaList.get(0);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void bindMusicClick() {

        if (mTempleMusic != null) {
            mTempleMusic.setOnClickListener(clickListener);
        }
    }

    /**
     * tributeAdapter is built before the pager adapter because instantiateItem hands it to every
     * TemplePager, and setAdapter can build pages at once. The tribute adapter starts with null
     * data.
     */
    private void setupPager() {
        try {
            LinearLayoutManager manager = createLayoutManager();

            tributeAdapter = new FoTangTributeAdapter(this, null);

            RecyclerViewManager.with(tributeAdapter, manager).setMode(RecyclerMode.NONE).into(recyclerView, this);
            pagerAdapter = new MyPagerAdapter(buddhaList);
            this.Temple_viewpager.setAdapter(pagerAdapter);
            this.Temple_viewpager.addOnPageChangeListener(pageChangeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    Runnable saveTributeRunnable = new Runnable() {

        @Override
        public void run() {
            TributeDateBaseDao baseDao = new TributeDateBaseDao(TempleActivity.this);
            baseDao.deleteExpiredDates(TempleActivity.this);
        }
    };

    /**
     * Index of the selected page in buddhaList. instantiateItem compares against it to run the
     * selection logic for the page being built.
     */
    int currentPosition = 0;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Empties and hides the tribute strip, then switches every other cached page with mode 2,
        // where instantiateItem passes 1. Next it prepares the selected cached page (listener,
        // images, reset) and updates the title and currentBuddha.
        @Override
        public void onPageSelected(int position) {
            try {
                LogUtil.getInstance().error("onPageSelected" + "开始:", position + "");
                currentPosition = position;
                List<TributeBean> tributeBeans = new ArrayList<>();
                tributeAdapter.setTributes(tributeBeans);
                recyclerView.setVisibility(View.GONE);

                // The comparison is by reference, so each cached page whose key is not this exact
                // bean is switched.
                for (GDBuddhaBean currentBuddhaTemp : pagerCache.keySet()) {
                    if (currentBuddhaTemp != buddhaList.get(position)) {
                        TemplePager page = pagerCache.get(currentBuddhaTemp);
                        page.showContainer(currentBuddhaTemp.getName(), 2);
                    }
                }

                if (pagerCache.get(buddhaList.get(position)) != null) {
                    TemplePager page = pagerCache.get(buddhaList.get(position));
                    page.bindTributeListener();
                    page.setStaticImages();
                    page.clearState();
                }

                if (buddhaList != null && buddhaList.get(position) != null) {
                    titleText = buddhaList.get(position).getName();
                    currentBuddha = buddhaList.get(position);
                    titleView.setText(titleText);
                } else {
                    titleView.setText(getString(R.string.lifo));
                }

                LogUtil.getInstance().error("onPageSelected" + "结束:", titleText + "");

                // Moving to a page without a track releases the per-buddha player.
                if (shouldSkipMusic() && nextMusicPlayer != null) {
                    nextMusicPlayer.release();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    };

    /**
     * Holds the list it was built with, which is the activity's buddhaList at that moment, so the
     * in-place set in applyBuddhaResult is visible here.
     */
    private class MyPagerAdapter extends PagerAdapter {


        private List<GDBuddhaBean> buddhaList;

        MyPagerAdapter(List<GDBuddhaBean> buddhaList) {
            this.buddhaList = buddhaList;

        }

        @Override
        public int getCount() {
            if (buddhaList == null) {
                return 0;
            }
            return buddhaList.size();
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page.
         * applyBuddhaResult depends on that after it clears pagerCache.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the TemplePager's own view.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        /**
         * Reuses the cached TemplePager for this bean or creates and caches a new one. A cached
         * view may still have a parent from an earlier page, and addView throws on a child that
         * has a parent, so it is detached first.
         */
        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            try {
                LogUtil.getInstance().error("instantiateItem" + "开始:", position + "");
                TemplePager pager = null;
                if (pagerCache.get(buddhaList.get(position)) == null) {
                    pager = new TemplePager(TempleActivity.this, buddhaList.get(position), timer, tributeAdapter, position, null);
                    pagerCache.put(buddhaList.get(position), pager);
                    LogUtil.getInstance().error("instantiateItem " + "中初始化:", buddhaList.get(position).getName());
                    pager.setStaticImages();
                    pager.clearState();
                } else {
                    pager = pagerCache.get(buddhaList.get(position));
                    pager.setStaticImages();
                    LogUtil.getInstance().error("instantiateItem " + "中缓存:", buddhaList.get(position).getName());
                }
                pager.showContainer(buddhaList.get(position).getName(), 1);
                ViewGroup viewparent = (ViewGroup) pager.getView().getParent();
                if (viewparent != null) {
                    viewparent.removeView(pager.getView());
                }
                // A freshly set adapter does not fire onPageSelected for its first page, so the
                // selection logic runs here when the current page is built.
                if (position == currentPosition) {
                    pageChangeListener.onPageSelected(currentPosition);
                }
                LogUtil.getInstance().error("instantiateItem" + "结束:", position + "");
                viewGroup.addView(pager.getView());
                return pager.getView();
            } catch (Exception e) {
                ExCatch.reportException(e);
                return null;
            }
        }
    }

    private boolean isRecentlyCreated(GDBuddhaBean buddhaBean) {
        if (!TextUtils.isEmpty(buddhaBean.getCreateTime())) {
            return DateUtil.isDiffAtLeast(buddhaBean.getCreateTime(), DateUtil.formatNow(DateUtil.FORMAT_SECOND), 1, DateUtil.FORMAT_SECOND, 3);
        }
        return true;
    }

    /**
     * Horizontal, so the tribute strip scrolls sideways.
     */
    public LinearLayoutManager createLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    /**
     * The flag is passed as the task's single parameter and read in doInBackground.
     */
    private void setWallpaper(boolean isWallpaper) {

        try {

            new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), new Boolean[]{isWallpaper});
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * The snapshot is taken in onPreExecute on the main thread because it reads the ViewPager's
     * drawing cache. doInBackground saves it, registers it with the gallery, and sets it as the
     * wallpaper when asked.
     */
    public class SetWallPaperTask extends AsyncTask<Boolean, Void, Boolean> {
        private Bitmap bitmap;
        private boolean useWallpaper;
        private boolean saveSuccess;

        public SetWallPaperTask() {
            useWallpaper = false;
            saveSuccess = true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();

            try {
                Temple_viewpager.setDrawingCacheEnabled(true);
                Temple_viewpager.buildDrawingCache();
                // createBitmap copies the cache so the copy survives
                // setDrawingCacheEnabled(false), which frees the cache. A null cache throws here
                // and leaves bitmap null, so the save then fails.
                bitmap = Bitmap.createBitmap(Temple_viewpager.getDrawingCache());
                Temple_viewpager.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

        }

        protected Boolean doInBackground(Boolean... params) {
            try {
                useWallpaper = params[0];
                // Without a snapshot the task fails without trying to save.
                if (bitmap == null) {
                    saveSuccess = false;
                    return false;
                }

                //保存到相册
                String savePath = BitmapUtil.saveBitmap(bitmap, PathUtil.getImagePath(), "fotang.jpg", 80);
                if (!TextUtils.isEmpty(savePath)) {
                    MediaStore.Images.Media.insertImage(TempleActivity.this.getContentResolver(), bitmap, savePath, null);
                    // The scan broadcast makes the saved file show up in media listings.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(savePath));
                    intent.setData(uri);
                    TempleActivity.this.sendBroadcast(intent);
                    saveSuccess = true;
                }
                // When the wallpaper was requested, its outcome overwrites the album result.
                if (useWallpaper && bitmap != null) {
                    try {
                        WallpaperManager wallManager = WallpaperManager.getInstance(TempleActivity.this);
                        int oldHeigth = wallManager.getDesiredMinimumHeight();
                        int oldWidth = wallManager.getDesiredMinimumWidth();
                        wallManager.suggestDesiredDimensions(bitmap.getWidth(), bitmap.getHeight());
                        wallManager.setBitmap(bitmap);
                        int newHeigth = wallManager.getDesiredMinimumHeight();
                        int newWidth = wallManager.getDesiredMinimumWidth();
                        saveSuccess = true;
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                        saveSuccess = false;
                    }
                }

                // The bitmap is recycled on the success path and the error path, so it must not be
                // used after this.
                bitmap.recycle();
            } catch (Exception e) {
                ExCatch.reportException(e);
                if (bitmap != null) {
                    bitmap.recycle();
                }

                saveSuccess = false;
                return false;
            }
            return saveSuccess;
        }

        /**
         * Picks one of four messages from saveSuccess and useWallpaper. A wallpaper failure gets a
         * dialog, and each other outcome gets a toast.
         */
        protected void onPostExecute(Boolean result) {
            try {
                dismissLoading();

                if (saveSuccess) {
                    if (useWallpaper) {
                        showToast(getString(R.string.set_wallpaper_success_tip));
                    } else {
                        showToast(getString(R.string.save_to_alum_success));
                    }

                } else {
                    if (useWallpaper) {

                        showWallpaperError();
                    } else {
                        showToast(getString(R.string.save_to_alum_error));
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

    }

    private void showWallpaperError() {
        final TipDialog alertDialog = new TipDialog(TempleActivity.this, "", getString(R.string.set_wallpaper_error_tip), getString(R.string.know));
        alertDialog.show();
    }

    /**
     * Turning music off stores false and releases both players. Turning it on stores true and
     * changes the icon without starting any player.
     */
    void toggleMusic() {
        try {
            boolean isOn = SpUtil.getBoolean(this, "gd_fotang_music", true);
            if (isOn) {
                SpUtil.putBoolean(this, "gd_fotang_music", false);
                if (bgMusicPlayer != null) {
                    bgMusicPlayer.release();
                    bgMusicPlayer = null;
                }
                if (nextMusicPlayer != null) {
                    nextMusicPlayer.release();
                }
                mTempleMusic.setImageResource(R.drawable.fotang_music_stop_white);
            } else {
                SpUtil.putBoolean(this, "gd_fotang_music", true);
                mTempleMusic.setImageResource(R.drawable.fotang_music_white);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 点击后的弹出菜单
     */
    void showMorePopup() {
        try {
            View menu = View.inflate(this, R.layout.fotang_temple_more_pop, null);
            // A new popup is inflated on each call. It is focusable and has a background drawable,
            // so touches outside it and the back key dismiss it.
            moreMenu = new PopupWindow(menu, Utils.dpToPx(this, 160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            moreMenu.setOutsideTouchable(true);
            moreMenu.setFocusable(true);
            moreMenu.setBackgroundDrawable(new BitmapDrawable());
            // showAsDropDown anchors the popup at the cloud view's bottom-left. The negative
            // height moves it back to the view's top, the 35 dp brings it down again, and the
            // width shifts it right. Example: with a 300 px view and 35 dp equal to 105 px, the y
            // offset is -195, so the popup's top sits 105 px below the view's top.
            int yoff = -mTopCloudView.getHeight();
            moreMenu.showAsDropDown(mTopCloudView, mTopCloudView.getWidth(), yoff + Utils.dpToPx(this, 35));
            LinearLayout introduceLayout = (LinearLayout) menu.findViewById(R.id.lifo_introduce_layout);
            introduceLayout.setOnClickListener(clickListener);
            LinearLayout saveAlumLayout = (LinearLayout) menu.findViewById(R.id.lifo_save_alum_layout);
            saveAlumLayout.setOnClickListener(clickListener);
            LinearLayout shareLayout = (LinearLayout) menu.findViewById(R.id.lifo_share_layout);
            shareLayout.setOnClickListener(clickListener);
            LinearLayout settingWapperLayout = (LinearLayout) menu.findViewById(R.id.lifo_setting_wapper_layout);
            settingWapperLayout.setOnClickListener(clickListener);
            LinearLayout myParty = (LinearLayout) menu.findViewById(R.id.lifo_my_pary_layout);
            myParty.setOnClickListener(clickListener);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    private void applyBuddhaResult(Intent data) {
        try {
            // setIntent makes the result the activity's current intent for later getIntent calls.
            setIntent(data);

            // The result bean must be present. If it is absent, the next line throws and only the
            // report runs.
            GDBuddhaBean resultBuddhaBean = (GDBuddhaBean) data.getSerializableExtra("please_buddha_result");

            // The slot comes from the result bean's position (the replaced bean's own is already
            // -1); an out-of-range slot leaves the list unchanged while the counter and pager
            // still update.
            int position = resultBuddhaBean.getPosition();
            if (position >= 0) {
                if (position < buddhaList.size()) {
                    buddhaList.set(position, resultBuddhaBean);
                }
            }
            // Counted as one more non-custom buddha, whatever the result bean is.
            nonCustomCount = nonCustomCount + 1;
            onDataRefreshed();
            // The cache is cleared before notifyDataSetChanged so every rebuilt page gets a new
            // TemplePager. The pager then moves to the replaced slot.
            cacheValid = false;
            pagerCache.clear();
            pagerAdapter.notifyDataSetChanged();
            Temple_viewpager.setCurrentItem(position);
            pagerCache.entrySet().iterator();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @OnClick({R.id.temple_wish, R.id.temple_huixiang, R.id.temple_chanhui, R.id.temple_chanhui_shi, R.id.temple_huixiang_shi, R.id.temple_start_btn})
    public void onClick(View v) {
        // Only the start, huixiang and chanhui card IDs have cases.
        switch (v.getId()) {
            case R.id.temple_start_btn:// 开始参拜
                showOperation();
                break;
            case R.id.temple_huixiang_shi:// 回向士
                // A guest is sent to login and shown the notice instead.
                if (!UserInfo.isLogin()) {//是否登录
                    startActivity(new Intent(TempleActivity.this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    // Card groups are 5 for huixiang and 3 for chanhui, the same numbers that pick
                    // the dialog text in playSackAnimation.
                    startActivity(new Intent(TempleActivity.this, CardActivity.class).putExtra("card_title", getString(R.string.huixiang_shi)).putExtra("groupId", 5));

                }
                break;
            case R.id.temple_chanhui_shi:// 忏悔士
                if (!UserInfo.isLogin()) {//是否登录
                    startActivity(new Intent(TempleActivity.this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(TempleActivity.this, CardActivity.class).putExtra("card_title", getString(R.string.chanhui_shi)).putExtra("groupId", 3));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Whatever the outcome, the spinner is hidden and reloadData(false) runs, which also posts a
     * delayed merit sync.
     */
    @Override
    public void onLoadFinished(boolean success, BuddhaCustomBean buddhaCustomBean, String message) {
        dismissLoading();
        reloadData(false);
    }

    @Override
    public void onLoading() {
        showLoading();
    }

    @Override
    public void onSaveFinished(boolean success, int savedId, String message) {
    }

    @Override
    public void onSaveOrdersFinished(boolean success, int orders, String message) {
    }

    @Override
    public void onDeleteResult(boolean success, String message) {

    }

    @Override
    public void onSubmitResult(boolean success, String message) {

    }

    @Override
    public void onSyncComplete() {
        // Starts a merit sync as soon as the presenter reports its sync is complete.
        syncMerit();//同步功德
    }

    /**
     * Reconciles local buddhas with the server list. A local bean whose ID appears is marked
     * selected at position 0; every other bean is marked unselected at position -1. In both cases
     * custom data is cleared, the bean is flagged as synced and written back. A null or empty
     * server list leaves the database untouched. Example: local IDs 1, 2 and 3 with server ID 2
     * select 2 and unselect 1 and 3.
     */
    @Override
    public void showBuddhaList(List<BuddhaItemBean> buddhaItemBeans, String buddhaORQuartersItemBos) {
        try {
            List<GDBuddhaBean> buddhaBeansLocals = gdBuddhaDao.queryAll();//本地的佛像列表
            if (buddhaItemBeans != null && buddhaItemBeans.size() > 0) {
                for (int i = 0; i < buddhaBeansLocals.size(); i++) {
                    boolean isSelected = false;
                    for (int j = 0; j < buddhaItemBeans.size(); j++) {
                        // A duplicate server ID writes the same bean again but leaves it in the
                        // same state.
                        if (buddhaItemBeans.get(j).getBuddhaId() == buddhaBeansLocals.get(i).getBuddhaId()) {
                            buddhaBeansLocals.get(i).setSelected(true);//勾选
                            buddhaBeansLocals.get(i).setPosition(0);
                            buddhaBeansLocals.get(i).setBuddhaCustomType(0);
                            buddhaBeansLocals.get(i).setBuddhaCustomId(0);
                            buddhaBeansLocals.get(i).setCustom(false);
                            buddhaBeansLocals.get(i).setSuccessUpdateToServer(true);
                            gdBuddhaDao.update(buddhaBeansLocals.get(i));
                            isSelected = true;
                        }
                    }
                    if (!isSelected) {
                        buddhaBeansLocals.get(i).setSelected(false);
                        buddhaBeansLocals.get(i).setPosition(-1);
                        buddhaBeansLocals.get(i).setBuddhaCustomType(0);
                        buddhaBeansLocals.get(i).setBuddhaCustomId(0);
                        buddhaBeansLocals.get(i).setCustom(false);
                        buddhaBeansLocals.get(i).setSuccessUpdateToServer(true);
                        gdBuddhaDao.update(buddhaBeansLocals.get(i));
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void onDataRefreshed() {
    }

    private int nonCustomCount;

    private void onTributeRefresh() {

    }

    public void onCustomChanged() {
    }

    public void hideRecycler() {
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * 同步功德值
     */
    public class SynchronousMeritValue extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                AppCall appCall = TempleHttp.getMyMerit();
                // Success means an empty error string and a non-null result.
                if (appCall != null && "".equals(appCall.Error) && appCall.Result != null) {
                    meritText = appCall.Result.toString();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Text that is not a number throws in parseDouble, and the catch reports it.
                if (!TextUtils.isEmpty(meritText)) {
                    int value = (int) (Double.parseDouble(meritText));
                    if (UserInfo.isLogin() && MainApplication.userInfo != null) {
                        MainApplication.userInfo.setMerit(value);
                    }
                    SpUtil.putInt(TempleActivity.this, "meritValue", value);
                }
                SpUtil.getInt(TempleActivity.this, "meritValue");
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    Runnable syncMeritRunnable = new Runnable() {
        @Override
        public void run() {
            syncMerit();//同步功德
        }
    };

    /**
     * Each call starts a new task, and meritTask keeps only the latest for onDestroy.
     */
    public void syncMerit() {
        meritTask = new SynchronousMeritValue().executeOnExecutor(Executors.newCachedThreadPool());// 同步功德task
    }

    /**
     * Written on the worker thread in doInBackground and read on the main thread in onPostExecute.
     */
    private String meritText;

    /**
     * Posts a card using five caller parameters in order: two Strings, two Integers, then a
     * String. A wrong type at any index throws ClassCastException, which is reported and counts as
     * failure.
     */
    private class CommitCardPost extends AsyncTask<Object, Void, Boolean> {

        String errorMessage;


        @Override
        protected Boolean doInBackground(Object... params) {
            try {
                AppCall appCall = MyPrayPost.PostCard(0, 0, (String) params[0], 1, (String) params[1], (Integer) params[2], (Integer) params[3], (String) params[4]);
                LogUtil.getInstance().error(TAG, "CommitCardPost: " + appCall);
                // A null response sets the network error message, an empty Error string means
                // success, and a non-empty one becomes the message. A null Error falls through to
                // false with no message.
                if (appCall != null) {
                    if ("".equals(appCall.Error)) {
                        return true;
                    } else if (!TextUtils.isEmpty(appCall.Error)) {
                        this.errorMessage = appCall.Error;
                        return false;
                    }
                } else {
                    this.errorMessage = getString(R.string.bad_network);
                    return false;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                return false;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // Success shows nothing, and failure toasts the stored message.
                if (result == null || !result) {
                    Toast.makeText(TempleActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * While the overlay is selected, back does nothing. Otherwise it releases the players, resumes
     * the app-wide player if onCreate paused it, posts 73 and then runs the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (!mSecreenLayout.isSelected()) {
            if (bgMusicPlayer != null) {
                bgMusicPlayer.release();
                bgMusicPlayer = null;
            }
            if (nextMusicPlayer != null) {
                nextMusicPlayer.release();
            }
            if (musicPlaying) {
                MusicPlayerManage.getInstance(TempleActivity.this).resume();
            }
            EventBus.getDefault().post(new EventBusMessage(73));
            super.onBackPressed();
        }

    }

    /**
     * On the first visit the temple gets its default buddhas, all of them invited.
     */
    public void initPreload() {
        GDBuddhaDao dao = new GDBuddhaDao(this);
        // A row count of 0 is taken as the first visit.
        if (dao.count() == 0) {
            dao.initDefaultBuddhas(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // When the overlay is not selected, back is consumed here: the players are released,
            // the app-wide player resumes if it was paused on entry, 73 is posted and the activity
            // finishes.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (!mSecreenLayout.isSelected()) {

                    if (bgMusicPlayer != null) {
                        bgMusicPlayer.release();
                        bgMusicPlayer = null;
                    }
                    if (nextMusicPlayer != null)
                        nextMusicPlayer.release();
                    if (musicPlaying) {
                        MusicPlayerManage.getInstance(TempleActivity.this).resume();
                    }
                    EventBus.getDefault().post(new EventBusMessage(73));
                    finish();
                    return true;
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        // Other keys, and the back key while the overlay is selected, are passed on.
        return super.onKeyDown(keyCode, event);
    }

}
