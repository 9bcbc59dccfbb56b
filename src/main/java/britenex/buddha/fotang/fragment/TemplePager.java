/*
 * Builds and drives one page of the temple screen. The constructor inflates the layout, wires the
 * tribute slots (XIANG, HUA and GUO), decodes the slot bitmaps, picks the buddha image and
 * restores any tribute still running from the local database. Tapping a slot opens the activity's
 * tribute picker through the adapter. Once bindTributeListener has been called, a picked item goes
 * through commitTribute, which records it locally, schedules a MyTimerTask to empty the slot when
 * its minutes run out, and starts two background tasks that report to the server. The DAOs, date
 * format and slot bitmaps are static, so all pages share them. The xiangLit, huaLit and guoLit
 * flags are set by recording or restoring, cleared by the timer task, and while set a tap shows
 * the remaining time instead of the picker.
 */
package britenex.buddha.fotang.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.db.CommitTributeBeanDao;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.CommitTributeBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.adapter.FoTangTributeAdapter;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.fotang.interf.IFotangCustomV;
import britenex.buddha.fotang.presenter.FoTangCustomPresenter;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * The IFotangCustomV callbacks are implemented as empty methods, so presenter results have no
 * effect on this page.
 */
public class TemplePager implements IFotangCustomV {
    /**
     * The type constants serve as indices into tributeImageIds, as the adapter's selected
     * position, and as the values compared with TributeBean.getTributeTypeId().
     */
    static final int XIANG_TYPE = 1;
    static final int HUA_TYPE = 4;
    static final int GUO_TYPE = 3;
    /**
     * Shared by every page and created lazily in initBuddha or showTributeInfo, so it is null
     * until the first page has been constructed.
     */
    static TributeDateBaseDao tributeDateDao;
    /**
     * Formats the start and end strings stored in TributeDate and CommitTributeBean rows, as
     * seconds-precision local times.
     */
    static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Indexed by type constant, giving the empty-slot image that MyTimerTask puts back. For
     * example, tributeImageIds[HUA_TYPE] is index 4, xiuxing_huaping_2. Indices 0 and 2 hold 0
     * because no type uses them.
     */
    static int[] tributeImageIds = {
            0, R.drawable.xiuxing_xiang, 0, R.drawable.xiuxing_fruit_panzi, R.drawable.xiuxing_huaping_2
    };
    /**
     * Supplied by the caller. Expiry tasks for recorded and restored tributes are scheduled on it.
     */
    private Timer timer;
    TempleActivity activity;
    FoTangTributeAdapter tributeAdapter;
    /**
     * recordTribute changes this bean, storing the tribute id and start time of each slot it
     * fills.
     */
    GDBuddhaBean buddhaBean;
    ImageView xiangImage, huaRightImage, panziLeftImage, panziRightImage,
            xiangSmoke, buddhaImage, circleImage, guangRotate, guangRotate2;
    RelativeLayout containerLayout, circleLayout;
    FrameLayout rootLayout;
    /**
     * Taken from the activity rather than from this page's layout, so the picker's visibility is
     * changed on the activity's view.
     */
    View recyclerView;
    private GCDialog gcDialog;
    private GDBuddhaDao gdBuddhaDao;
    /**
     * Passed as the unit argument to DateUtil.isDiffAtLeast, together with a fixed threshold of 3,
     * in isBuddhaExpired.
     */
    private int timeUnit = 1;
    /**
     * Built from the hh_mm string resource. It formats only the end time shown in the tribute info
     * dialog.
     */
    private SimpleDateFormat timeFormat;
    private CapitalPayPresenter capitalPayPresenter;
    @Bind(R.id.fo_tang_huixiang)
    ImageView mHuiXiangBtn;
    @Bind(R.id.fo_tang_chanhui)
    ImageView mChanHuiBtn;
    /**
     * Index of this page. It is sent with the code-308 event when the user confirms the buddha
     * dialog.
     */
    int position = 0;
    TextView knowTextView;
    Dialog tributeDialog;
    private View fragmentView;
    private Context context;
    private FoTangCustomPresenter presenter;
    /**
     * A flag is true while its slot holds an active tribute. The slot's click case then opens the
     * info dialog, and MyTimerTask sets the flag back to false.
     */
    boolean xiangLit = false, huaLit = false, guoLit = false;
    TextView dialogContent;
    private Resources resources;

    ImageView huaLeftImage;
    /**
     * Decoded once in loadBitmaps and reused by every later page, because the null check there
     * skips decoding.
     */
    static Bitmap xiangBitmap, vaseBitmap, panziBitmap;

    /**
     * Set only by initBuddha. When true, slot taps show the default dialog instead of the picker,
     * and the constructor skips the flame and smoke animations.
     */
    boolean isDefaultBuddha = false;
    private RelativeLayout relativeLayout;

