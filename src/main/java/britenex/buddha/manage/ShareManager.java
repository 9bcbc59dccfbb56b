/*
 * Shares web links from an Activity to QQ, WeChat friends, WeChat Moments, QQ Zone or Weibo
 * through the Umeng ShareAction API, and also handles a music-sheet collect request and merit
 * rewards. The public entry points store the caller's callback and either open a share dialog or
 * share directly. A dialog choice leads to shareByConfig or shareWebToMedia, which build the link,
 * title, thumbnail and description from a ShareSettingBean loaded by setting code. Every share
 * reports to the single shareListener field, which reads the callback and loadingDialog fields
 * last set on this instance. On some platforms the listener starts a GetMeritByShare task, which
 * asks the server for a merit value and shows it in a toast.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Share;
import britenex.buddha.db.ShareSettingBean;
import britenex.buddha.db.ShareSettingDao;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.interf.ShareDialogInterNew;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;

import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Executors;

@SuppressWarnings("ALL")
public class ShareManager {
    /**
     * Set by shareByConfig just before sharing and dismissed in shareListener.onStart; the other
     * share paths never set it.
     */
    GCDialog loadingDialog;
    /**
     * Overwritten by each public entry point, so listener events always go to the callback of the
     * most recent call on this instance.
     */
    ShareManageAbstr callback;
    /**
     * The four PLATFORM_* values equal the indexes of PLATFORMS and are the integers passed to
     * GetMeritByShare.
     */
    public static final int PLATFORM_QQ = 0;
    public static final int PLATFORM_WEIXIN = 1;
    public static final int PLATFORM_WEIXIN_CIRCLE = 2;
    public static final int PLATFORM_QZONE = 3;
    /**
     * The TYPE_* values are setting codes compared against the code argument of shareByConfig;
     * they are not in numeric order, and 14, 23, 24 and 25 have no constant here.
     */
    public static final int TYPE_LONG_TEXT = 18;
    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_PRAYER = 4;
    public static final int TYPE_NEWS = 5;
    public static final int TYPE_MERIT = 6;
    public static final int TYPE_TEMPLE = 7;
    public static final int TYPE_CHANT = 8;
    public static final int TYPE_SCRIPTURE = 9;
    public static final int TYPE_BOOK = 10;
    public static final int TYPE_SUTRA_COLLECTION = 11;
    public static final int TYPE_MASTER = 12;
    public static final int TYPE_PILGRIMAGE = 13;
    public static final int TYPE_MUSIC_SHEET = 15;
    public static final int TYPE_DYNAMIC = 16;
    public static final int TYPE_QUESTION = 17;
    public static final int TYPE_ACTIVITY = 22;
    public static final int TYPE_COURSE = 19;
    public static final int TYPE_LIVE = 20;
    public static final int TYPE_DONATION = 21;
    public static final int TYPE_DAILY_PRACTICE = 26;
    private static final String TAG = "ShareManage";
    /**
     * Setting id used by shareToPlatform and showShareChooserForUrl when they look up the
     * configured link.
     */
    public static final int DEFAULT_SETTING_ID = 24;

    public void showShareDialog(Activity activity, final ShareManageAbstr callback, int anInt, int anInt1, String today, String s) {
        this.callback = callback;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int position) {
                // Any choice shares setting code 9 (TYPE_SCRIPTURE) with type 0, so the setting
                // URL gets "0" appended.
                shareBySetting(activity, position, 9, 0);
            }

            @Override
            public void onCancel() {
                ShareManager.this.callback.onCancel();
            }
        });
    }

    public void showShareChooser(Activity activity, final ShareManageAbstr callback) {
        this.callback = callback;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int position) {
                shareBySetting(activity, position, 9, 0);
            }

            @Override
            public void onCancel() {
                ShareManager.this.callback.onCancel();
            }
        });
    }

    /**
     * The URL is passed to shareByConfig as both title and description under TYPE_DONATION.
     * Because that code keeps the caller's title, the share shows the URL as its title unless the
     * setting supplies a description.
     */
    public void showShareDialogWithType(Activity activity, int type, String url, final ShareManageAbstr callback) {
        this.callback = callback;
        new DialogManage().showShareOptionsDialog(activity, new ShareDialogInterNew() {

            @Override
            public void onShareTypeSelected(int position) {
                shareByConfig(activity, position, TYPE_DONATION, type, url, url);
            }

            @Override
            public void onCancel() {
                if (ShareManager.this.callback != null) {
                    ShareManager.this.callback.onCancel();
                }
            }

            @Override
            public void onDynamicClick() {

            }

            @Override
            public void onExtraClick() {
                try {
                    if (UserInfo.isLogin()) {
                        ShareManager.CollectionMusicSheet collectionMusicSheet = new ShareManager.CollectionMusicSheet();
                        // type is sent as the music sheet id; each click creates a new cached
                        // thread pool.
                        collectionMusicSheet.executeOnExecutor(Executors.newCachedThreadPool(), type);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        // A user who is not logged in is told so and sent to the login screen;
                        // nothing is collected.
                        ActivityUtil.startActivity(activity, LoginActivity.class);
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        }, true);
    }

    public void shareToPlatform(Activity activity, int type, String urls, ShareManageAbstr callback) {
        this.callback = callback;
        SHARE_MEDIA media = SHARE_MEDIA.QQ;
        // Codes 1, 2 and 3 pick QQ, WeChat and Weibo; any other value keeps the QQ default set
        // above.
        switch (type) {
            case 1:
                media = SHARE_MEDIA.QQ;
                break;
            case 2:
                media = SHARE_MEDIA.WEIXIN;
                break;
            case 3://微博
                media = SHARE_MEDIA.SINA;
                break;
        }
        // urls is appended as a path to the URL of setting 24; the empty string fills the unused
        // last argument.
        shareWebToMedia(activity, media, DEFAULT_SETTING_ID, urls, "");
    }

    public void showShareChooserForUrl(Activity activity, String urls, ShareManageAbstr callback) {
        this.callback = callback;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int position) {
                // position indexes PLATFORMS directly, so the dialog must report 0 to 3.
                shareWebToMedia(activity, PLATFORMS[position], DEFAULT_SETTING_ID, urls, "");
            }

            @Override
            public void onCancel() {
                ShareManager.this.callback.onCancel();
            }
        });
    }

    /**
     * Indexed by dialog position: 0 QQ, 1 WeChat friend, 2 WeChat Moments, 3 QQ Zone. Weibo is not
     * listed, so a Weibo share never matches a merit branch in the listener.
     */
    static final SHARE_MEDIA[] PLATFORMS = {
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QZONE,
    };

    private void shareWebToPlatform(Activity activity, int position, int code, String url, String description) {
        ShareAction shareAction = new ShareAction(activity)
                .setPlatform(PLATFORMS[position])
                .setCallback(shareListener);
        ShareSettingDao shareSettingDao = new ShareSettingDao(activity);
        // The setting is read only for its share name; link, text and description come from the
        // arguments.
        ShareSettingBean bean = shareSettingDao.findById(code);
        shareAction.withText(description);
        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
        // When the p parameter is empty, as in "...?p=&id=3" or "...?p=", the package code is
        // inserted after it. String.replace changes every occurrence of "p=", including ones
        // inside longer parameter names.
        if (url.contains("p=&") || (url.contains("p=") && url.endsWith("p="))) {
            url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(activity));
        }
        UMWeb web = new UMWeb(url);
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        // The sqy package always uses its fixed title; otherwise the setting's share name is used,
        // or the default title when the name is empty.
        if (PackageJudgeUtil.isSqyPackage(MainApplication.instance)) {
            web.setTitle(MainApplication.instance.getString(R.string.share_title_sqy));
        } else {
            //正常分享 ：
            if (!TextUtils.isEmpty(bean.getShareName())) {
                web.setTitle(bean.getShareName());
            } else {
                web.setTitle(MainApplication.instance.getString(R.string.share_title_gdrs));
            }
        }
        shareAction.withMedia(web).share();
    }

    private void shareWebToMedia(Activity activity, SHARE_MEDIA media, int code, String path, String s1) {
        ShareAction shareAction = new ShareAction(activity)
                .setPlatform(media)
                .setCallback(shareListener);
        ShareSettingDao shareSettingDao = new ShareSettingDao(activity);
        ShareSettingBean bean = shareSettingDao.findById(code);
        // Both the share text and the web description come from the setting's contents.
        shareAction.withText(bean.getContents());
        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
        String url = bean.getUrl();
        if (url.contains("p=&") || (url.contains("p=") && url.endsWith("p="))) {
            url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(activity));
        }
        // The configured URL is the prefix and path is appended unchanged.
        UMWeb web = new UMWeb(url + path);
        web.setThumb(image);  //缩略图
        web.setDescription(bean.getContents());//描述
        if (PackageJudgeUtil.isSqyPackage(MainApplication.instance)) {
            web.setTitle(MainApplication.instance.getString(R.string.share_title_sqy));
        } else {
            //正常分享 ：
            if (!TextUtils.isEmpty(bean.getShareName())) {
                web.setTitle(bean.getShareName());
            } else {
                web.setTitle(MainApplication.instance.getString(R.string.share_title_gdrs));
            }
        }
        shareAction.withMedia(web).share();
    }

    /**
     * No setting is looked up here; a non-empty title argument wins, otherwise the package default
     * title is used.
     */
    private void shareWebWithTitle(Activity activity, int position, int code, String url, String title, String description) {
        ShareAction shareAction = new ShareAction(activity)
                .setPlatform(PLATFORMS[position])
                .setCallback(shareListener);
        shareAction.withText(description);
        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
        if (url.contains("p=&") || (url.contains("p=") && url.endsWith("p="))) {
            url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(activity));
        }
        UMWeb web = new UMWeb(url);
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);
        } else {
            if (PackageJudgeUtil.isSqyPackage(MainApplication.instance)) {
                web.setTitle(MainApplication.instance.getString(R.string.share_title_sqy));
            } else {
                //正常分享 ：
                web.setTitle(MainApplication.instance.getString(R.string.share_title_gdrs));
            }
        }
        shareAction.withMedia(web).share();
    }

    private void shareBySetting(Activity activity, int position, int code, int type) {
        shareByConfig(activity, position, code, type, null, null);
    }

    public void shareByConfig(Activity activity, int position, int code, int type, String titleStr, String desStr) {
        // The loading dialog is shown before the position check, and only shareListener.onStart
        // dismisses it.
        loadingDialog = new DialogManage().showLoadingDialog(activity);
        // A negative position shares nothing.
        if (position >= 0) {
            ShareSettingDao shareSettingDao = new ShareSettingDao(activity);
            ShareSettingBean bean = shareSettingDao.findById(code);
            String description;
            String url;
            UMImage image;
            // Without a stored setting a fixed page is shared with description "分享", and type is
            // not appended.
            if (null == bean) {
                image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
                description = "分享";
                url = "https://m.share.example/h5/share.html";
            } else {
                description = bean.getContents();
                if (PackageJudgeUtil.isSqyPackage(MainApplication.instance)) {
                    String settingUrl = bean.getUrl();
                    // For a music sheet in the sqy package, desStr must hold at least three parts
                    // split on "/". Example: settingUrl "...?id=", type 42, desStr "a/b/c" gives
                    // "...?id=42&d=a&t1=b&t2=c".
                    if (desStr != null && code == ShareManager.TYPE_MUSIC_SHEET) {
                        String[] titleSecond = desStr.split("/");
                        url = settingUrl + type + "&d=" + titleSecond[0] + "&t1=" + titleSecond[1] + "&t2=" + titleSecond[2];
                    } else {
                        url = settingUrl + type;
                    }

                } else {
                    // type is appended directly, so the setting URL is expected to end where an id
                    // can follow.
                    url = bean.getUrl() + type;
                }
                if (url.contains("p=&") || (url.contains("p=") && url.endsWith("p="))) {
                    url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(activity));
                }
                // A configured logo URL is used as the thumbnail; otherwise the bundled share icon
                // is used.
                if (!TextUtils.isEmpty(bean.getLogoUrl())) {
                    image = new UMImage(activity, bean.getLogoUrl());
                } else {
                    image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
                }
            }
            //这些类型不按设置显示标题
            if (code != TYPE_PRAYER
                    && code != TYPE_DONATION
                    && code != TYPE_SUTRA_COLLECTION
                    && code != TYPE_BOOK
                    && code != TYPE_ARTICLE
                    && code != TYPE_DAILY_PRACTICE) {
                // For all other codes, any caller title is replaced by the package title, the
                // setting's share name, or the default title.
                if (PackageJudgeUtil.isSqyPackage(MainApplication.instance)) {
                    titleStr = MainApplication.instance.getString(R.string.share_title_sqy);
                } else {
                    //正常分享 ：
                    if (bean != null && !TextUtils.isEmpty(bean.getShareName())) {
                        titleStr = bean.getShareName();
                    } else {
                        titleStr = MainApplication.instance.getString(R.string.share_title_gdrs);
                    }
                }
            }

            // The description fallback runs before the title fallback, so an empty title can end
            // up as desStr through description.
            if (TextUtils.isEmpty(description) && !TextUtils.isEmpty(desStr)) {
                description = desStr;
            }
            if (TextUtils.isEmpty(titleStr)) {
                titleStr = description;
            }
            // Trimming happens after the title fallback, so a title copied from the description
            // keeps its full length. Example: a 45-character desStr becomes its first 30
            // characters; a 12-character one stays whole.
            if (code == TYPE_MERIT && !TextUtils.isEmpty(desStr)) {
                description = desStr.substring(0, desStr.length() >= 30 ? 30 : desStr.length());//分享字数不超过30个字
            }
            if (code == TYPE_LONG_TEXT && !TextUtils.isEmpty(desStr)) {
                description = desStr.substring(0, desStr.length() >= 30 ? 30 : desStr.length());//分享字数不超过30个字
            }
            // PLATFORMS[position] throws for positions above 3.
            ShareAction shareAction = new ShareAction(activity)
                    .setPlatform(PLATFORMS[position])
                    .setCallback(shareListener);
            shareAction.withText(description);
            UMWeb web = new UMWeb(url);
            web.setThumb(image);  //缩略图
            web.setDescription(description);//描述
            web.setTitle(titleStr);
            shareAction.withMedia(web).share();
        }
    }

    /**
     * Reads the callback and loadingDialog fields when each event arrives, not the values in place
     * when the share began.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            LogUtil.getInstance().error(TAG, "onStart: " + platform + " 分享开始啦");
            if (callback != null)
                callback.onStart();
            if (loadingDialog != null) {
                loadingDialog.dismissCancel();
            }
            //分享到微信好友时请求功德值
            if (platform.equals(PLATFORMS[1])) {
                GetMeritByShare getMeritByShare = new GetMeritByShare();
                getMeritByShare.executeOnExecutor(Executors.newCachedThreadPool(), 1);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.getInstance().error(TAG, "onResult: " + platform + " 分享成功啦");
            if (callback != null)
                callback.onResult();
            // QQ, WeChat Moments and QQ Zone ask for merit only after a successful result, passing
            // their PLATFORMS index.
            if (platform.equals(PLATFORMS[0])) {//QQ
                GetMeritByShare getMeritByShare = new GetMeritByShare();
                getMeritByShare.executeOnExecutor(Executors.newCachedThreadPool(), 0);
            } else if (platform.equals(PLATFORMS[2])) {//微信朋友圈
                GetMeritByShare getMeritByShare = new GetMeritByShare();
                getMeritByShare.executeOnExecutor(Executors.newCachedThreadPool(), 2);
            } else if (platform.equals(PLATFORMS[3])) {//qq空间
                GetMeritByShare getMeritByShare = new GetMeritByShare();
                getMeritByShare.executeOnExecutor(Executors.newCachedThreadPool(), 3);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.getInstance().error(TAG, "onError: " + platform + " 分享失败啦");
            // The callback gets an empty message when the throwable is null.
            String msg = "";

            if (t != null) {
                LogUtil.getInstance().error(TAG, "Throwable: " + t.getMessage());
                msg = t.getMessage();
            }
            if (callback != null)
                callback.onError(msg);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.getInstance().error(TAG, "onCancel: " + platform + " 分享取消了");
            if (callback != null)
                callback.onCancel();
        }
    };

    /**
     * 分享后请求功德值并提示
     */
    static class GetMeritByShare extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... types) {
            return getMerit(types);
        }

        @Override
        protected void onPostExecute(String s) {
            showMeritToast(s);
        }

        /**
         * Values 0, 1 and 2 pick QQ, WeChat friend and WeChat Moments; any other value, not only
         * 3, calls the QQ Zone request.
         */
        protected String getMerit(Integer... types) {
            AppCall ret = null;
            if (types[0] == PLATFORM_QQ) {//QQ
                ret = Share.shareToQQ();
            } else if (types[0] == PLATFORM_WEIXIN) {//微信朋友
                ret = Share.shareToFriend();
            } else if (types[0] == PLATFORM_WEIXIN_CIRCLE) {//微信朋友圈
                ret = Share.shareToFriendsCircle();
            } else {//qq空间
                ret = Share.shareToZone();
            }
            if (ret != null) {
                String meritValue = null;
                // Success requires an empty Error and a non-null Result; Result's string form is
                // parsed as JSON and its integer MeritValue is returned as text, or null if
                // parsing fails.
                if ("".equals(ret.Error) && ret.Result != null) {
                    try {
                        JSONObject json = new JSONObject(ret.Result.toString());
                        meritValue = "" + json.getInt("MeritValue");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return meritValue;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        protected void showMeritToast(String meritValue) {
            super.onPostExecute(meritValue);
            // A null or empty value shows nothing; "0" shows the gongde_yuanman message, and any
            // other number is formatted into get_gongdezhis, e.g. "5" fills in 5.
            if (!TextUtils.isEmpty(meritValue) && MainApplication.instance != null) {
                if ("0".equals(meritValue)) {
                    Toast.makeText(MainApplication.instance, MainApplication.instance.getString(R.string.gongde_yuanman), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainApplication.instance, String.format(MainApplication.instance.getString(R.string.get_gongdezhis), Integer.valueOf(meritValue)), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Takes two integers, both passed to postShareDynamic, and remembers the first for the event
     * it posts afterwards.
     */
    static class PostShareDyanmic extends AsyncTask<Integer, Integer, DtoMeritResult> {
        private int shareType = 0;

        /**
         * Private constructor, so only code inside ShareManager can create this task.
         */
        private PostShareDyanmic() {}

        @Override
        protected DtoMeritResult doInBackground(Integer... integers) {
            return postShareDynamic(integers);
        }

        @Override
        protected void onPostExecute(DtoMeritResult result) {
            handleShareResult(result);
        }

        protected DtoMeritResult postShareDynamic(Integer... integers) {
            try {
                // Stored before the request so the event posted later carries it even if the
                // request throws.
                shareType = integers[0];
                Object[] ret = AppCallPost.postShareDynamic(integers[0], integers[1]);
                DataHandle<DtoMeritResult> dataHandle = new DataHandle<>(new DtoMeritResult());
                // The server response is converted to a DtoMeritResult; any exception is reported
                // and null is returned.
                return dataHandle.appCallPost(ret, new TypeToken<DtoMeritResult>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
                return null;
            }
        }

        protected void handleShareResult(DtoMeritResult result) {
            super.onPostExecute(result);
            try {
                // Posts event 275 with the share type whether or not the request succeeded; the
                // result itself is not read.
                EventBus.getDefault().post(new EventBusMessage(275, shareType));
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    // 收藏歌单
    static class CollectionMusicSheet extends AsyncTask<Integer, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... integers) {
            return postCollectMusicSheet(integers);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            handleSheetCollectResult(result);
        }

        protected Boolean postCollectMusicSheet(Integer... integers) {
            Boolean s = new Boolean(false);
            try {
                // integers[0] is the music sheet id; any exception is reported and gives false.
                Object[] ret = AppCallPost.getMusicSheetCollection(integers[0]);
                DataHandle<Boolean> dataHandle = new DataHandle<>(s);
                return dataHandle.appCallPost(ret, new TypeToken<Boolean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
                return false;
            }
        }

        protected void handleSheetCollectResult(Boolean result) {
            super.onPostExecute(result);
            try {
                // On true, posts event 234 and shows the success toast; otherwise only the failure
                // toast is shown.
                if (result) {
                    EventBus.getDefault().post(new EventBusMessage(234));
                    if (MainApplication.instance != null) {
                        Toast.makeText(MainApplication.instance, MainApplication.instance.getString(R.string.collection_sheet_success), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (MainApplication.instance != null) {
                        Toast.makeText(MainApplication.instance, MainApplication.instance.getString(R.string.collection_sheet_fail), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
