/*
 * Runs the book reader screen: it opens a local text file through a page factory, paints pages
 * into two off-screen bitmaps and hands them to a PageWidget that animates page turns from touches
 * or from code. Top, bottom and speech pop-ups drive font size, background, night mode, progress
 * jumps, brightness, bookshelf membership, sharing and text-to-speech of the current page through
 * the iFlytek synthesizer. Reading position, font, background, brightness and speaker are stored
 * through ReadManager. onCreate must call its init steps in a fixed order, because each later step
 * reads fields set by an earlier one. A one-second timer counts reading time, which is sent to the
 * server on leaving before the activity finishes.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.gcreadbook.factory.MyBookPageFactory;
import britenex.buddha.book.gcreadbook.manager.ReadManager;
import britenex.buddha.book.gcreadbook.view.PageWidget;
import britenex.buddha.book.gcreadbook.view.PopBottomWindow;
import britenex.buddha.book.gcreadbook.view.PopSpeakWindow;
import britenex.buddha.book.gcreadbook.view.PopTopWindow;
import britenex.buddha.book.interf.IBookStoreListV;
import britenex.buddha.book.presenter.BookStorePresenter;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.BookDetailBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;

import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

public class ReadActivity extends BaseActivity implements IBookStoreListV {
    private static final String TAG = "ReadActivity";
//默认字体大小
    int defaultFontSizeContent = 60;
    /**
     * Filled in initView and used by initConfig and onSizeSetting to size each page factory, so
     * initView must run before either.
     */
    private DisplayMetrics dm;

    MyBookPageFactory pagefactory;
    private Timer mPopuTimer;
    PopBottomWindow mPopBottomWindow;
    /**
     * Begin and end offsets of the shown page in the book buffer, as returned by
     * pagefactory.getPosition() and stored per book id.
     */
    private int[] position = new int[]{0, 0}; //阅读起止位置

    BookStorePresenter mBookStorePresenter;

    // 创建一个PageWidget对象
    PageWidget mPageWidget;
    /**
     * Both bitmaps cover the full display; the factory paints the current page into the first and
     * the page being turned to into the second, and PageWidget animates between them.
     */
    Bitmap mCurrentPageBitmap, mNextPageBitmap;
    Canvas mCurrentPageCanvas, mNextPageCanvas;
    int screenWidth;
    int screenHeight;

    private RelativeLayout mRlayout;
    private String mBookPath;
    String mBookName;
    /**
     * One of 1 to 4, matching the cases in initConfig and setBackGround; it stays 3 if the saved
     * tag matches none of them.
     */
    int mBackgroundTag = 3;

    /**
     * Minutes chosen for the speech sleep timer; reset to 0 whenever the timer fires or speech
     * ends without auto paging.
     */
    int mCountDownTime;
    private CountDownTimer mCountDownTimer;

    /**
     * True while the top and bottom menus are open; a tap in the centre third of the screen uses
     * it to toggle them.
     */
    boolean isPopTB;
    private boolean isPause;

    private PopTopWindow mPopupWindowTop;
    private PopSpeakWindow mPopSpeakWindow;

    boolean isDay;
    int selectedVoicerNum = 0;
    SpeechSynthesizer mTts;
    private String[] mCloudVoicersEntries;
    String[] mCloudVoicersValue;
    String voicer;  //语音
    /**
     * Held so onDestroy can cancel the upload if the activity goes away before it finishes.
     */
    AsyncTask mReadGetMeritValue;
    private AsyncTask mUpdateReadsRequest;
    private AsyncTask mBookDetailRequest;
    private BookDetailBean mBookDetail;

    // 记录用户阅读时间
    int bookReadTime = 0;
    private AsyncTaskManage mAsyncTaskManage;
    private Timer mTimer;
    int mReadTime;
    private int mBrightsize;

    /*
    * 处理自动翻页
    * */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Message 1 turns a page through the widget and stores the result in isSpeakNext,
            // which the speech listener also reads; while autoNextPage returns true the same
            // message is posted again 5000 ms later, so pages keep turning until it returns false.
            switch (message.what) {
                case 1:
                    isSpeakNext = mPageWidget.autoNextPage();
                    if (isSpeakNext) {
                        if (mHandler != null) {
                            // 括号中的5000代表5000毫秒后启动线程，延时启动
                            mHandler.sendEmptyMessageDelayed(1, 5000);
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Singleton store for per-book positions and reader settings; set in initConfig, and both
     * initMic and initBook depend on it.
     */
    ReadManager mReadManager;


    /**
     * 定时停止朗读
     *
     * @param minutes 分钟数，0表示取消定时
     */
    public void startTimeCountDown(int minutes) {
        // Exceptions here and in onFinish are reported, not thrown, so a failing timer never
        // crashes the reader.
        try {
            mCountDownTime = minutes;
            // Zero cancels any running timer. A nonzero value cancels any previous timer and
            // starts a new one.
            if (minutes == 0) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            } else {
                // The duration is minutes converted to milliseconds, e.g. 30 gives 1000 * 60 * 30
                // = 1,800,000 ms; ticks are ignored and only onFinish acts.
                CountDownTimer timer = new CountDownTimer(1000 * 60 * minutes, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // When time runs out, speech is stopped and the synthesizer destroyed, the
                        // menus close and the chosen minutes go back to 0.
                        try {
                            cancelSpeak();
                            mCountDownTime = 0;
                        } catch (Exception e) {
                            ExCatch.reportException(e);
                        }
                    }
                };
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mCountDownTimer = timer;
                mCountDownTimer.start();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 停止播放
     */
    final void cancelSpeak() {
        // destroy releases the synthesizer, so speaking again needs the new instance that initMic
        // builds.
        if (null != mTts) {
            // 停止合成
            mTts.stopSpeaking();
            // 退出时释放连接
            mTts.destroy();
        }
        dismissPopupWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止休眠
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The inits below depend on each other: initBookData sets the book id and path, initView
        // sets dm and the canvases, initConfig builds the factory from dm and sets mReadManager,
        // initBook opens the file with that factory, initMic reads the saved speaker from
        // mReadManager, and initDraw and initEvent use the bitmaps, factory and pop-ups made
        // before them.
        setContentView(R.layout.read_activity);
        initBookData();
        initView();
        initConfig();
        initData();
        initBook();
        initMic();
        initPopupWindow();
        initDraw();
        initEvent();
        // Starts the per-second reading-time counter that onBack converts to minutes.
        readBookConut();
        // Created after the views so onDestroy can cancel the background work it starts.
        mAsyncTaskManage = new AsyncTaskManage();
        mAsyncTaskManage.startFinishLessonItem(this, MainApplication.sVersionCode);

    }

    //初始化数据
    private void initData() {
        // The presenter reports back through deleteState and addToStoreState, which this activity
        // implements.
        mBookStorePresenter = new BookStorePresenter(this, ReadActivity.this);
    }

    BookBean mBookBean;
    int mBookId;

    private void initBookData() {
        // The intent must carry a BookBean under "book_bean"; without it the next line fails and
        // the screen cannot open.
        mBookBean = (BookBean) getIntent().getSerializableExtra("book_bean");
        mBookId = mBookBean.getScriptureBookId();
        String bookUrl = mBookBean.getUrl();
        // Only the last path segment of the URL is kept, so "a/b/c.txt" gives
        // PathUtil.getBookPath() + "c.txt"; a URL without "/" keeps the whole string since
        // lastIndexOf returns -1 and substring starts at 0.
        mBookPath = PathUtil.getBookPath() + bookUrl.substring(bookUrl.lastIndexOf("/") + 1, bookUrl.length());
        mBookName = mBookBean.getTitle();
    }


    /**
     * 初始化语音
     */
    private void initMic() {
        try {
            SpeechUtility.createUtility(ReadActivity.this, "appid=YOUR_IFLYTEK_APP_ID");
            // 1.创建SpeechSynthesizer对象, 第二个参数：本地合成时传InitListener
            mTts = SpeechSynthesizer.createSynthesizer(ReadActivity.this, null);
            // 2.合成参数设置
            mCloudVoicersEntries = getResources().getStringArray(R.array.voicer_cloud_entries);
            mCloudVoicersValue = getResources().getStringArray(R.array.voicer_cloud_values);

            mTts.setParameter("engine_type", "cloud");
            // -1 means no speaker has been saved, which selects the default voice; any other value
            // indexes the voice values array, and an index outside it throws into the catch below,
            // leaving the voice, speed and volume unset.
            int index = mReadManager.getSpeaker(ReadActivity.this, -1);
            if (index == -1) {
                voicer = "xiaoyan";
            } else {
                voicer = mCloudVoicersValue[index];
            }
            mTts.setParameter("voice_name", voicer);// 设置发音人
            mTts.setParameter("speed", "50");// 设置语速
            mTts.setParameter("volume", "50");// 设置音量，范围0~100
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 初始化界面设置
     */
    private void initConfig() {
        mReadManager = ReadManager.getInstance(ReadActivity.this);
        //初始化字体大小
        defaultFontSizeContent = mReadManager.getFontSize(this, defaultFontSizeContent);
        // Page size comes from the display metrics and text size from the saved font size, default
        // 60.
        pagefactory = new MyBookPageFactory(this, dm.widthPixels, dm.heightPixels, defaultFontSizeContent);

        //默认跟随系统
        mBrightsize = mReadManager.getSecreenBright(this, 0);
        // A saved brightness of 0 means follow the system: the current system value is read and
        // applied as this window's own brightness.
        if (mBrightsize == 0) {
            mBrightsize = getSystemBrightness();
            changeAppBrightness(mBrightsize);
        } else {
            changeAppBrightness(mBrightsize);
        }
        // Startup colouring: each known tag sets text to text_night_bg and its own background,
        // where tag 2 passes a drawable id with true instead of a colour.
        int bgTag = mReadManager.getBackgroundTag(this, 3);
        isDay = false;
        switch (bgTag) {
            case 1:
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background1), false);
                mBackgroundTag = 1;
                break;
            case 2:
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
                pagefactory.setBgColor(R.drawable.book_text_background, true);
                mBackgroundTag = 2;
                break;
            case 3:
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background3), false);
                mBackgroundTag = 3;
                break;
            case 4:
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background4), false);
                mBackgroundTag = 4;
                break;
        }
    }

    /**
     * 初始化绘画触摸事件
     */
    private void initEvent() {
        //设置手触摸事件
        mPageWidget.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                // Only ACTION_DOWN is inspected here; every other action skips straight to
                // doTouchEvent at the end.
                boolean ret = false;
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) e.getX();
                    int y = (int) e.getY();
                    if (view == mPageWidget) {
                        //判断是中心点位置，弹出菜单系统
                        if (x > (screenWidth / 3) && x < (screenWidth * 2 / 3) && y > (screenHeight / 3) && y < (screenHeight * 2 / 3)) {
                            // A tap in the centre third both ways toggles the menus and returns
                            // false without passing the event to the widget; the speech panel is
                            // shown too while speech is playing.
                            if (isPopTB) {
                                dismissPopupWindow();
                            } else {
                                showTopBotomPopupWindow();
                                if (mTts != null && mTts.isSpeaking()) {
                                    showPopupWindowMic();
                                }
                            }
                            return ret;
                        } else {
                            // Any tap outside the centre stops running speech and releases the
                            // synthesizer before the page turn is handled.
                            if (mTts != null && mTts.isSpeaking()) {
                                // 停止合成
                                mTts.stopSpeaking();
                                // 退出时释放连接
                                mTts.destroy();
                                dismissPopupWindow();
                            }
                        }
                        // Both flags start true; a true result from the factory is treated as no
                        // turn to show, so the method returns early without giving the widget new
                        // bitmaps.
                        boolean next = true;
                        boolean pre = true;

                        // The page currently on screen is painted before the factory moves, so the
                        // current bitmap holds the old page during the curl.
                        pagefactory.onDraw(mCurrentPageCanvas);

                        // Left half goes back, right half goes forward; e.g. on a screen 1080
                        // wide, x = 539 moves back and x = 540 moves forward.
                        if (x < screenWidth / 2) {
                            next = false;
                            pre = pagefactory.prePage();
                        } else if (x >= screenWidth / 2) {
                            next = pagefactory.nextPage();
                            pre = next;
                        }
                        // The time overlay is painted again on the current canvas after the move.
                        pagefactory.refashTime(mCurrentPageCanvas);
                        if (next) {
                            //记录位置
                            if (mPopBottomWindow != null) {
                                // When the forward call returns true, the bottom bar is shown with
                                // its return-to-first-page control; otherwise that control is
                                // hidden.
                                mPopBottomWindow.showReturnFirstPage();
                                showPopupWindowBottom();
                            }
                        } else {
                            if (mPopBottomWindow != null) {
                                mPopBottomWindow.dissmissReturnFirstPage();
                            }
                        }
                        // Here pre holds the result of whichever direction was tried, since the
                        // forward branch copies next into it.
                        if (pre) {
                            return ret;
                        }

                        // After the factory has moved, drawing into the next canvas gives the
                        // target page; the corner is taken from the touch point so the curl starts
                        // where the finger went down.
                        pagefactory.onDraw(mNextPageCanvas);
                        mPageWidget.abortAnimation();
                        mPageWidget.calcCornerXY(e.getX(), e.getY());
                        mPageWidget.setBitmaps(mCurrentPageBitmap, mNextPageBitmap);
                        dismissPopupWindow();
                        isPopTB = false;

                    }
                }

                // Non-down events, and down events that set up a turn, are handed to the widget so
                // it can run the drag and curl.
                ret = mPageWidget.doTouchEvent(e);
                return ret;
            }

        });
    }

    private void countTimeDismiss(int times) {
        // The dismiss runs on the Timer's own thread after times milliseconds, and cancelling
        // mPopuTimer in dismissPopupWindow drops a pending one.
        mPopuTimer = new Timer();
        mPopuTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                dismissPopupWindow();
            }
        }, times);
    }

    //初始化
    private void initDraw() {
        // Both sides of the widget get the same bitmap, so the first frame shows the opened page
        // with no turn pending.
        pagefactory.onDraw(mCurrentPageCanvas);
        mPageWidget.setBitmaps(mCurrentPageBitmap, mCurrentPageBitmap);
    }

    private void initBook() {
        // 获取position
        position[0] = mReadManager.getBeginPosition(this, mBookId);
        // Offsets saved by saveReadPosition for this book id reopen the book at the page last
        // shown; an IOException is only printed, leaving the factory without an open book.
        position[1] = mReadManager.getEndPosition(this, mBookId);
        try {
            pagefactory.openBook(mBookPath, position);
        } catch (IOException e) {
            e.printStackTrace();
        }
        pagefactory.setTitle(mBookName);
        // Book details are fetched only when a network is available; the result lands in
        // mBookDetail.
        if (Common.isNetworkAvailable(ReadActivity.this)) {
            mBookDetailRequest = new BookDetailRequest().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }


    private void initView() {

        try {
            // 改变屏幕亮度
            changeAppBrightness(getSystemBrightness());
            // 获取屏幕的分辨率
            Display display = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            // Screen size from Display.getSize sets the touch zones and the widget size, while dm
            // sets the page size and bitmaps.
            this.screenWidth = point.x;
            this.screenHeight = point.y;

            mPageWidget = new PageWidget(this, this.screenWidth, this.screenHeight);
            mRlayout = (RelativeLayout) findViewById(R.id.readlayout);
            mRlayout.addView(mPageWidget);
            //绘制内容
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // RGB_565 uses two bytes per pixel, e.g. a 1080x1920 page takes about 4 MB per bitmap.
            mCurrentPageBitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.RGB_565);
            mNextPageBitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.RGB_565);
            mCurrentPageCanvas = new Canvas(mCurrentPageBitmap);
            mNextPageCanvas = new Canvas(mNextPageBitmap);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    //     是否有下一页
    final boolean hasNextPage() {
        return pagefactory.hasNextPage();
    }

    //是否有上一页
    final boolean hasPrePage() {
        return pagefactory.hasPrePage();
    }


    // 自动下一页
    public boolean nextPage() {
        boolean next = true;
        // Programmatic turns curl from the bottom-right corner, 10 px in from each edge.
        mPageWidget.abortAnimation();
        mPageWidget.calcCornerXY(screenWidth - 10, screenHeight - 10);
        pagefactory.onDraw(mCurrentPageCanvas);//当前
        // Only when the factory returns false is the next page painted and a synthetic move fed to
        // the widget, 20 px in from the corner, e.g. (1060, 1900) on a 1080x1920 screen, to start
        // the curl; a true result returns true with no animation.
        if (pagefactory.nextPage() == false) {
            pagefactory.onDraw(mNextPageCanvas);

            mPageWidget.setBitmaps(mCurrentPageBitmap, mNextPageBitmap);
            MotionEvent ev = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, screenWidth - 20, screenHeight - 20, 1);
            mPageWidget.doTouchEvent(ev);
            next = false;
        }
        return next;
    }

    //上一页
    public boolean prePage() {
        // Mirrors nextPage with the factory's prePage and the same corner and synthetic move,
        // returning the factory's result.
        boolean pre = true;
        mPageWidget.abortAnimation();
        mPageWidget.calcCornerXY(screenWidth - 10, screenHeight - 10);
        pagefactory.onDraw(mCurrentPageCanvas);//当前
        if ((pre = pagefactory.prePage()) == false) {
            pagefactory.onDraw(mNextPageCanvas);
            mPageWidget.setBitmaps(mCurrentPageBitmap, mNextPageBitmap);
            MotionEvent ev = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, screenWidth - 20, screenHeight - 20, 1);
            mPageWidget.doTouchEvent(ev);
            pre = false;
        }
        return pre;
    }

    final void dismissPopupWindow() {
        // Cancelling the pending auto-dismiss first keeps a later timer run from closing menus
        // that are opened again.
        if (mPopuTimer != null) {
            mPopuTimer.cancel();
            mPopuTimer.purge();
            mPopuTimer = null;
        }
        this.isPopTB = false;
        if (mPopupWindowTop != null) {
            mPopupWindowTop.dismiss();
        }
        if (mPopBottomWindow != null) {
            mPopBottomWindow.dismiss();
        }
        if (mPopSpeakWindow != null) {
            mPopSpeakWindow.dismiss();
        }
    }

    final void showTopBotomPopupWindow() {
        // The flag is set before showing so the next centre tap closes the menus instead of
        // opening them again.
        this.isPopTB = true;
        showPopupWindowTop();
        showPopupWindowBottom();
    }

    private void showPopupWindowTop() {
        mPopupWindowTop.showAtLocation(mRlayout, Gravity.TOP, 0, 0);
    }

    final void showPopupWindowBottom() {
        // initPopWindowState runs every time before the bar is shown, not once at creation.
        mPopBottomWindow.initPopWindowState();
        mPopBottomWindow.showAtLocation(mRlayout, Gravity.BOTTOM, 0, 0);

    }

    final void showPopupWindowMic() {
        mPopSpeakWindow.initPopWindowMic();
        mPopSpeakWindow.showAtLocation(mRlayout, Gravity.BOTTOM, 0, 0);
    }


    private void initPopupWindow() {
        //初始化弹出窗口
        initPopupWindowTOP();
        initPopupWindowBotom();
        initPopupWindowMic();
    }

    //    重新绘制当前页面
    final void freshenView() {

        try {
            // The same page is painted into both canvases, so the widget shows the new font or
            // colours with no turn in progress.
            mPageWidget.abortAnimation();
            pagefactory.onDraw(mCurrentPageCanvas);
            pagefactory.onDraw(mNextPageCanvas);
            mPageWidget.setBitmaps(mCurrentPageBitmap, mNextPageBitmap);
            mPageWidget.postInvalidate();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // onBack uploads the reading time and finishes the activity itself.
        onBack();
    }

    /**
     * 点击返回按钮
     */
    private void onBack() {
        // 记录用户阅读时间
        mReadTime = (bookReadTime / 60);
        // 统计读书时间，上传服务器
        SpUtil.putInt(this, "total_book_time", mReadTime);
        // Reading time is whole minutes, e.g. 119 seconds gives 1 and 59 seconds gives 0; with 0
        // minutes or no network the screen closes at once, otherwise ReadGetMeritValue finishes it
        // after the upload.
        if (Common.isNetworkAvailable(ReadActivity.this) && mReadTime > 0) {
            mReadGetMeritValue = new ReadGetMeritValue().executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            finish();
        }
    }

    /**
     * 初始化底部弹框界面
     */
    private void initPopupWindowBotom() {
        // Each callback from the bottom bar acts on the current pagefactory, which onSizeSetting
        // may have replaced.
        mPopBottomWindow = new PopBottomWindow(this, mBookBean, new PopBottomWindow.IPopBottomListV() {
            @Override
            public void onSizeSetting(int size) {
                //必须重新配置工厂类
                // The factory is rebuilt and the book reopened at the page being read, so the
                // colors must be set again through setBackGround.
                defaultFontSizeContent = size;
                mReadManager.setFontSize(ReadActivity.this, defaultFontSizeContent);
                // The position is taken from the old factory before it is replaced, so the new one
                // opens at the same offsets.
                position = pagefactory.getPosition();
                pagefactory = new MyBookPageFactory(ReadActivity.this, dm.widthPixels, dm.heightPixels, defaultFontSizeContent);
                setBackGround(mBackgroundTag);
                try {
                    pagefactory.openBook(mBookPath, position);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                freshenView();
            }

            @Override
            public void setBackground(int tag) {
                // Saved so the next open uses the same one.
                mBackgroundTag = tag;
                setBackGround(mBackgroundTag);
                freshenView();
                mReadManager.setBackgroundTag(ReadActivity.this, mBackgroundTag);
            }


            @Override
            public void onProgressLisenter(int progress) {
                try {
                    mPageWidget.abortAnimation();
                    // Progress is mapped to a buffer offset by the factory; openFirstPage passes
                    // 0, which jumps to the start.
                    pagefactory.setM_mbBufPos(pagefactory.getPercentPos(progress));
                    pagefactory.onDraw(mCurrentPageCanvas);
                    // Both sides get the current bitmap so no turn is left pending after the jump.
                    mPageWidget.setBitmaps(mCurrentPageBitmap, mCurrentPageBitmap);
                    mPageWidget.postInvalidate();
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }

            @Override
            public void onSpeakLisenter() {
                // Menus close and the speech panel opens, then a new synthesizer is built because
                // earlier stop paths may have destroyed the old one, and the text of the current
                // page is spoken with mTtsListener reporting completion.
                dismissPopupWindow();
                showPopupWindowMic();
                initMic();
                mTts.startSpeaking(pagefactory.getPageText(), mTtsListener);
            }

            @Override
            public void swtichDayNight(boolean isNightDay) {
                // Night: light text on the dark night background; day: the saved background.
                if (isNightDay) {
                    pagefactory.setTextColor(getResources().getColor(R.color.text_background1));
                    pagefactory.setBgColor(getResources().getColor(R.color.text_night_bg), false);
                } else {
                    setBackGround(mBackgroundTag);
                }
                freshenView();
            }

            @Override
            public void openFirstPage() {
                // Reuses the progress jump with 0 rather than paging back step by step.
                onProgressLisenter(0);
            }

            @Override
            public void openPrepage() {
                prePage();
            }

            @Override
            public void openNextpage() {
                nextPage();
            }

            @Override
            public int getCurrentPersent() {
                // The percentage is truncated, so 42.9 becomes 42.
                return (int) pagefactory.getPersent();
            }

            @Override
            public boolean showPrePage() {
                return hasPrePage();
            }

            @Override
            public boolean showNextPage() {
                return hasNextPage();
            }

            @Override
            public void onBrightSetting(int bright) {
                // Passed straight to changeAppBrightness, so -1 returns to system brightness and
                // other values are read on a 0 to 255 scale.
                changeAppBrightness(bright);
            }
        });
    }

    /**
     * 底层设置背景
     *
     * @param bgTag
     */
    final void setBackGround(int bgTag) {
        // Day colouring: text uses text_day_color, and each tag picks the same background as in
        // initConfig; an unknown tag changes neither colours nor mBackgroundTag.
        switch (bgTag) {
            case 1:
                pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background1), false);
                mBackgroundTag = 1;
                break;
            case 2:
                pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                pagefactory.setBgColor(R.drawable.book_text_background, true);
                mBackgroundTag = 2;
                break;
            case 3:
                pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background3), false);
                mBackgroundTag = 3;
                break;
            case 4:
                pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background4), false);
                mBackgroundTag = 4;
                break;
        }
    }

    /**
     * 创建mic连接
     */
    private void initPopupWindowMic() {
        // The speech panel changes the live synthesizer; speed and voice go to mTts directly and
        // are not written to ReadManager here.
        mPopSpeakWindow = new PopSpeakWindow(this, mBookBean, new PopSpeakWindow.IPopSpeanListV() {
            @Override
            public void exitSpeak() {
                // 停止合成
                mTts.stopSpeaking();
                // 退出时释放连接
                mTts.destroy();
                dismissPopupWindow();
            }

            @Override
            public void chooseSpeaker(int type) {
                // type indexes the voice values array loaded in initMic.
                voicer = mCloudVoicersValue[type];
                mTts.setParameter("voice_name", voicer);
            }

            @Override
            public void setSpeed(int speed) {
                // Speed is passed to the engine as a decimal string, as initMic does with "50".
                mTts.setParameter("speed", String.valueOf(speed));
            }

            @Override
            public void setReadTimeCutDown(int time) {
                // 0 cancels the sleep timer, any other value restarts it with that many minutes.
                startTimeCountDown(time);
            }
        });
    }

    /**
     * 初始化顶部弹框界面
     */
    private void initPopupWindowTOP() {
        // The top menu's back action runs the same onBack as the system back key, so reading time
        // is uploaded either way.
        mPopupWindowTop = new PopTopWindow(this, mBookBean, new PopTopWindow.IPopTopMenuListV() {
            @Override
            public void onBack() {
                ReadActivity.this.onBack();

            }

            @Override
            public void removeOrAddStore(BookBean bookBean) {
                // A book already on the shelf (isInTemple == 1) is removed through case 3,
                // otherwise it is added through case 2.
                onPopWindowState(bookBean.getIsInTemple() == 1 ? 3 : 2);
            }

            @Override
            public void shareBook(BookBean bookBean) {
                new ShareManage().showShareDialogDynamicNew(ReadActivity.this, DynamicsConstant.shareBook(ReadActivity.this, bookBean),
                        bookBean.getScriptureBookId(), bookBean.getTitle(), new ShareManageAbstr() {
                        });
            }

            public void onPopWindowState(int tag) {

                // Case 1 only prepares the speech panel; cases 2 and 3 go to the presenter, whose
                // result arrives in addToStoreState or deleteState.
                switch (tag) {
                    case 1:
                        mPopSpeakWindow.initPopWindowMic();
                        break;
                    case 2:
                        // Adding to the store needs a logged-in user (nothing saves a user token);
                        // removing does not check it.
                        if (!UserInfo.isLogin()) {
                            showToast(getString(R.string.login_first));

                        } else {
                            mBookBean.setIsInTemple(1);
                            mBookStorePresenter.addBookToStore(mBookBean);
                        }

                        break;
                    case 3:
                        // Removal is sent without a login check, and isInTemple is cleared only
                        // when deleteState reports success.
                        mBookStorePresenter.deleteBookFromStore(mBookBean);
                        break;
                }
            }
        });
    }

    @Override
    public void deleteState(BookBean book, boolean success, String msg) {

        try {
            // On success the top menu shows the book as not saved and the local flag is cleared;
            // on failure the server message is shown as is.
            if (success) {
                if (mPopupWindowTop != null) {
                    mPopupWindowTop.unSaveBookState();
                }
                showToast(getString(R.string.book_delete_from_store));
                mBookBean.setIsInTemple(0);
            } else {
                showToast(msg);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void addToStoreState(BookBean book, boolean success, String msg) {

        try {
            // On failure an empty server message falls back to the generic join_error text.
            if (success) {
                if (mPopupWindowTop != null) {
                    mPopupWindowTop.saveBookState();
                }
                mBookBean.setIsInTemple(1);
                showToast(getString(R.string.book_add_store_success));
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                } else {
                    showToast(getString(R.string.join_error));
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    /**
     * 存储当前开始和结束位置
     */
    private void saveReadPosition() {

        // The factory's current offsets become the saved begin and end for this book id, read back
        // by initBook on the next open.
        position = pagefactory.getPosition();
        // ReadManager is fetched again if missing, so saving does not depend on initConfig having
        // set it.
        if (mReadManager == null) {
            mReadManager = ReadManager.getInstance(ReadActivity.this);
        }
        mReadManager.setBeginPosition(this, mBookId, position[0]);
        mReadManager.setEndPosition(this, mBookId, position[1]);
        // Progress is saved as a truncated percent string, e.g. 37.8 is stored as "37%".
        int persent = (int) pagefactory.getPersent();
        mReadManager.setReadBookPersent(this, mBookId, persent + "%");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause keeps the position even when the activity is later killed without
        // onDestroy.
        try {
            //保存当前阅读位置
            saveReadPosition();
            dismissPopupWindow();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the share flow started in shareBook are forwarded to the Umeng share API.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 书本阅读时间计数
     */
    private void readBookConut() {
        // Counts seconds, starting at once and adding 1 every 1000 ms on the Timer's thread until
        // onDestroy cancels it.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                bookReadTime += 1;
            }
        }, 0, 1000);
    }


    @Override
    protected void onDestroy() {
        // Each timer and task is cancelled and cleared so none of them calls back into the
        // finished activity; the tasks are cancelled with interruption allowed.
        super.onDestroy();
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
            }
            if (mPopuTimer != null) {
                mPopuTimer.cancel();
                mPopuTimer.purge();
                mPopuTimer = null;
            }
            if (mAsyncTaskManage != null) {
                mAsyncTaskManage.cancel();
                mAsyncTaskManage = null;
            }

            if (mReadGetMeritValue != null) {
                mReadGetMeritValue.cancel(true);
                mReadGetMeritValue = null;
            }
            if (mUpdateReadsRequest != null) {
                mUpdateReadsRequest.cancel(true);
                mUpdateReadsRequest = null;
            }
            if (mBookDetailRequest != null) {
                mBookDetailRequest.cancel(true);
                mBookDetailRequest = null;
            }
            // The synthesizer is released here even if speech was never started.
            if (null != mTts) {
                mTts.destroy();

            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    /**
     * Set by the auto-page handler and read when speech completes to choose between turning the
     * page and stopping.
     */
    private boolean isSpeakNext = false;

    /**
     * Only completion is handled; the other callbacks are required by the interface and left
     * empty.
     */
    SynthesizerListener mTtsListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onCompleted(SpeechError error) {
            // An error result does nothing, leaving speech and the menus as they are.
            if (error == null) {
                if (isSpeakNext) {
                    // With auto paging on, a page turn that returns true schedules the next
                    // auto-page message in 5000 ms.
                    if (nextPage()) {
                        // 延时跳转
                        if (mHandler != null) {
                            // 括号中的5000代表5000毫秒后启动线程，延时启动
                            mHandler.sendEmptyMessageDelayed(1, 5000);
                        }
                    }
                } else {
                    // Without auto paging, finishing the page stops speech, releases the
                    // synthesizer, closes the menus and clears the sleep timer minutes.
                    if (mTts != null) {
                        cancelSpeak();
                        mCountDownTime = 0;
                    }
                }
            }
        }

        @Override
        public void onEvent(int eventType, int value1, int value2, Bundle obj) {

        }
    };


    public void changeAppBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 hands brightness back to the system; any other value overrides it for this window
        // only.
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            // Values map from 0 to 255 onto 0 to 1, with 0 or less raised to 1 so the screen never
            // goes fully dark, e.g. 0 gives 1/255 and 128 gives about 0.50.
            lp.screenBrightness = (brightness <= 0 ? 1 : brightness) / 255f;
        }
        window.setAttributes(lp);
    }

    /**
     * 获得系统亮度
     *
     * @return
     */
    private int getSystemBrightness() {
        // A failed read leaves 0, which changeAppBrightness turns into its minimum of 1/255.
        int systemBrightness = 0;
        try {
            // The system setting is on a 0 to 255 scale, the same scale changeAppBrightness
            // expects.
            systemBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return systemBrightness;
    }


    /**
     * 更新阅读次数
     */
    class UpdateReadsRequest extends AsyncTask<Void, Void, String> {

        private UpdateReadsRequest() {
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Posts a read-count update for the current book id; the Boolean result is not
                // used and the task always returns null.
                DataHandle<Boolean> dataHandle = new DataHandle(false);
                Boolean result = dataHandle.appCallPost(AppCallPost.UpdateReads(mBookId),
                        new TypeToken<Boolean>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }
    }

    /**
     * 获取书籍详情
     */
    class BookDetailRequest extends AsyncTask<Void, Void, BookDetailBean> {

        private BookDetailRequest() {
        }

        @Override
        protected BookDetailBean doInBackground(Void... params) {
            try {
                // A failed request is reported and null is returned, so onPostExecute keeps any
                // earlier mBookDetail.
                DataHandle<BookDetailBean> dataHandle = new DataHandle(new BookDetailBean());
                BookDetailBean result = dataHandle.appCallPost(AppCallPost.GetBook(mBookId),
                        new TypeToken<BookDetailBean>() {
                        }.getType()).getResult();
                return result;
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(BookDetailBean result) {
            super.onPostExecute(result);
            try {
                // onPostExecute runs on the UI thread, so mBookDetail is only written there.
                if (result != null) {
                    mBookDetail = result;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    class ReadGetMeritValue extends AsyncTask<Void, Void, DtoMeritResult> {

        /**
         * Shown in onPreExecute and dismissed in onPostExecute before the activity finishes.
         */
        private GCDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The loading dialog covers the screen while the reading minutes are uploaded.
                mLoadingDialog = new DialogManage().showLoadingDialog(ReadActivity.this);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

        @Override
        protected DtoMeritResult doInBackground(Void... params) {
            try {
                // Sends the whole minutes computed in onBack; any failure is reported and yields
                // null.
                DataHandle<DtoMeritResult> dataHandle = new DataHandle(new DtoMeritResult());
                DtoMeritResult result = dataHandle.appCallPost(AppCallPost.ReadGetMeritValue(mReadTime),
                        new TypeToken<DtoMeritResult>() {
                        }.getType()).getResult();
                return result;
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoMeritResult result) {
            super.onPostExecute(result);
            try {
                // The merit value is stored only when the server replied; the dialog is closed and
                // the activity finished either way.
                if (result != null) {
                    SpUtil.putInt(ReadActivity.this, "total_book_meritvalue", result.getMeritValue());
                }
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismissCancel();
                }
                // This is where the back action ends when an upload was started, since onBack does
                // not finish in that case.
                finish();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