    /**
     * Serves the slots, the root layout, the buddha image and the dialog's button. No case runs
     * while activity.isOperationVisible() is false; a tip dialog appears instead, and this also
     * applies to the dialog's button.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!activity.isOperationVisible()) {
                new TipDialog(activity, activity.getString(R.string.common_tip_title),
                        activity.getString(R.string.fotang_start_lifo_tip), activity.getString(R.string.know)).show();
                return;
            }
            switch (v.getId()) {
                // Each slot case follows the same steps: notify the activity, stop at the default
                // dialog for a default buddha, show the remaining time if the slot is lit, or else
                // toggle the picker. For example, a first tap on a GUO plate opens
                // tributeListThree, and a second tap while that list is showing hides it.
                case R.id.fotang_panzi_left:
                case R.id.fo_tang_panzi_right:
                    // Runs before the default-buddha check, so the activity is notified even when
                    // the tap then only opens the default dialog.
                    activity.onCustomChanged();
                    if (isDefaultBuddha) {
                        showDefaultDialog();
                        break;
                    }
                    if (guoLit) {
                        showTributeInfo(GUO_TYPE);
                        break;
                    } else {
                        if (Utils.hasVisibleItems(recyclerView, tributeAdapter) && tributeAdapter.getSelectedPosition() == GUO_TYPE) {
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            tributeAdapter.setSelectedPosition(GUO_TYPE);
                            tributeAdapter.setTributes(TempleActivity.tributeListThree);
                            tributeAdapter.bindImages(GUO_TYPE, panziLeftImage, panziRightImage);
                        }
                    }
                    break;
                // Same toggle as the GUO case, but with tributeListOne, and both HUA images are
                // bound so that a pick fills the pair.
                case R.id.fo_tang_huaping_right:
                case R.id.fo_tang_huaping_left:
                    activity.onCustomChanged();
                    if (isDefaultBuddha) {
                        showDefaultDialog();
                        break;
                    }
                    if (huaLit) {
                        showTributeInfo(HUA_TYPE);
                    } else {
                        if (Utils.hasVisibleItems(recyclerView, tributeAdapter) && tributeAdapter.getSelectedPosition() == HUA_TYPE) {
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            tributeAdapter.setSelectedPosition(HUA_TYPE);
                            tributeAdapter.setTributes(TempleActivity.tributeListOne);
                            tributeAdapter.bindImages(HUA_TYPE, huaLeftImage, huaRightImage);
                        }
                    }
                    break;
                // Same toggle for the single XIANG image, fed from tributeListFour.
                case R.id.fo_tang_xiang:
                    activity.onCustomChanged();
                    if (isDefaultBuddha) {
                        showDefaultDialog();
                        break;
                    }
                    if (xiangLit) {
                        showTributeInfo(XIANG_TYPE);
                    } else {
                        if (Utils.hasVisibleItems(recyclerView, tributeAdapter) && tributeAdapter.getSelectedPosition() == XIANG_TYPE) {
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            tributeAdapter.setTributes(TempleActivity.tributeListFour);
                            tributeAdapter.setSelectedPosition(XIANG_TYPE);
                            tributeAdapter.bindImages(XIANG_TYPE, xiangImage);
                        }
                    }
                    break;
                // Tapping the buddha offers to send it off, so that another can take its place.
                case R.id.fo_tang_foxiang:
                    showConfirmDialog();
                    break;
                // A tap on empty background clears the picker's list and hides it.
                case R.id.fo_tang_root_layout:
                    tributeAdapter.setTributes(new ArrayList<>());
                    activity.hideRecycler();
                    break;
                // The info dialog's button. The dialog is built lazily in initDialog, so it may
                // not exist yet.
                case R.id.dialog_tv_know:
                    if (tributeDialog != null) {
                        tributeDialog.dismiss();
                    }
                    break;
            }
        }
    };
    /**
     * Returns false so that touches are never consumed and clicks always go through. It replaces
     * the pixel test on slots that hold a tribute, so taps reach the info dialog.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
        }
    };

    /**
     * The context must be a TempleActivity because it is cast directly. The order matters: views
     * are looked up first, loadBitmaps must come before initBuddha because resetImages wraps
     * xiangBitmap, and isDefaultBuddha is only known once initBuddha has run.
     */
    public TemplePager(Context context, GDBuddhaBean buddhaBean, Timer timer, FoTangTributeAdapter tributeAdapter, int position,
                       FoTangCustomPresenter presenter) {
        this.context = context;
        this.activity = (TempleActivity) context;
        this.buddhaBean = buddhaBean;
        this.tributeAdapter = tributeAdapter;
        this.timer = timer;
        this.position = position;
        this.presenter = presenter;
        this.timeFormat = new SimpleDateFormat(context.getString(R.string.hh_mm), Locale.getDefault());
        initData();

        // Inflated without a parent. The caller attaches the view returned by getView().
        View fragmentView = View.inflate(context, R.layout.fragment_fotang_common_home, null);
        leftFlame = (ImageView) fragmentView.findViewById(R.id.fo_tang_light_left_flame);
        rightFlame = (ImageView) fragmentView.findViewById(R.id.fo_tang_light_right_flame);
        xiangSmoke = (ImageView) fragmentView.findViewById(R.id.fo_tang_xiang_smoke);
        guangRotate = (ImageView) fragmentView.findViewById(R.id.fo_tang_guang_rotate);
        guangRotate2 = (ImageView) fragmentView.findViewById(R.id.fo_tang_guang_rotate_2);
        circleImage = (ImageView) fragmentView.findViewById(R.id.fo_tang_circle_image);
        buddhaImage = (ImageView) fragmentView.findViewById(R.id.fo_tang_foxiang);
        circleLayout = (RelativeLayout) fragmentView.findViewById(R.id.fo_tang_circle_layout);
        recyclerView = activity.recyclerView;
        xiangImage = (ImageView) fragmentView.findViewById(R.id.fo_tang_xiang);
        huaRightImage = (ImageView) fragmentView.findViewById(R.id.fo_tang_huaping_right);
        huaLeftImage = (ImageView) fragmentView.findViewById(R.id.fo_tang_huaping_left);
        panziLeftImage = (ImageView) fragmentView.findViewById(R.id.fotang_panzi_left);
        panziRightImage = (ImageView) fragmentView.findViewById(R.id.fo_tang_panzi_right);
        containerLayout = (RelativeLayout) fragmentView.findViewById(R.id.fo_tang_container_layout);
        rootLayout = (FrameLayout) fragmentView.findViewById(R.id.fo_tang_root_layout);
        // These two fields are annotated for binding but are set here by hand from the inflated
        // layout.
        mHuiXiangBtn = (ImageView) fragmentView.findViewById(R.id.fo_tang_huixiang);
        mChanHuiBtn = (ImageView) fragmentView.findViewById(R.id.fo_tang_chanhui);
        this.fragmentView = fragmentView;

        bindClickListeners();
        loadBitmaps();
        initBuddha();
        // Pages showing a default buddha keep the flames and smoke still.
        if (!isDefaultBuddha) {
            startAnimations();
        }
    }

