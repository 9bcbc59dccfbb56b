/*
 * Shows a wish tree screen: a tag cloud and a self-scrolling list, both fed from the shared static
 * wishList. The list is filled first from the local database and then replaced by the newest
 * wishes fetched in the background. Tapping a tag opens a detail dialog whose bless action posts
 * to the server through PostWishZhuFu and then updates the dialog's count. EventBus messages
 * trigger sharing, a list refresh or the bless animation, and that animation ends by offering to
 * share. Running tasks are kept in fields so onDestroy can cancel them, and onCreate binds the
 * views before initView, initData and the tag listener use them.
 */
package britenex.buddha.lifo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.adapter.WishTagAdapter;
import britenex.buddha.adapter.WishTreeAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.WishTreeDao;
import britenex.buddha.entity.DtoUnLockResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.WishBean;
import britenex.buddha.entity.WishTreeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.interf.CanceledOnTouchOutsideInterf;
import britenex.buddha.lifo.view.BlessingDialog;
import britenex.buddha.lifo.view.WishDetailDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.TimeTaskScroll;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 许愿树
 */

public class WishTreeActivity extends BaseActivity {
    /**
     * Holds the local copy of the latest wishes; it is created in initData and written from
     * GetNewWishing on a background thread.
     */
    private  WishTreeDao wishTreeDao;
    @Bind(R.id.list_view)   ListView listView;//许愿展示列表
    @Bind(R.id.title_name)  TextView tv_title_name;
    @Bind(R.id.tag_cloudview)  TagCloudView mTagCloudView;//云标签控件
    @Bind(R.id.bless_animal_iv) ImageView mBlessAnimalIv;//点赞信鸽
    @Bind(R.id.user_last_bless_tv) TextView mUserLastBlessTv;//用户最后的保佑内容
    @Bind(R.id.status_bar_fix) View mStatusBarView;

    private TimeTaskScroll scrollTask;
    private Timer scrollTimer;
    /**
     * The list is static, so it outlives a single activity instance. initData and GetNewWishing
     * swap the reference, and refreshWishList then hands the current list to a new tag adapter and
     * to the scroller.
     */
    static List<WishTreeBean> wishList = new ArrayList<>();

    private WishDetailDialog detailDialog;
    private DialogManger dialogManger;
    private WishTreeAdapter wishTreeAdapter;
    private WishTagAdapter wishTagAdapter;