    ImageView leftFlame, rightFlame;

    private void initData() {

    }

    /**
     * BitmapFactory压缩图片
     */
    private void loadBitmaps() {
        // Only xiangBitmap is checked, so all three bitmaps are decoded together, once per
        // process. The requested sizes are given in dp: 115 by 115, 100 by 177, and 100 by 89.
        if (xiangBitmap == null) {
            xiangBitmap = BitmapUtil.decodeSampledBitmap(context.getResources(), tributeImageIds[XIANG_TYPE], Utils.dpToPx(context, 115.0F), Utils.dpToPx(context, 115.0F));
            vaseBitmap = BitmapUtil.decodeSampledBitmap(context.getResources(), tributeImageIds[HUA_TYPE], Utils.dpToPx(context, 100.0F), Utils.dpToPx(context, 177.0F));
            panziBitmap = BitmapUtil.decodeSampledBitmap(context.getResources(), tributeImageIds[GUO_TYPE], Utils.dpToPx(context, 100.0F), Utils.dpToPx(context, 89.0F));
        }
    }

    /**
     * Returns the root built in the constructor. The result is non-null once construction is
     * complete.
     */
    public View getView() {
        return fragmentView;
    }

    /**
     * Installs this page as the adapter's item handler. A pick is committed only when the user is
     * logged in; otherwise the login screen opens and nothing is recorded. Any exception is
     * reported rather than thrown.
     */
    public void bindTributeListener() {
        tributeAdapter.setItemClickListener(new FoTangTributeAdapter.MOtemClickListener() {
            @Override
            public void onTributeClick(TributeBean tributeBean) {
                try {
                    if (UserInfo.isLogin()) {
                        commitTribute(tributeBean);
                    } else {
                        activity.getString(R.string.no_login);
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        });
    }

    /**
     * Maps tribute ids 1 to 7 to their frame arrays. Any other id falls back to the first set; for
     * example, id 9 gets pinganImageIds.
     */
    private int[] getTributeFrames(TributeBean tributeBean) {
        int[] tributeFrames;
        switch (tributeBean.getId()) {
            case 1:
                tributeFrames = FoTangConstants.pinganImageIds;
                break;
            case 2:
                tributeFrames = FoTangConstants.xiaozaiImageIds;
                break;
            case 3:
                tributeFrames = FoTangConstants.zengcaiImageIds;
                break;
            case 4:
                tributeFrames = FoTangConstants.haoyunImageIds;
                break;
            case 5:
                tributeFrames = FoTangConstants.tianshouImageIds;
                break;
            case 6:
                tributeFrames = FoTangConstants.qiuziImageIds;
                break;
            case 7:
                tributeFrames = FoTangConstants.shantanImageIds;
                break;
            default:
                tributeFrames = FoTangConstants.pinganImageIds;
        }
        return tributeFrames;
    }

    /**
     * 播放燃烧动画
     *
     * @param tributeBean
     */
    private void playBurnAnimation(final TributeBean tributeBean) {
        activity.hideRecycler();
        EventBus.getDefault().post(new EventBusMessage(315));
        final AnimationDrawable drawable = new AnimationDrawable();
        final int[] flames = getTributeFrames(tributeBean);
        for (int i = 0; i < flames.length; i++) {
            drawable.addFrame(activity.getResources().getDrawable(flames[i]), 2000);
        }
        xiangImage.setImageDrawable(drawable);
        drawable.start();
        xiangImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawable.stop();
                commitTribute(tributeBean);
                EventBus.getDefault().post(new EventBusMessage(316));
            }
        }, 3500);
    }