    //用户最后的心愿
    private WishBean lastBless;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_tree, false);
        // Binding has to run before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        // Starts EventBusMessage delivery to onEventMainThread; onDestroy unregisters it again.
        EventBus.getDefault().register(this);
        initView();
        initData();
        setTagClickListener();
    }

    /**
     * A logged-in user gets the detail dialog for the tapped tag, and anyone else gets a toast and
     * the login screen. Exceptions are reported and not rethrown, so a failing tap leaves the
     * screen running.
     */
    private  void setTagClickListener(){
        mTagCloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void  onItemClick(ViewGroup parent, View view, int position) {
                try {
                    if (UserInfo.isLogin()) {
                        //显示祝福弹窗
                        selectedIndex = position;
                        showWishDetail(position);
                    } else {
                        showToast(getString(R.string.no_login));
                        ActivityUtil.startActivity(WishTreeActivity.this, LoginActivity.class);
                    }
                } catch (Exception ex) {
                    ExCatch.reportException(ex);
                }

            }
        });
    }

    /**
     * Index of the most recently tapped tag, -1 until a tag is tapped; the tag click listener sets
     * it.
     */
    int selectedIndex = -1;
    /**
     * Opens a WishDetailDialog for wishList at the given position and keeps it in detailDialog, so
     * PostWishZhuFu can later update its bless count.
     */
    final void showWishDetail(final int position) {
        try {
            //显示祝福弹窗

            detailDialog = new WishDetailDialog(this, wishList.get(position), false, position, 0);
            detailDialog.setCallback(new WishDetailDialog.WishCallback() {
                @Override
                public void onAction(int wishId, int kind) {
                // Only kind 1 starts a bless. The task receives the tapped wish's id followed by
                // the id the dialog reports, and runs on a new cached thread pool instead of
                // AsyncTask's default serial executor.
                if (kind == 1){
                    //祝福
                    zhuFuTask = new PostWishZhuFu().executeOnExecutor(Executors.newCachedThreadPool(),
                            new Integer[]{wishList.get(position).getId(), wishId});
                }
                }
            });

            detailDialog.show();
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields. GetWishFromServer and fadeOutLastBless check
        // mUserLastBlessTv for null because they can still run after this point.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (scrollTimer != null){
            // Cancelling the timer stops TimeTaskScroll from driving the list after the screen is
            // gone.
            scrollTimer.cancel();
        }
        super.onDestroy();
        // cancel(true) interrupts the background work, and AsyncTask then skips onPostExecute for
        // the cancelled task.
        if (newWishTask != null) {
            newWishTask.cancel(true);
            newWishTask = null;
        }
        if (pendingTask != null) {
            pendingTask.cancel(true);
            pendingTask = null;
        }
        if (unlockTask != null) {
            unlockTask.cancel(true);
            unlockTask = null;
        }
        if (zhuFuTask != null){
            zhuFuTask.cancel(true);
            zhuFuTask = null;
        }
    }

    //网络请求异步
    private AsyncTask<String, String, List<WishBean>> serverWishTask;
    /**
     * Each field keeps only the most recently started task, so a restart overwrites the reference
     * and only the latest task is cancelled in onDestroy.
     */
    private AsyncTask newWishTask;
    private AsyncTask pendingTask;
    AsyncTask unlockTask;
    AsyncTask<Integer, Void, Integer> zhuFuTask;

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            switch (event.getType()) {
                case 25://分享心愿
                    // Type 25 events must carry an Integer wish id. Any other content type throws
                    // a ClassCastException here, which the catch reports.
                    int wishId = (int) event.getContent();
                    ShareManage shareManage = new ShareManage();
                    shareManage.showShareDialogForItem(this, wishId, new ShareManageAbstr() {
                    });
                    break;
                // Type 80 starts a new GetNewWishing on the default executor, replacing the
                // newWishTask reference.
                case 80:
                    //刷新心愿列表
                    newWishTask = new GetNewWishing().execute("");
                    break;
                case 32:
                    // Type 32 carries the user's own wish id, which the animation passes on so the
                    // share prompt refers to that wish.
                    final int myselfWishId = (Integer) event.getContent();
                    playBlessAnimation(myselfWishId);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * 发起祝福的动画
     * @param wishId
     */
    private void playBlessAnimation(final int wishId) {
        // Three animations run together in the set. The image scales from nothing to full size
        // around its center over 1 s, rises half the screen height over 3 s, and fades out between
        // 1 s and 3 s.
        int screenHeight = Utils.getScreenSize(this).y;
        int pivotXType = Animation.RELATIVE_TO_SELF, pivotYType = Animation.RELATIVE_TO_SELF;
        Animation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, pivotXType, 1 / 2f, pivotYType, 1 / 2f);
        scaleAnimation.setDuration(1000);
        // A negative Y delta moves the image upward. On a screen 1920 pixels tall, -1920 / 2 gives
        // a 960-pixel rise.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -screenHeight / 2);
        translateAnimation.setDuration(3000);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(2000);
        // The 1000 ms offset plus 2000 ms duration makes the fade end at 3000 ms, together with
        // the rise, so the image is fully transparent when the set finishes.
        alphaAnimation.setStartOffset(1000);
        // The false argument lets each child keep its own interpolator. With fillAfter off, the
        // image returns to its resting state once the set ends.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        mBlessAnimalIv.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The image becomes visible only here, because initView hides it.
                mBlessAnimalIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The share prompt opens only after the whole 3 s set has finished, and the image
                // is hidden again.
                showShareWishDialog(wishId);
                mBlessAnimalIv.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * 申请分享
     *
     * @param wishId
     */
    final void showShareWishDialog(final int wishId) {
        // onConfirm does nothing. onCancel posts a type 25 event, which comes back into
        // onEventMainThread and opens the share dialog for the same wish.
        new DialogManage().showTitledTwoButtonDialog(this,
                getString(R.string.common_tip_title),
                getString(R.string.share_wish_content_sqy),
                getString(R.string.know),
                getString(R.string.share_wish),
                new DialogManage.OnBtn2Listener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                        //分享
                        EventBus.getDefault().post(new EventBusMessage(25, wishId));
                    }
                });
    }

    //许愿提示弹窗
    private void showTipDialog() {
        // The single button opens the blessing dialog for a logged-in user or the login screen
        // otherwise.
        new DialogManage().showTitledOneButtonDialog(this,
                getString(R.string.common_tip_title),
                getString(R.string.wish_tip_before),
                getString(R.string.know),
                new DialogManage.OnBtnListener() {
                    @Override
                    public void onClick() {
                        if (UserInfo.isLogin()) {
                            (new BlessingDialog(WishTreeActivity.this)).show();
                        } else {
                            startActivity(new Intent(WishTreeActivity.this, LoginActivity.class));
                        }
                        // This flag is written on every press of the button, whether or not the
                        // user went on to log in.
                        SpUtil.putBoolean(WishTreeActivity.this, "wishtree_dialog", false);//不再提示
                    }
                });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //初始化wishdao
        wishTreeDao = new WishTreeDao(this);
        //先加标签
        wishTagAdapter = new WishTagAdapter(wishList);
        // The tag adapter is attached before any data arrives, using the static list as it stands,
        // which may still hold wishes from an earlier instance.
        mTagCloudView.setAdapter(wishTagAdapter);
        //查询本地数据库数据
        List<WishTreeBean> webList = wishTreeDao.getAll();
        // Only a non-empty database result replaces the list, so an empty or null result keeps
        // whatever the static list already held.
        if (webList != null && webList.size()>0){
            wishList = webList;
            refreshWishList();
        }

        //获取最新心愿
        newWishTask = new GetNewWishing().execute("");
        //获取我的心愿，用户登录才能获取
        if (UserInfo.isLogin()) {
            // The user's own wishes are fetched only when logged in, and their newest entry is
            // shown briefly by GetWishFromServer.
            serverWishTask = new GetWishFromServer().execute("");
        }

    }

    private void initView(){
        dialogManger = DialogManger.getInstance();
        int screenW = Utils.getScreenSize(this).x;
        int mStatusH = screenW * 1920 / 1080;
        // The spacer view gets exactly the status bar's height, so the layout content starts below
        // the status bar.
        mStatusBarView.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this)));
        // Both views start hidden; the bless animation and GetWishFromServer make them visible
        // when needed.
        mBlessAnimalIv.setVisibility(View.GONE);
        mUserLastBlessTv.setVisibility(View.GONE);
    }


    @OnClick({R.id.title_back, R.id.title_text1, R.id.go_to_wish})
    public void onClick(View view) {
        try {
            // title_back closes the screen. title_text1 and go_to_wish open the wish center or the
            // blessing dialog, but send a logged-out user to login instead.
            switch (view.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.title_text1:
                    if (UserInfo.isLogin()) {
                        startActivityForResult(new Intent(this, WishCenterActivity.class),100);
                    } else {
                        startActivity(new Intent(WishTreeActivity.this, LoginActivity.class));
                    }
                    break;
                case R.id.go_to_wish:
                    if (UserInfo.isLogin()) {
                        (new BlessingDialog(WishTreeActivity.this)).show();
                    } else {
                        startActivity(new Intent(WishTreeActivity.this, LoginActivity.class));
                    }
                    break;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * Both fields are written by GetUnlockInfoPost on a background thread and read by
     * ModuleUnlockPost and by the outside-touch handler below.
     */
    DtoUnLockResult unlockResult;
    private boolean hasUnlockInfo = false;
    /**
     * Type 10 opens the app market for this package and reports unlock kind 2. Any other type
     * opens the share dialog and reports kind 1, each on a new cached thread pool.
     */
    private void showUnlockDialog() {
        new DialogManage().showAppraiseDialog(this, getString(R.string.like_wish),
                new DialogManage.OnBtnTypeListener() {
                    @Override
                    public void onTypeSelected(int type) {
                        try {
                            if (type == 10) {
                                String marketPkg = DeviceConfig.getPackageName(WishTreeActivity.this);
                                PackageJudgeUtil.openMarket(WishTreeActivity.this, marketPkg, null);
                                unlockTask = new ModuleUnlockPost()
                                        .executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{2});
                            } else {
                                //分享
                                ShareManage shareManage = new ShareManage();
                                shareManage.showShareDialog(WishTreeActivity.this, new ShareManageAbstr() {
                                });
                                unlockTask = new ModuleUnlockPost()
                                        .executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{1});
                            }
                        } catch (Exception ex) {
                            ExCatch.reportException(ex);
                        }
                    }
                }).setOnCanceledOnTouchOutside(new CanceledOnTouchOutsideInterf() {
            @Override
            public void onCanceledOnTouchOutside() {
                // WishingActivity opens only when unlock info exists and its count is below 9; for
                // example, 8 opens it, while 9 or a null result does not.
                if (unlockResult!=null && unlockResult.getNums()< 9){
                    startActivity(new Intent(WishTreeActivity.this, WishingActivity.class));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the share SDK so that share flows started from this screen can
        // finish their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts an unlock request with the device id, the fixed value 1 and the kind from params[0].
     */
    class ModuleUnlockPost extends AsyncTask<Integer, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(false);
                Object[] urlPath = AppCallPost.ModuleUnlock(Utils.getDeviceId2(), 1, params[0]);
                dataHandle.appCallPost(urlPath, new TypeToken<Boolean>() {
                }.getType());
                boolean isTrue = dataHandle.getResult();
                // When the server answers true and unlock info is already loaded, the cached
                // record is marked with unlock status 1. The method returns null if an exception
                // occurs.
                if (isTrue && unlockResult != null) {
                    unlockResult.setUnLockStatus(1);
                }
                return isTrue;
            } catch (Exception ex) {
                ExCatch.reportException(ex);
                return null;
            }
        }
    }


    /**
     * 解锁情况请求
     */
    class GetUnlockInfoPost extends AsyncTask<Void, Void, DtoUnLockResult> {
        private GetUnlockInfoPost() {
        }

        /**
         * Requests unlock info for the channel ChannelUtil reports and stores the parsed result in
         * unlockResult.
         */
        @Override
        protected DtoUnLockResult doInBackground(Void... params) {
            try {
                String channel = ChannelUtil.getChannel(WishTreeActivity.this, "fy100000");
                DataHandle<DtoUnLockResult> dataHandle = new DataHandle<>(new DtoUnLockResult());
                Object[] urlPath = AppCallPost.GetUnlockInfo(channel);
                dataHandle.appCallPost(urlPath, new TypeToken<DtoUnLockResult>() {
                }.getType());
                unlockResult = dataHandle.getResult();
                // hasUnlockInfo turns true only when the data handle reports no error text.
                if (TextUtils.isEmpty(dataHandle.getErrorToast())) {
                    hasUnlockInfo = true;
                }
                return unlockResult;
            } catch (Exception ex) {
                ExCatch.reportException(ex);
                return null;
            }
        }
    }

    /**
     * 从后台获取最新的心愿列表
     */
    private class GetNewWishing extends AsyncTask<String, String, List<WishTreeBean>> {

        /**
         * If a response sign is cached in preferences, it is first copied into
         * MainApplication.sChannel, and then the 20 newest wishes are requested.
         */
        @Override
        protected List<WishTreeBean> doInBackground(String... params) {
            try {
                String cacheValue = SpUtil.getString(WishTreeActivity.this, "Wish_ListLast");//读取中心缓存
                if (!TextUtils.isEmpty(cacheValue)) {
                    MainApplication.sChannel = cacheValue;//更新祝福缓存
                }
                AppCall json = TempleHttp.getNewsWish(20);//20个心愿
                // A response counts only when Error is exactly empty and Result is not null.
                // Anything else returns null.
                if (json != null && "".equals(json.Error) && json.Result != null) {
                    try {
                        // Result is turned back into JSON text so its Data array can be read with
                        // org.json. A missing key in any entry throws JSONException, which is
                        // reported and the method returns null.
                        String result = new Gson().toJson(json.Result);
                        JSONObject object = new JSONObject(result);
                        JSONArray contents = object.getJSONArray("Data");
                        List<WishTreeBean> mList = new ArrayList<WishTreeBean>();
                        for (int i = 0; i < contents.length(); i++) {
                            JSONObject data = contents.getJSONObject(i);
                            WishTreeBean wishTreeBean = new WishTreeBean();
                            wishTreeBean.setTime(data.getString("CreateTime"));
                            wishTreeBean.setContent(data.getString("Contents"));
                            wishTreeBean.setName(data.getString("Name"));
                            wishTreeBean.setBlessNum(data.getInt("BlessNum"));
                            wishTreeBean.setIsBless(data.getInt("IsBless"));
                            wishTreeBean.setId(data.getInt("Id"));
                            wishTreeBean.setStatus(data.getInt("Status"));
                            mList.add(wishTreeBean);
                        }
                        // Only a non-empty batch overwrites the stored sign and the database rows,
                        // so an empty Data array returns an empty list and leaves both as they
                        // were.
                        if (mList!=null && mList.size()>0){
                            SpUtil.putString(WishTreeActivity.this,"Wish_ListLast",json.ResponseSign);//替换缓存
                            wishTreeDao.replaceAll(mList);//数据库替换
                        }
                        return mList;
                    } catch (JSONException ex) {
                        ExCatch.reportException(ex);
                    }
                }
                return null;
            } catch (Exception ex) {
                ExCatch.reportException(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<WishTreeBean> wishTreeBeen) {
            super.onPostExecute(wishTreeBeen);
            // A null or empty result keeps the list that is already on screen.
            if (wishTreeBeen != null && wishTreeBeen.size() > 0) {
                try {
                    if (wishList == null) {
                        wishList = new ArrayList<WishTreeBean>();
                    }
                    // clear() empties the old list object in place before the static field points
                    // to the fetched list. refreshWishList then gives the new list to the tag
                    // adapter and the scroller.
                    wishList.clear();
                    wishList = wishTreeBeen;
                    refreshWishList();
                } catch (Exception ex) {
                    ExCatch.reportException(ex);
                }
            }
        }
    }


    class GetWishFromServer extends AsyncTask<String, String, List<WishBean>> {
        private GetWishFromServer() {
        }

        /**
         * Requests the user's wishes with the arguments 1 and 1 and returns whatever list the data
         * handle yields. An exception is reported and gives null.
         */
        @Override
        protected List<WishBean> doInBackground(String... params) {
            try {
                DataHandle<List<WishBean>> dataHandle = new DataHandle<>(new ArrayList<WishBean>());
                Object[] urlPath = AppCallPost.getMyAllWish(1, 1);
                dataHandle.appCallPost(urlPath, new TypeToken<List<WishBean>>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.reportException(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<WishBean> wishLogs) {
            super.onPostExecute(wishLogs);
            try {
                // The view field can already be null here if the activity was unbound while this
                // task was running.
                if (mUserLastBlessTv != null) {
                    if (wishLogs != null && wishLogs.size() > 0) {
                        // The first entry is taken as the user's latest wish. It is shown and then
                        // faded out over 3 s, and a null or empty list keeps the label hidden.
                        lastBless = wishLogs.get(0);
                        mUserLastBlessTv.setText(lastBless.getContents());
                        mUserLastBlessTv.setVisibility(View.VISIBLE);
                        fadeOutLastBless();
                    } else {
                        mUserLastBlessTv.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }


    /**
     * 祝福心愿
     */
    class PostWishZhuFu extends AsyncTask<Integer, Void, Integer> {
        /**
         * wishId and position come from the execute arguments in that order, and errorMessage
         * comes from the data handle. onPostExecute reads all three on the main thread.
         */
        private  int wishId;
        private  String errorMessage;
        private int  position = 0;
        @Override
        protected Integer doInBackground(Integer... params) {
            // params[0] is the wish sent to the server, and params[1] is stored as the index used
            // to read wishList in onPostExecute.
            wishId = params[0];
            position = params[1];
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                Object[] urlPath = AppCallPost.commitWishBless(params[0], Utils.getDeviceId2(), "");
                dataHandle.appCallPost(urlPath, new TypeToken<Integer>() {
                }.getType());
                // getErrorToast is read after the call so that onPostExecute can choose between an
                // error toast and the result branches.
                int result = dataHandle.getResult();
                errorMessage = dataHandle.getErrorToast();
                return result;
            } catch (Exception ex) {
                ExCatch.reportException(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // With no error text, a result of 0 means the wish was already blessed, and the
                // dialog shows the stored count. Any other value is a first bless, and the dialog
                // shows the count plus one; for example, 12 becomes 13.
                if (TextUtils.isEmpty(errorMessage)) {
                    if (result==0) {
                        showToast(getString(R.string.wish_zhufu_already));
                        if (detailDialog != null) {
                            detailDialog.updateBlessed(false, wishList.get(position).getBlessNum());
                        }
                        //已经祝福了，无需额外的其他提示
                    } else {
                        //第一次提交
                        showToast(getString(R.string.wish_zhufu_success));
                        if (detailDialog != null) {
                            detailDialog.updateBlessed(false, wishList.get(position).getBlessNum() + 1);
                        }
                    }
                } else {
                    showToast(errorMessage);
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }


    /**
     * 3s内渐隐消失
     */
    private void fadeOutLastBless() {
        // Runs a 3000 ms fade from opaque to transparent. Without fillAfter the view would snap
        // back to visible, so the end callback sets it to GONE.
        try {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(3000);
            mUserLastBlessTv.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view can already be unbound when the fade ends, which is why it is
                    // checked before hiding.
                    if (mUserLastBlessTv != null) {
                        mUserLastBlessTv.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    //刷新标签云和滚动列表
    private void refreshWishList() {
        try {
            //标签设置数据
            wishTagAdapter = new WishTagAdapter(wishList);
            mTagCloudView.setAdapter(wishTagAdapter);
            wishTagAdapter.notifyDataSetChanged();

            //定时器实现列表自动滚动
            if (scrollTask == null) {
                scrollTimer = new Timer();//控制listview滚动速度
                // Returning true consumes every touch event, so the list never scrolls by hand and
                // its own touch handling never runs.
                listView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        //屏蔽用户手动滑动
                        return  true;
                    }
                });


                scrollTask = new TimeTaskScroll(this, listView, wishList);
                // The first run starts after 20 ms, and a 40 ms period then gives 25 scroll steps
                // per second.
                scrollTimer.schedule(scrollTask, 20, 40);//数字越大越慢
            } else {
                scrollTask.update(wishList);
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }
}