    /**
     * Records the tribute locally first (database rows, timer, images), then posts that single
     * tribute on a new cached thread pool. recordTribute separately starts SendTribute for every
     * uncommitted row.
     */
    final void commitTribute(TributeBean tributeBean) {
        recordTribute(tributeBean, tributeBean.getDuration());
        TributePost tributePost = new TributePost();
        tributePost.executeOnExecutor(Executors.newCachedThreadPool(), tributeBean);
    }

    @Override
    public void onLoadFinished(boolean success, BuddhaCustomBean buddhaCustomBean, String msg) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onSaveFinished(boolean success, int savedId, String msg) {

    }

    @Override
    public void onSaveOrdersFinished(boolean success, int orders, String msg) {

    }

    /**
     * Created together with tributeDateDao in initBuddha, so it is null until a page has been
     * constructed.
     */
    private static CommitTributeBeanDao commitTributeDao;

    /**
     * 供奉记录
     *
     * @param tributeBean
     * @param minutes
     */
    private void recordTribute(TributeBean tributeBean, int minutes) {
        try {
            List<ImageView> imageViews = tributeAdapter.getImageViews();
            Date now = new Date();
            String strBeginTime = dateTimeFormat.format(now);
            String strEndTime = dateTimeFormat.format(new Date(now.getTime() + (minutes * 60 * 1000)));
            // The row is keyed by tribute type and buddha name. restoreTribute, showTributeInfo
            // and MyTimerTask all look it up by that pair.
            TributeDate tributeDate = new TributeDate(tributeBean.getName(), "",
                    tributeBean.getId(), dateTimeFormat.format(new Date()), tributeBean.getTributeTypeId(), buddhaBean.getName());
            tributeDate.setBuddhaId(buddhaBean.getBuddhaId());
            tributeDate.setDuration(tributeBean.getDuration());
            tributeDateDao.saveDate(tributeDate);
            CommitTributeBean commitTributeBean = new CommitTributeBean();
            commitTributeBean.setBuddhaId(buddhaBean.getBuddhaId());
            commitTributeBean.setStartTime(strBeginTime);
            commitTributeBean.setEndTime(strEndTime);
            commitTributeBean.setTributeId(tributeBean.getId());
            // Marked as uncommitted so that SendTribute will pick it up and upload it.
            commitTributeBean.setIsCommitDataToServer(false);
            commitTributeDao.addBean(commitTributeBean);
            // Schedules the slot's expiry after the tribute's duration, sets the lit flag, and
            // stores the id and start time on the buddha bean. A type id other than the three
            // constants gets no timer and no flag.
            switch (tributeBean.getTributeTypeId()) {
                case XIANG_TYPE:
                    timer.schedule(new MyTimerTask(XIANG_TYPE, xiangImage), tributeBean.getDuration() * 60 * 1000);
                    xiangSmoke.setVisibility(View.VISIBLE);
                    xiangLit = true;
                    buddhaBean.setXiangTributeId(tributeBean.getId());
                    buddhaBean.setXiangInitTime(DateUtil.formatNow(DateUtil.FORMAT_SECOND));
                    break;
                case GUO_TYPE:
                    guoLit = true;
                    timer.schedule(new MyTimerTask(GUO_TYPE, panziLeftImage, panziRightImage), tributeBean.getDuration() * 60 * 1000);
                    buddhaBean.setGuoTributeId(tributeBean.getId());
                    buddhaBean.setGuoInitTime(DateUtil.formatNow(DateUtil.FORMAT_SECOND));
                    break;
                case HUA_TYPE:
                    huaLit = true;
                    timer.schedule(new MyTimerTask(HUA_TYPE, huaLeftImage, huaRightImage), tributeBean.getDuration() * 60 * 1000);
                    buddhaBean.setHuaTributeId(tributeBean.getId());
                    buddhaBean.setHuaInitTime(DateUtil.formatNow(DateUtil.FORMAT_SECOND));
                    break;
            }

            // These are the views the click handler gave to bindImages, so the picked tribute's
            // image appears in the slot that was tapped.
            for (ImageView imageView : imageViews) {
                Utils.setFoTangImage(tributeBean.getId(), imageView);
                imageView.setOnTouchListener(touchListener);
            }
            // Uploads every uncommitted row, including the one just added. It then clears the
            // picker and posts event 304.
            SendTribute sendTribute = new SendTribute();
            sendTribute.execute();
            tributeAdapter.setTributes(new ArrayList<>());
            activity.hideRecycler();
            EventBus.getDefault().post(new EventBusMessage(304));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Runs on the Timer's thread and posts its work to the UI thread, because it changes views. It
     * deletes the type's row for this buddha, puts back the empty-slot image, and clears the
     * matching flag; the XIANG type also hides the smoke.
     */
    class MyTimerTask extends TimerTask {
        List<ImageView> views = new ArrayList<>();
        int tributeType;

        /**
         * The varargs views are copied into a list. One view is passed for XIANG and two for HUA
         * and GUO.
         */
        public MyTimerTask(int tributeType, ImageView... views) {
            for (ImageView imageView : views) {
                this.views.add(imageView);
            }
            this.tributeType = tributeType;
        }

        @Override
        public void run() {
            try {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tributeDateDao.deleteByTypeAndFoxiang(tributeType, buddhaBean.getName());
                        for (ImageView imageView : views) {
                            imageView.setImageResource(tributeImageIds[tributeType]);
                        }
                        if (XIANG_TYPE == tributeType) {
                            xiangSmoke.setVisibility(View.INVISIBLE);
                            xiangLit = false;
                        } else if (HUA_TYPE == tributeType) {
                            huaLit = false;
                        } else if (GUO_TYPE == tributeType) {
                            guoLit = false;
                        }
                    }
                });
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Puts back the empty-slot images. Only the XIANG image gets the pixel-test touch listener
     * here, which reads xiangBitmap and so needs loadBitmaps to have run.
     */
    private void resetImages() {
        huaLeftImage.setImageResource(R.drawable.flower_bg);
        huaRightImage.setImageResource(R.drawable.flower_bg);
        panziLeftImage.setImageResource(R.drawable.fruit_bg);
        panziRightImage.setImageResource(R.drawable.fruit_bg);
        xiangImage.setImageResource(R.drawable.candler_bg);
        xiangImage.setOnTouchListener(new MOnTouchListener(xiangBitmap, XIANG_TYPE));
        xiangSmoke.setVisibility(View.INVISIBLE);
    }

    /**
     * A buddha id of 0 shows the default image, sets isDefaultBuddha, and restores nothing.
     * Otherwise the image comes from FoTangConstants.buddhaImageIds, indexed first by id and then
     * by type (the custom fields for custom buddhas, so id 5 with type 1 gives
     * buddhaImageIds[5][1]), or from a file path. The three slots are then restored from the
     * database.
     */
    private void initBuddha() {
        try {
            if (tributeDateDao == null) {
                tributeDateDao = new TributeDateBaseDao(context);
                commitTributeDao = new CommitTributeBeanDao(context);
            }
            if (gdBuddhaDao == null) {
                gdBuddhaDao = new GDBuddhaDao(context);
            }
            resetImages();
            if (buddhaBean.getBuddhaId() != 0) {
                if (buddhaBean.isCustom()) {
                    if (TextUtils.isEmpty(buddhaBean.getBuddhaPath())) {
                        // A custom buddha with no path and a custom id of 0 uses the default image
                        // and is treated as a default buddha, yet its slots are still restored
                        // below.
                        if (buddhaBean.getBuddhaCustomId() != 0) {
                            Bitmap buddhaBitmap = BitmapFactory.decodeResource(context.getResources(), FoTangConstants.buddhaImageIds[buddhaBean.getBuddhaCustomId()][buddhaBean.getBuddhaCustomType()]);
                            buddhaImage.setImageBitmap(buddhaBitmap);
                            buddhaImage.setOnClickListener(clickListener);
                            buddhaImage.setOnTouchListener(new MOnTouchListener(buddhaBitmap, 0));
                            isDefaultBuddha = false;
                        } else {
                            Bitmap buddhaBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.xiuxing_foxiang_default_gd);
                            buddhaImage.setImageBitmap(buddhaBitmap);
                            buddhaImage.setOnClickListener(clickListener);
                            buddhaImage.setOnTouchListener(new MOnTouchListener(buddhaBitmap, 0));
                            isDefaultBuddha = true;
                        }

                    } else {
                        // The file branch sets no click or touch listener on the buddha image, so
                        // tapping it does not open the send-off dialog.
                        buddhaImage.setImageBitmap(BitmapFactory.decodeFile(buddhaBean.getBuddhaPath()));
                        isDefaultBuddha = false;
                    }

                } else {
                    Bitmap buddhaBitmap = BitmapFactory.decodeResource(context.getResources(), FoTangConstants.buddhaImageIds[buddhaBean.getBuddhaId()][buddhaBean.getBuddhaType()]);
                    buddhaImage.setImageBitmap(buddhaBitmap);
                    buddhaImage.setOnClickListener(clickListener);
                    buddhaImage.setOnTouchListener(new MOnTouchListener(buddhaBitmap, 0));
                    isDefaultBuddha = false;
                }
                restoreTribute(XIANG_TYPE);
                restoreTribute(HUA_TYPE);
                restoreTribute(GUO_TYPE);
            } else {
                buddhaImage.setOnClickListener(clickListener);
                Bitmap buddhaBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.xiuxing_foxiang_default_gd);
                buddhaImage.setImageBitmap(buddhaBitmap);
                buddhaImage.setOnTouchListener(new MOnTouchListener(buddhaBitmap, 0));
                isDefaultBuddha = true;
            }
            // The circle is hidden for default buddhas and shown for all others.
            circleLayout.setVisibility(isDefaultBuddha ? View.INVISIBLE : View.VISIBLE);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * The buddha image is not wired here; initBuddha sets its listeners, depending on where the
     * image came from.
     */
    private void bindClickListeners() {
        huaLeftImage.setOnClickListener(clickListener);
        huaRightImage.setOnClickListener(clickListener);
        panziLeftImage.setOnClickListener(clickListener);
        panziRightImage.setOnClickListener(clickListener);
        xiangImage.setOnClickListener(clickListener);
        rootLayout.setOnClickListener(clickListener);
    }

    /**
     * onReady is called last, after the flames and smoke have started.
     */
    private void startAnimations() {
        startLightAnimation(leftFlame);
        startLightAnimation(rightFlame);
        startSmokeAnimation();
        onReady();
    }

    /**
     * Resets each slot to its empty image through Utils.restartAnimation.
     */
    public void setStaticImages() {
        Utils.restartAnimation(huaLeftImage, R.drawable.flower_bg);
        Utils.restartAnimation(huaRightImage, R.drawable.flower_bg);
        Utils.restartAnimation(panziLeftImage, R.drawable.fruit_bg);
        Utils.restartAnimation(panziRightImage, R.drawable.fruit_bg);
        Utils.restartAnimation(xiangImage, R.drawable.candler_bg);
    }

    public void onReady() {

    }

    /**
     * A missing create time counts as expired. Otherwise the create time is compared with now,
     * using timeUnit and a threshold of 3.
     */
    private boolean isBuddhaExpired(GDBuddhaBean buddhaBean) {
        if (TextUtils.isEmpty(buddhaBean.getCreateTime())) {
            return true;
        } else {
            return DateUtil.isDiffAtLeast(buddhaBean.getCreateTime(),
                    DateUtil.formatNow(DateUtil.FORMAT_SECOND), timeUnit, DateUtil.FORMAT_SECOND, 3);
        }
    }

    /**
     * The background resource must be an animation list, because getBackground() is cast to
     * AnimationDrawable.
     */
    private void startLightAnimation(ImageView imageView) {
        imageView.setBackgroundResource(R.drawable.animation_fotang_light);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    private void startSmokeAnimation() {
        xiangSmoke.setBackgroundResource(R.drawable.smoke_move);
        AnimationDrawable animationDrawable = (AnimationDrawable) xiangSmoke.getBackground();
        animationDrawable.start();
    }

    /**
     * Hit-tests against the bitmap, treating view coordinates as bitmap pixels. It matches what is
     * drawn only when the view shows the bitmap at its own pixel size.
     */
    private class MOnTouchListener implements View.OnTouchListener {
        private Bitmap bitmap;
        private int mode;

        private MOnTouchListener(Bitmap bitmap, int mode) {
            this.bitmap = bitmap;
            this.mode = mode;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            try {
                // Transparent pixels consume the touch
                if (bitmap.getPixel((int) motionEvent.getX(), (int) motionEvent.getY()) == 0) {
                    if (mode == GUO_TYPE) {
                        huaLeftImage.onTouchEvent(motionEvent);
                    }
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Only confirming posts event 308 with this page's position. Cancel does nothing.
     */
    private void showConfirmDialog() {
        try {
            ConfirmDialog dialog = new ConfirmDialog(activity,
                    activity.getString(R.string.common_tip_title), activity.getString(R.string.quereng_song_shen) + "?",
                    activity.getString(R.string.cancel),
                    activity.getString(R.string.confirm));
            dialog.setListener(new ConfirmClicklistener() {
                @Override
                public void onClick(boolean confirmed) {
                    if (confirmed) {
                        EventBus.getDefault().post(new EventBusMessage(308, Integer.valueOf(position)));
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Restores a slot only if its row exists and its duration has not yet run out. It then shows
     * the tribute image, makes touches pass through, schedules expiry for the remaining
     * milliseconds, and sets the flag. Expired rows are left in the database here.
     */
    public void restoreTribute(int tributeType) {
        try {
            TributeDate tributeDate = tributeDateDao.findByTypeAndFoxiang(tributeType, buddhaBean.getName());
            if (tributeDate != null) {
                int duration = tributeDate.getDuration();
                if (!DateUtil.isOlderThanMinutes(tributeDate.getTime(), duration)) {
                    switch (tributeType) {
                        case XIANG_TYPE:
                            Utils.setFoTangImage(tributeDate.getTributeId(), xiangImage);
                            xiangImage.setOnTouchListener(touchListener);
                            xiangSmoke.setVisibility(View.VISIBLE);
                            // The timer task is given the row's stored type id, not the
                            // tributeType argument.
                            timer.schedule(new MyTimerTask(tributeDate.getTributeTypeId(), xiangImage), DateUtil.getRemainingMillis(tributeDate.getTime(), duration));
                            xiangLit = true;
                            break;
                        case HUA_TYPE:
                            Utils.setFoTangImage(tributeDate.getTributeId(), huaLeftImage);
                            Utils.setFoTangImage(tributeDate.getTributeId(), huaRightImage);
                            huaLeftImage.setOnTouchListener(touchListener);
                            huaRightImage.setOnTouchListener(touchListener);
                            timer.schedule(new MyTimerTask(tributeDate.getTributeTypeId(), huaLeftImage, huaRightImage), DateUtil.getRemainingMillis(tributeDate.getTime(), duration));
                            huaLit = true;
                            break;
                        case GUO_TYPE:
                            Utils.setFoTangImage(tributeDate.getTributeId(), panziLeftImage);
                            Utils.setFoTangImage(tributeDate.getTributeId(), panziRightImage);
                            panziLeftImage.setOnTouchListener(touchListener);
                            panziRightImage.setOnTouchListener(touchListener);
                            timer.schedule(new MyTimerTask(tributeDate.getTributeTypeId(), panziLeftImage, panziRightImage), DateUtil.getRemainingMillis(tributeDate.getTime(), duration));
                            guoLit = true;
                            break;
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * initDialog must run first because it assigns dialogContent and resources.
     */
    final void showDefaultDialog() {
        initDialog();
        dialogContent.setText(resources.getString(R.string.diaglog_fotang_default));
        tributeDialog.show();
    }

    /**
     * Elapsed minutes give both halves of the message. For example, a 60-minute tribute started 25
     * minutes ago shows 25 minutes tributed, 35 remaining, and an end time of now plus 35 minutes
     * in hh_mm form. No dialog appears when no row is found.
     */
    private void showTributeInfo(int tributeType) {
        initDialog();
        if (tributeDateDao == null) {
            tributeDateDao = new TributeDateBaseDao(context);
        }
        TributeDate tributeDate = tributeDateDao.findByTypeAndFoxiang(tributeType, buddhaBean.getName());
        if (tributeDate != null) {
            long offsetMinutes = DateUtil.getMinutesSince(tributeDate.getTime());
            int duration = tributeDate.getDuration();
            String remainTimeText = DateUtil.formatRemainingTime(activity, duration - offsetMinutes);
            // offsetMinutes is a long, so this product is computed in long and cannot overflow
            // int.
            Date endTime = new Date(new Date().getTime() + ((duration - offsetMinutes) * 60 * 1000));
            String endTimeText = timeFormat.format(endTime);
            if (TextUtils.isEmpty(endTimeText)) {
                endTimeText = "";
            }
            String tributedTimeText = DateUtil.formatRemainingTime(activity, offsetMinutes);
            String contentText = resources.getString(R.string.dialog_fotang_tribute_first) + tributeDate.getName() +
                    resources.getString(R.string.dialog_fotang_tribute_second) + tributedTimeText + resources.getString(R.string
                            .dialog_fotang_tribute_three) + remainTimeText + "(" + endTimeText + ")" + resources.getString(R.string.dialog_fotang_tribute_five);
            dialogContent.setText(contentText);
            tributeDialog.show();
        }
    }

    /**
     * Built once per page and reused by later calls. Its button goes through clickListener and so
     * is subject to the isOperationVisible gate.
     */
    public void initDialog() {
        if (tributeDialog == null) {
            tributeDialog = new Dialog(context, R.style.Dialog);
            tributeDialog.setContentView(R.layout.dialog_fotang_tribute);
            knowTextView = (TextView) tributeDialog.findViewById(R.id.dialog_tv_know);
            dialogContent = (TextView) tributeDialog.findViewById(R.id.dialog_tv_content);
            resources = context.getResources();
            knowTextView.setOnClickListener(clickListener);
            tributeDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * When posted, starts containerAnimation on the container layout.
     */
    Runnable animationRunnable = new Runnable() {

        @Override
        public void run() {
            containerLayout.startAnimation(containerAnimation);
        }
    };
    Animation containerAnimation;

    public void clearState() {

    }

    /**
     * Both parameters are ignored; the method only makes the container visible.
     */
    public void showContainer(String text, int position) {
        containerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reports one tribute to the server off the UI thread and shows any merit it earns. An
     * exception leaves the result null, and then nothing is shown.
     */
    class TributePost extends AsyncTask<TributeBean, Void, AppCall> {

        private TributePost() {
        }

        @Override
        protected AppCall doInBackground(TributeBean... args) {
            AppCall appCall = null;
            try {
                TributeBean tributeBean = args[0];
                int tributeId = tributeBean.getId();
                // The reported window is the ten seconds up to now, not the tribute's duration.
                String strBeginTime = DateUtil.formatTime(System.currentTimeMillis() - 10 * 1000, DateUtil.FORMAT_SECOND);
                String strEndTime = DateUtil.formatTime(System.currentTimeMillis(), DateUtil.FORMAT_SECOND);
                appCall = MyPrayPost.PostTribute(buddhaBean.getBuddhaId(), tributeId, strBeginTime, strEndTime, 0);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return appCall;
        }

        @Override
        protected void onPostExecute(AppCall result) {
            showMerit(result);
        }

        /**
         * appCall.Result is written back to JSON with Gson and read again as DtoMeritResult,
         * turning the loosely typed result into that class. A non-zero merit value produces a
         * toast. A null Result shows appCall.Error instead.
         */
        protected void showMerit(AppCall appCall) {
            super.onPostExecute(appCall);
            if (appCall != null) {
                if (appCall.Result != null) {
                    Gson gson = new Gson();
                    String json = gson.toJson(appCall.Result);
                    DtoMeritResult dtoMeritResult = gson.fromJson(json, new TypeToken<DtoMeritResult>() {
                    }.getType());
                    if (dtoMeritResult != null) {
                        if (0 != dtoMeritResult.getMeritValue()) {

                            Toast.makeText(context, context.getString(R.string.get_gongdezhi) + ":" + dtoMeritResult.getMeritValue(), Toast
                                    .LENGTH_SHORT).show();
                        }

                    }
                } else {
                    String error = appCall.Error;
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Uploads every uncommitted row as one JSON array of maps. The rows are deleted only after a
     * successful call, so failed rows stay for a later run.
     */
    public class SendTribute extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            Boolean result = false;
            try {
                List<CommitTributeBean> list = commitTributeDao.getUncommittedBeans();
                // No rows means no request and a false result.
                if (list == null || list.size() <= 0) {
                    return false;
                }
                List<Map<String, Object>> maps = new ArrayList<>();

                for (CommitTributeBean tributeBean : list) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("BeginTime", tributeBean.getStartTime());
                    map.put("EndTime", tributeBean.getEndTime());
                    map.put("TributeId", tributeBean.getTributeId());
                    map.put("BuddhaId", tributeBean.getBuddhaId());
                    map.put("vFalg", 1);
                    maps.add(map);
                }
                String json = Utils.toJson(maps);
                AppCall appCall = TempleHttp.sendTributes(json);
                // Success requires a non-null AppCall whose Error is empty; a null Error counts as
                // failure.
                if (appCall != null && "".equals(appCall.Error)) {
                    commitTributeDao.deleteBeans(list);
                    commitTributeDao.deleteBeans(list);
                    result = true;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            handleResult(result);
        }

        /**
         * Runs on the UI thread after the upload. Only a successful upload makes the activity sync
         * merit.
         */
        protected void handleResult(Boolean result) {
            try {
                if (result && activity != null) {
                    activity.syncMerit();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

    }


}
