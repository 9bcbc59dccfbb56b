/*
 * Drives the app's social sharing: each show method stores the caller's ShareManageAbstr in abstr,
 * opens a DialogManage dialog, and routes the picked platform index into one of a few builders.
 * Each builder reads a ShareSettingBean row by type id, fills the p= and uc= placeholders in the
 * URL, picks a thumbnail and title, and sends a ShareAction. umShareListener is attached to every
 * ShareAction built here. It forwards the library's start, result, error and cancel events to
 * whatever abstr holds at that moment, and it dismisses the loading dialog kept in progressDialog.
 * Because both are instance fields, a later call on the same instance replaces the state of an
 * earlier one. Three AsyncTask subclasses run server calls off the main thread: reporting a share
 * with a platform code, collecting a music sheet, and fetching a merit value.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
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
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ShareToDynamicItem;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.interf.ShareDialogInterNew;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.interf.ShareOnclickCallback;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.activity.MusicTimeActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;

import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLEncoder;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareManage {
    private static final String TAG         = "ShareManage";
    /**
     * Type ids. Each is the key passed to ShareSettingDao.findById to pick a setting row with URL,
     * contents, logo and share name. shareToPlatform also checks some of them to choose the title
     * and contents rules.
     */
    private static final int    SHARE_TYPE_1 = 1;
    private static final int    SHARE_TYPE_2 = 2;
    private static final int    SHARE_TYPE_3 = 3;
    private static final int    SHARE_TYPE_4 = 4;
    private static final int    SHARE_TYPE_5 = 5;
    private static final int    SHARE_TYPE_6 = 6;
    private static final int    SHARE_TYPE_7 = 7;
    private static final int    SHARE_TYPE_8 = 8;
    private static final int    SHARE_TYPE_9 = 9;
    private static final int    SHARE_TYPE_10 = 10;
    private static final int    SHARE_TYPE_11 = 11;
    private static final int    SHARE_TYPE_12 = 12;
    private static final int    SHARE_TYPE_13 = 13;
    private static final int    SHARE_TYPE_15 = 15;
    private static final int    SHARE_TYPE_16 = 16;
    private static final int    SHARE_TYPE_17 = 17;
    private static final int    SHARE_TYPE_22 = 22;
    private static final int    SHARE_TYPE_19 = 19;
    private static final int    SHARE_TYPE_20 = 20;
    /**
     * TYPE_COLLECTION_SHEET, TYPE_DYNAMIC_POST and TYPE_MEDIA_SHARE are further setting-row ids of
     * the same kind.
     */
    private static final int    TYPE_COLLECTION_SHEET = 21;
    /**
     * Public so callers can use it. shareToPlatform cuts the contents for this type to the first
     * 30 characters of a non-empty description.
     */
    public static final int TYPE_SHORT_TEXT = 18;
    private static final int    TYPE_DYNAMIC_POST     = 26;
    private static final int    TYPE_MEDIA_SHARE      = 24;
    /**
     * Callback for the share in progress. Most entry points overwrite it, and umShareListener
     * reads it only when the library reports back, so events reach the most recently stored
     * callback.
     */
    ShareManageAbstr   abstr;
    /**
     * Loading dialog created by shareToPlatform and dismissed by umShareListener.onStart. The
     * web-page builders never set it.
     */
    GCDialog           progressDialog;
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.getInstance().error(TAG, "onStart: " + platform + " 分享开始啦");
            if (abstr != null) {
                abstr.onStart();
            }
            // Dismisses whatever dialog the field holds, which may come from an earlier
            // shareToPlatform call if the current share was built elsewhere.
            if (progressDialog != null) {
                progressDialog.dismissCancel();
            }
            if (platform.equals(PLATFORMS[PLATFORM_WEIXIN])) {
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {//分享成功
            LogUtil.getInstance().error(TAG, "onResult: " + platform + " 分享成功啦");
            if (abstr != null) {
                abstr.onResult();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.getInstance().error(TAG, "onError: " + platform + " 分享失败啦");
            // Empty when no throwable is given. Otherwise it is the throwable's message, which
            // itself may be null.
            String message = "";
            if (t != null) {
                LogUtil.getInstance().error(TAG, "Throwable: " + t.getMessage());
                message = t.getMessage();
            }
            if (abstr != null) {
                abstr.onError(message);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.getInstance().error(TAG, "onCancel: " + platform + " 分享取消了");
            if (abstr != null) {
                abstr.onCancel();
            }
        }
    };
    /**
     * The order matches the PLATFORM_* indices below, so a dialog position 0..3 is used directly
     * as PLATFORMS[index].
     */
    static final SHARE_MEDIA[] PLATFORMS = new SHARE_MEDIA[]{SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE};
    /**
     * Indices into PLATFORMS. GetMeritByShare and the shareWhere mapping also compare against them
     * to pick a platform-specific call or code.
     */
    public static final  int        PLATFORM_QQ           = 0,
            PLATFORM_WEIXIN                                                                  = 1,
            PLATFORM_WEIXIN_CIRCLE                                                           = 2,
            PLATFORM_QZONE                                                                   = 3;

    /**
     * 分享链接，默认标题
     */
    public void showShareDialogTwoStrings(final Activity activity, final String url, final String contents,
                                          final ShareManageAbstr abstra) {
        // Replaces any callback from an earlier call on this instance. onCancel calls it without
        // a null check.
        this.abstr = abstra;
        // The dialog reports a platform position that goes straight into PLATFORMS. SHARE_TYPE_20
        // only picks the thumbnail and title row, while url itself is shared with contents as text
        // and description.
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int index) {
                shareWebPage(activity, index, SHARE_TYPE_20, url, contents);
            }

            @Override
            public void onCancel() {
                abstr.onCancel();
            }
        });
    }

    /**
     * 分享链接，自定义标题
     */
    public void showShareDialogThreeStrings(final Activity activity, final String url, final String title, final
    String contents, final ShareManageAbstr abstra) {
        // Same as showShareDialogTwoStrings, except that a non-empty title replaces the configured
        // share name.
        this.abstr = abstra;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int index) {
                shareWebPageWithTitle(activity, index, SHARE_TYPE_20, url, title, contents);
            }

            @Override
            public void onCancel() {
                abstr.onCancel();
            }
        });
    }

    /**
     * 直接分享，不弹出dialog
     * @param activity
     * @param platform      平台 参照ShareManage的平台
     * @param id            分享ID
     * @param shareType     分享类型
     * @param contents      分享内容
     * @param shareManageAbstr  分享的回调
     */
    public void shareWithAbstract(Activity activity, int platform, int shareType, int id, String contents, ShareManageAbstr
            shareManageAbstr) {
        // Sends at once without a dialog. platform must be 0..3 as in PLATFORMS, and contents
        // serves as both the caller title and the description in shareToPlatform.
        this.abstr = shareManageAbstr;
        shareToPlatform(activity, platform, shareType, id,contents,contents);
    }

    public void showShareDialogNoDismiss(final Activity activity, final int shareType, final String contents,
                                         ShareManageAbstr shareManageAbstr) {
        this.abstr = shareManageAbstr;
        new DialogManage().showShareOptionsDialog(activity, new ShareDialogInterNew() {
            @Override
            public void onShareTypeSelected(int position) {
                // The caller's shareType goes into the id slot, so it is appended to the URL of
                // the TYPE_DYNAMIC_POST row. That type keeps contents as the title.
                shareToPlatform(activity, position, TYPE_DYNAMIC_POST,shareType,contents,contents);
            }

            @Override
            public void onCancel() {
                if (abstr != null) {
                    abstr.onCancel();
                }
            }

            // The dynamic and extra buttons do nothing in this dialog.
            @Override
            public void onDynamicClick() {
            }

            @Override
            public void onExtraClick() {
            }
        },false);
    }

    /**
     * 通用分享，分享后上报分享平台
     */
    public void showShareDialogFromContext(final Context context, final int shareType, final String contents) {
        // context must be an Activity, because it is cast when an item is picked.
        new DialogManage().showShareDialogFromContext(context, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int index) {
                // abstr is not set in this method, so listener events go to whatever callback an
                // earlier call left on this instance, or nowhere if none. The caller's shareType
                // is the id appended to the TYPE_SHORT_TEXT row's URL, and the text is cut to 30
                // characters of contents.
                shareToPlatform((Activity) context, index, TYPE_SHORT_TEXT,shareType,contents,contents);
                // Maps the picked platform to the numeric code sent with the report. Any position
                // other than PLATFORM_QQ, PLATFORM_WEIXIN and PLATFORM_WEIXIN_CIRCLE, such as
                // PLATFORM_QZONE, gets the last code.
                int shareWhere = 0;
                if(index == PLATFORM_QQ){
                    shareWhere = 1103;
                }else if(index == PLATFORM_WEIXIN){
                    shareWhere = 1101;
                }
                else if(index == PLATFORM_WEIXIN_CIRCLE){
                    shareWhere = 1102;
                }
                else{
                    shareWhere = 1104;
                }
                // The report is posted right after the share is started, without waiting for
                // umShareListener to report success, cancel or error. Each report creates a new
                // cached thread pool to run on.
                PostShareDyanmic postShareDyanmic = new PostShareDyanmic();
                postShareDyanmic.executeOnExecutor(Executors.newCachedThreadPool(),shareType,shareWhere);
            }

            @Override
            public void onCancel() {
            }
        });
    }
    /**
     * 通用分享，分享后上报分享平台
     */
    public void showShareDialogOptions(final Activity context, final int shareType, final String contents,boolean isCancel, boolean isPoster,
                                       final ShareOnclickCallback click) {
        new  DialogManage().showShareDynamicDetailDialog(context, new ShareDialogInterNew() {
            @Override
            public void onShareTypeSelected(int index) {
                // Same flow and shareWhere mapping as showShareDialogFromContext, but on the
                // dynamic-detail dialog. abstr is also left untouched here.
                shareToPlatform(context, index, TYPE_SHORT_TEXT,shareType,contents,contents);
                int shareWhere = 0;
                if(index == PLATFORM_QQ){
                    shareWhere = 1103;
                }else if(index == PLATFORM_WEIXIN){
                    shareWhere = 1101;
                }
                else if(index == PLATFORM_WEIXIN_CIRCLE){
                    shareWhere = 1102;
                }
                else{
                    shareWhere = 1104;
                }
                PostShareDyanmic postShareDyanmic = new PostShareDyanmic();
                postShareDyanmic.executeOnExecutor(Executors.newCachedThreadPool(),shareType,shareWhere);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDynamicClick() {
                // click is called without a null check, so callers whose dialog shows these
                // buttons must pass one.
                click.onDynamicClick();
            }

            @Override
            public void onExtraClick() {
                click.onExtraClick();
            }
        }, isCancel,isPoster);
    }

    public void showSaveWallpaperDialog(final Activity context, final int id, ShareManageAbstr shareManageAbstr,
                                        final ShareOnclickCallback click) {
        this.abstr = shareManageAbstr;
        new DialogManage().showSaveWallpaperDialog(context, new ShareDialogInterNew() {
            @Override
            public void onShareTypeSelected(int index) {
                // id is appended to the SHARE_TYPE_2 row's URL. shareDefault passes a null title
                // and description, so the title comes from the row or the default string.
                shareDefault(context, index, SHARE_TYPE_2,id);
            }

            @Override
            public void onCancel() {
                abstr.onCancel();
            }

            @Override
            public void onDynamicClick() {
                click.onDynamicClick();
            }

            @Override
            public void onExtraClick() {
                click.onExtraClick();
            }
        });
    }


    /**
     * 分享，可收藏歌单
     */
    public void showShareDialogWithTextFixed(final Activity activity, final int shareType, final String contents,
                                final ShareManageAbstr shareManageAbstr) {
        this.abstr = shareManageAbstr;
        new DialogManage().showShareOptionsDialog(activity, new ShareDialogInterNew() {
            @Override
            public void onShareTypeSelected(int index) {
                // shareType doubles as the id appended to the URL and, in onExtraClick, as the
                // sheet id sent to the server.
                shareToPlatform(activity, index, TYPE_COLLECTION_SHEET,shareType,contents,contents);
            }

            @Override
            public void onCancel() {
                if (abstr != null) {
                    abstr.onCancel();
                }
            }

            @Override
            public void onDynamicClick() {

            }

            @Override
            public void onExtraClick() {
                try {
                    // Collecting needs a logged-in user. Otherwise a toast is shown, the login
                    // screen opens, and no request is sent.
                    if (UserInfo.isLogin()) {
                        CollectionMusicSheet sheet = new CollectionMusicSheet();
                        // Runs on a new cached thread pool. Its toast and event are issued from
                        // CollectionMusicSheet once the request finishes.
                        sheet.executeOnExecutor(Executors.newCachedThreadPool(), shareType);
                    }else {
                        Toast.makeText(activity,activity.getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                        ActivityUtil.startActivity(activity,LoginActivity.class);
                    }
                }catch (Exception e){
                    // Any exception from the login check or the task launch is reported instead of
                    // escaping the click handler.
                    ExCatch.reportException(e);
                }
            }
        },true);
    }


    /**
     * 分享，可分享到动态
     */
    public void showShareDialogWithDynamic(final Activity activity, final ShareToDynamicItem share, final int shareType, final String contents,
                                final ShareManageAbstr shareManageAbstr) {
        this.abstr = shareManageAbstr;
        new DialogManage().showShareMusicDialog(activity, new ShareDialogInterNew() {
            @Override
            public void onShareTypeSelected(int index) {
                // SHARE_TYPE_4 keeps contents as the title instead of the configured share name.
                shareToPlatform(activity, index, SHARE_TYPE_4,shareType,contents,contents);
            }

            @Override
            public void onCancel() {
                abstr.onCancel();
            }
            @Override
            public void onDynamicClick() {
                // Publishing to dynamics needs login. The ShareToDynamicItem is passed as a
                // Serializable under the key share_to_dynamic.
                if (UserInfo.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("share_to_dynamic", share);
                    ActivityUtil.startActivityWithBundle(activity, DynamicPulishActivity.class, bundle);
                }else {
                    Toast.makeText(activity,activity.getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(activity,LoginActivity.class);
                }
            }

            @Override
            public void onExtraClick() {
                // The extra button opens MusicTimeActivity with no extras.
                ActivityUtil.startActivity(activity, MusicTimeActivity.class);
            }
        },true);
    }

    /**
     * 分享到动态弹窗 带标题
     */
    public void showShareDialogDynamicWithTitle(final Activity activity, final ShareToDynamicItem share, final int shareType, final String title, final String desc,
                                                final ShareManageAbstr shareManageAbstr) {
        this.abstr = shareManageAbstr;
        new DialogManage().showShareOptionsDialog(activity, new ShareDialogInterNew() {
            @Override
            public void onShareTypeSelected(int index) {
                // title goes in as the caller title, which SHARE_TYPE_10 keeps. desc goes in as
                // the description; when it is non-empty, its first 100 characters replace the
                // configured contents.
                shareToPlatform(activity, index, SHARE_TYPE_10,shareType,title,desc);
            }

            @Override
            public void onCancel() {
                abstr.onCancel();
            }

            @Override
            public void onDynamicClick() {
                // Unlike showShareDialogWithDynamic and showShareDialogDynamicNew, this opens the
                // publish screen without a login check.
                Bundle bundle = new Bundle();
                bundle.putSerializable("share_to_dynamic", share);
                ActivityUtil.startActivityWithBundle(activity, DynamicPulishActivity.class, bundle);
            }

            @Override
            public void onExtraClick() {

            }
        },false);
    }

    /**
     * 分享到动态弹窗
     */
    public void showShareDialogDynamic(final Activity activity, final ShareToDynamicItem share, final int shareType, final String contents,
                                       final ShareManageAbstr shareManageAbstr) {
        this.abstr = shareManageAbstr;
        new DialogManage().showShareOptionsDialog(activity, new ShareDialogInterNew() {
            @Override
            public void onShareTypeSelected(int index) {
                // SHARE_TYPE_1 keeps contents as the title.
                shareToPlatform(activity, index, SHARE_TYPE_1,shareType,contents,contents);
            }

            @Override
            public void onCancel() {
                abstr.onCancel();
            }
            @Override
            public void onDynamicClick() {
                // A null share makes the dynamic button do nothing.
                if (share != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("share_to_dynamic", share);
                    ActivityUtil.startActivityWithBundle(activity, DynamicPulishActivity.class, bundle);
                }
            }

            @Override
            public void onExtraClick() {

            }
        },false);
    }
    /**
     * 分享到动态弹窗
     */
    public void showShareDialogDynamicNew(final Activity activity, final ShareToDynamicItem share, final int shareType, final String contents,
                                       final ShareManageAbstr shareManageAbstr) {
        this.abstr = shareManageAbstr;
        new DialogManage().showShareDynamicFullDialog(activity, new ShareDialogInterNew() {
            @Override
            public void onShareTypeSelected(int index) {
                // SHARE_TYPE_11 keeps contents as the title. This variant shows the full dynamic
                // dialog.
                shareToPlatform(activity, index, SHARE_TYPE_11,shareType,contents,contents);
            }

            @Override
            public void onCancel() {
                abstr.onCancel();
            }
            @Override
            public void onDynamicClick() {
                // Same login gate and bundle key as showShareDialogWithDynamic.
                if (UserInfo.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("share_to_dynamic", share);
                    ActivityUtil.startActivityWithBundle(activity, DynamicPulishActivity.class, bundle);
                }else {
                    Toast.makeText(activity,activity.getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(activity,LoginActivity.class);
                }
            }

            @Override
            public void onExtraClick() {

            }
        },true);
    }

    public void showShareDialogNamed(final Activity activity, final int shareType, final String contents,
                                     final ShareManageAbstr shareManageAbstr) {
        this.abstr = shareManageAbstr;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int index) {
                // SHARE_TYPE_19 is not among the types that keep the caller title. contents is
                // used as text only when the row's contents are empty, and the title comes from
                // the row or the default string.
                shareToPlatform(activity, index, SHARE_TYPE_19,shareType,contents,contents);
            }

            @Override
            public void onCancel() {
                abstr.onCancel();

            }
        });
    }

    public void showShareDialogUrl(final Activity activity, final String url, ShareManageAbstr shareManageAbstr) {
        this.abstr = shareManageAbstr;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int index) {
                // Shares the SHARE_TYPE_22 row's URL with id 0 appended. With an empty title and
                // description, text and title come from the row, the fixed default text or the
                // default title string.
                shareToPlatform(activity, index, SHARE_TYPE_22,0,"","");
            }

            @Override
            public void onCancel() {
                abstr.onCancel();

            }
        });
    }

    public void showShareDialog(final Activity activity, final int shareType, final String contents,
                                final ShareManageAbstr shareManageAbstr) {
        this.abstr = shareManageAbstr;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int index) {
                // SHARE_TYPE_4 keeps contents as the title.
                shareToPlatform(activity, index, SHARE_TYPE_4,shareType,contents,contents);
            }

            @Override
            public void onCancel() {
                if (abstr != null) {
                    abstr.onCancel();
                }

            }
        });
    }

    public void showShareDialogPoint(final Activity activity, final int shareType, final String contents,
                                final ShareManageAbstr shareManageAbstr) {
        this.abstr = shareManageAbstr;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int index) {
                // With SHARE_TYPE_6, the empty caller title is replaced by the row's share name or
                // the default string. The text becomes at most the first 30 characters of
                // contents: a 45-character contents keeps characters 0 to 29.
                shareToPlatform(activity, index, SHARE_TYPE_6,shareType,"",contents);
            }

            @Override
            public void onCancel() {
                abstr.onCancel();

            }
        });
    }


    public void showShareDialogTitled(final Activity activity, final int shareType, final String contents,
                             final ShareManageAbstr shareManageAbstr) {
        this.abstr = shareManageAbstr;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int index) {
                // With SHARE_TYPE_12, the title comes from the row or the default string. contents
                // fills in only when the row's contents are empty, and it is not truncated for
                // this type.
                shareToPlatform(activity, index, SHARE_TYPE_12,shareType,"",contents);
            }

            @Override
            public void onCancel() {
                abstr.onCancel();
            }
        });
    }

    public void showShareDialogSongs(final Activity activity, final int shareType, final String contents,
                                final ShareManageAbstr shareManageAbstr) {
        this.abstr = shareManageAbstr;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int index) {
                // Same rules as showShareDialogTitled, reading the SHARE_TYPE_3 row instead.
                shareToPlatform(activity, index, SHARE_TYPE_3,shareType,"",contents);
            }

            @Override
            public void onCancel() {
                abstr.onCancel();

            }
        });
    }

    public void showShareDialogDismissable(final Activity activity, final int shareType, final ShareManageAbstr shareManageAbstr) {
        this.abstr = shareManageAbstr;
        new DialogManage().showFullShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int index) {
                // shareType is the id appended to the SHARE_TYPE_2 row's URL. This variant opens
                // the full share dialog.
                shareDefault(activity, index, SHARE_TYPE_2,shareType);
            }

            @Override
            public void onCancel() {
                abstr.onCancel();

            }
        },true);
    }

    public void showShareDialogWithCount(final Activity activity, final int shareType, final ShareManageAbstr shareManageAbstr) {
        this.abstr = shareManageAbstr;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int index) {
                // shareType is the id appended to the SHARE_TYPE_16 row's URL.
                shareDefault(activity, index, SHARE_TYPE_16,shareType);
            }
            @Override
            public void onCancel() {
                abstr.onCancel();
            }
        });
    }

    public void showShareDialogForItem(final Activity activity,final int shareType, final ShareManageAbstr shareManageAbstr){
        this.abstr = shareManageAbstr;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int index) {
                // shareType is the id appended to the SHARE_TYPE_7 row's URL.
                shareDefault(activity, index, SHARE_TYPE_7,shareType);
            }

            @Override
            public void onCancel() {
                abstr.onCancel();

            }
        });
    }

    public void showShareDialogCancelable(final Activity activity, final int shareType, final ShareManageAbstr shareManageAbstr) {
        this.abstr = shareManageAbstr;
        new DialogManage().showFullShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int index) {
                // shareType is the id appended to the SHARE_TYPE_17 row's URL, again through the
                // full share dialog.
                shareDefault(activity, index, SHARE_TYPE_17,shareType);
            }

            @Override
            public void onCancel() {
                abstr.onCancel();

            }
        },true);
    }

    public void showShareDialog(final Activity activity, final ShareManageAbstr shareManageAbstr) {
        this.abstr = shareManageAbstr;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int index) {
                // No id is given, so 0 is appended to the SHARE_TYPE_9 row's URL.
                shareDefault(activity, index, SHARE_TYPE_9,0);

            }

            @Override
            public void onCancel() {
                abstr.onCancel();
            }
        });
    }

    public void showShareDialogWithCancel(final Activity activity, final ShareManageAbstr shareManageAbstr) {
        this.abstr = shareManageAbstr;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int index) {
                // No id is given, so 0 is appended to the SHARE_TYPE_8 row's URL.
                shareDefault(activity, index, SHARE_TYPE_8,0);
            }

            @Override
            public void onCancel() {
                abstr.onCancel();
            }
        });
    }

    public void showShareDialogForType(final Activity activity,final int type,final ShareManageAbstr shareManageAbstr) {
        this.abstr = shareManageAbstr;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int index) {
                // type is appended as the id to the SHARE_TYPE_15 row's URL. shareDefault passes a
                // null description, so the d/t1/t2 branch in shareToPlatform is not taken from
                // here.
                shareDefault(activity, index, SHARE_TYPE_15,type);
            }

            @Override
            public void onCancel() {
                abstr.onCancel();
            }
        });
    }

    /**
     * 直接分享到指定平台，链接后附加内容
     */
    public void shareToMediaByIndex(Activity activity,int share_media_position, String contentsPostfix,final ShareManageAbstr shareAbstract){
        this.abstr = shareAbstract;
        // Positions here are 1-based (1, 2, 3), unlike the 0-based PLATFORM_* indices. Any other
        // value, including 0, keeps the QQ default. SHARE_MEDIA.SINA is reachable only through
        // this switch, not through PLATFORMS.
        SHARE_MEDIA platform = SHARE_MEDIA.QQ;
        switch (share_media_position){
            case 1:
                platform = SHARE_MEDIA.QQ;
                break;
            case 2:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case 3:
                platform = SHARE_MEDIA.SINA;
                break;
        }
        // No dialog of either kind is shown. contentsPostfix is appended to the TYPE_MEDIA_SHARE
        // row's URL.
        shareWebPageToMedia(activity,platform, TYPE_MEDIA_SHARE,contentsPostfix,"");
    }

    /**
     * 弹窗选择平台，链接后附加内容
     */
    public void showShareDialogPlain(final Activity activity,final String contentsPostfix,final ShareManageAbstr shareAbstract) {
        this.abstr = shareAbstract;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onItemSelected(int index) {
                // The dialog position selects PLATFORMS directly. Everything else matches
                // shareToMediaByIndex.
                shareWebPageToMedia(activity,PLATFORMS[index], TYPE_MEDIA_SHARE,contentsPostfix,"");
            }

            @Override
            public void onCancel() {
                abstr.onCancel();
            }
        });

    }





    /**
     * Shares the page at url to PLATFORMS[platformIndex]. shareType only
     * selects the setting row for icon and title. description is used as both the text and the
     * description.
     */
    private void shareWebPage(final Activity activity, int platformIndex, int shareType, String url, String description) {
        // platformIndex goes straight into PLATFORMS, so it must be 0..3.
        ShareAction shareAction = new ShareAction(activity).setPlatform(PLATFORMS[platformIndex]).setCallback(umShareListener);

        //分享条配置
        ShareSettingDao dao =  new ShareSettingDao(activity);
        // When no row exists for shareType, the bundled ic_share bitmap becomes the thumbnail and
        // the default title string is used.
        ShareSettingBean bean = dao.findById(shareType);
        shareAction.withText(description);
        UMImage umImage = null;
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getLogoUrl())) {
                umImage = new UMImage(activity, bean.getLogoUrl());
            } else {
                umImage = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(),
                        R.mipmap.ic_share));
            }
        } else {
            umImage = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap
                    .ic_share));
        }

        // Fills an empty p= placeholder, whether followed by & or at the end of the URL, with the
        // package code. String.replace changes every occurrence of p=, so 'x?p=&y=1' becomes
        // 'x?p=' plus the code plus '&y=1'.
        if (url.contains("p=&") ||  (url.contains("p=") && url.endsWith("p="))) {
            url = url.replace("p=","p=" + PackageJudgeUtil.getPackageCode(activity));
        }
        // For a logged-in user, an empty uc= placeholder gets the URL-encoded user code.
        // Logged-out users keep the empty value.
        if (UserInfo.isLogin() && (url.contains("uc=&") || (url.contains("uc=") && url.endsWith
                ("uc=") ))) {
            url = url.replace("uc=","uc=" + URLEncoder.encode(MainApplication.userInfo.getCode()));
        }


        UMWeb web = new UMWeb(url);
        web.setThumb(umImage);
        web.setDescription(description);
        // A non-empty share name from the row wins. Without a row, or with an empty name, the
        // default title string is used.
        if (bean != null && !TextUtils.isEmpty(bean.getShareName())) {
            web.setTitle(bean.getShareName());
        } else {
            web.setTitle(MainApplication.instance.getString(R.string.share_title_kongzi));
        }
        shareAction.withMedia(web).share();

    }


    /**
     * Like shareWebPage, except that a non-empty title is used as the title. Only an empty title
     * falls back to the default title.
     */
    private void shareWebPageWithTitle(final Activity activity, int platformIndex, int shareType, String url, String title, String description) {
        ShareAction shareAction = new ShareAction(activity).setPlatform(PLATFORMS[platformIndex]).setCallback(umShareListener);
        shareAction.withText(description);
        ShareSettingDao dao = new ShareSettingDao(activity);
        ShareSettingBean bean = dao.findById(shareType);
        UMImage umImage = null;

        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getLogoUrl())) {
                umImage = new UMImage(activity, bean.getLogoUrl());
            } else {
                umImage = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(),
                        R.mipmap.ic_share));
            }
        } else {
            umImage = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap
                    .ic_share));
        }
        // Same p= and uc= filling as in shareWebPage.
        if (url.contains("p=&") ||  (url.contains("p=") && url.endsWith("p="))) {
            url = url.replace("p=","p=" + PackageJudgeUtil.getPackageCode(activity));
        }
        if (UserInfo.isLogin() && (url.contains("uc=&") || (url.contains("uc=") && url.endsWith
                ("uc=") ))) {
            url = url.replace("uc=","uc=" + URLEncoder.encode(MainApplication.userInfo.getCode()));
        }
        UMWeb web = new UMWeb(url);
        web.setThumb(umImage);
        web.setDescription(description);
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);
        }else {
            web.setTitle(MainApplication.instance.getString(R.string.share_title_kongzi));
        }
        shareAction.withMedia(web).share();

    }

    /**
     * Shares the configured URL of the shareType row to the given SHARE_MEDIA, which need not be
     * one of PLATFORMS. Text, description and title all come from the row, and contentsPostfix is
     * added to the end of the URL.
     */
    private void shareWebPageToMedia(final Activity activity, SHARE_MEDIA media,int shareType, String contentsPostfix,
                                     String contentsToTransParga) {
        ShareAction shareAction = new ShareAction(activity).setPlatform(media).setCallback(umShareListener);

        ShareSettingDao dao =  new ShareSettingDao(activity);
        ShareSettingBean bean = dao.findById(shareType);
        // With no setting row there is no URL to share, so the share is reported as failed.
        if (bean == null) {
            if (abstr != null) {
                abstr.onError("");
            }
            return;
        }
        // The row's contents are both the text and the description. No caller input changes them.
        shareAction.withText(bean.getContents());
        UMImage umImage = null;
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getLogoUrl())) {
                umImage = new UMImage(activity, bean.getLogoUrl());
            } else {
                umImage = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(),
                        R.mipmap.ic_share));
            }
        } else {
            umImage = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap
                    .ic_share));
        }

        String url = bean.getUrl();

        // Placeholders are filled before the postfix is appended, so a p= or uc= inside
        // contentsPostfix stays as given. For example, a row URL 'x?p=' with postfix '&k=1' gives
        // 'x?p=' plus the code plus '&k=1'.
        if (url.contains("p=&") ||  (url.contains("p=") && url.endsWith("p="))) {
            url = url.replace("p=","p=" + PackageJudgeUtil.getPackageCode(activity));

        }
        if (UserInfo.isLogin() && (url.contains("uc=&") || (url.contains("uc=") && url.endsWith
                ("uc=") ))) {
            url = url.replace("uc=","uc=" + URLEncoder.encode(MainApplication.userInfo.getCode()));
        }


        url = url + contentsPostfix;
        UMWeb web = new UMWeb(url);
        web.setThumb(umImage);
        web.setDescription(bean.getContents());
        if (!TextUtils.isEmpty(bean.getShareName())) {
            web.setTitle(bean.getShareName());
        } else {
            web.setTitle(MainApplication.instance.getString(R.string.share_title_kongzi));
        }
        shareAction.withMedia(web).share();

    }

    /**
     * Passes a null title and description. For the types sent here, the title comes from the row
     * or the default string, the contents from the row or the fixed default text, and no
     * truncation happens.
     */
    private void shareDefault(Activity activity, int platformIndex, int type,int id) {
        shareToPlatform(activity, platformIndex, type,id,null,null);
    }


    /**
     * Shows a loading dialog, then builds and sends one web share. The dialog is stored in
     * progressDialog and is dismissed from umShareListener.onStart. A negative platformIndex
     * shows the dialog but sends nothing. Otherwise platformIndex must index PLATFORMS (0..3), or the array
     * access throws.
     */
    public void shareToPlatform(final Activity activity, int platformIndex, int type,int id, String callerTitle, String description) {
        // Replaces any earlier dialog reference, so onStart can dismiss only the most recent
        // dialog.
        progressDialog =  new DialogManage().showLoadingDialog(activity);
        if (platformIndex >= 0) {
            String url;
            UMImage umImage = null;
            // Fallback text used only when no setting row exists. A row replaces it with its own
            // contents, even when those are empty.
            String contents = "分享";
            //分享条配置
            ShareSettingDao dao =  new ShareSettingDao(activity);
            ShareSettingBean bean = dao.findById(type);
            // Without a row, a fixed share page URL and the bundled bitmap are used, and id is not
            // appended.
            if (bean == null) {
                umImage = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
                url = "https://m.fygdrs.net/h5/share.html";
            } else {
                contents = bean.getContents();
                // Only the isSqyPackage build adds the d, t1 and t2 parameters, and only for
                // SHARE_TYPE_15 with a non-null description.
                if(PackageJudgeUtil.isSqyPackage(MainApplication.instance) ){
                    String settingUrl = bean.getUrl();
                    // description 形如 "d/t1/t2"
                    if(description!= null && type == SHARE_TYPE_15){
                        // description must hold at least three parts separated by '/', or parts[1]
                        // or parts[2] throws. For example, 'a/b/c' with id 7 gives settingUrl +
                        // '7&d=a&t1=b&t2=c'.
                        String[] parts = description.split("/");
                        url = settingUrl + id + "&d=" + parts[0] + "&t1=" + parts[1] + "&t2=" + parts[2];
                    }else{
                        url = settingUrl + id;
                    }
                }else{
                    // id is appended to the configured URL as text: a URL ending in 'id=' with id
                    // 42 gives 'id=42'.
                    url = bean.getUrl() + id;
                }
                // Same p= and uc= filling as in shareWebPage, applied to the URL after id has been
                // appended.
                if (url.contains("p=&") ||  (url.contains("p=") && url.endsWith("p="))) {
                    url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(activity));
                }
                if (UserInfo.isLogin() && (url.contains("uc=&") || (url.contains("uc=") && url.endsWith
                        ("uc=")))) {
                    url = url.replace("uc=","uc=" + URLEncoder.encode(MainApplication.userInfo.getCode()));
                }
                // A non-empty logo URL from the row is the thumbnail; otherwise the bundled
                // ic_share bitmap is used.
                if (!TextUtils.isEmpty(bean.getLogoUrl())) {
                    umImage = new UMImage(activity, bean.getLogoUrl());
                } else {
                    umImage = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap
                            .ic_share));
                }
            }
            String title = callerTitle;
            // These types keep the caller's title, passed as callerTitle. All other types
            // take the configured share name, or the default title string when there is none.
            if (type != SHARE_TYPE_4 && type != SHARE_TYPE_11 && type != SHARE_TYPE_10 && type != SHARE_TYPE_1 && type!= TYPE_COLLECTION_SHEET && type != TYPE_DYNAMIC_POST) {
                if (bean != null && !TextUtils.isEmpty(bean.getShareName())) {
                    title = bean.getShareName();
                } else {
                    title = MainApplication.instance.getString(R.string.share_title_kongzi);
                }
            }
            // Empty row contents fall back to the description. For example, a row with blank
            // contents and description 'abc' shares 'abc'. Without a row, the fixed default text
            // is non-empty, so this fallback does not apply.
            if (TextUtils.isEmpty(contents) && !TextUtils.isEmpty(description)) {
                contents = description;
            }
            // An empty title falls back to the contents. This happens, for example, when a
            // keep-title type gets a null or empty caller title.
            if (TextUtils.isEmpty(title)) {
                title = contents;
            }
            // For SHARE_TYPE_6 and TYPE_SHORT_TEXT, a non-empty description overrides the
            // contents, cut to at most 30 characters: 12 characters stay whole, 45 keep the first
            // 30. This runs after the title fallback, so a title taken from contents keeps the
            // earlier full text.
            if (type == SHARE_TYPE_6 && !TextUtils.isEmpty(description)) {
                int length = description.length() >= 30 ? 30 : description.length();
                contents = description.substring(0, length);
            }
            if (type  == TYPE_SHORT_TEXT && !TextUtils.isEmpty(description)) {
                int length = description.length() >= 30 ? 30 : description.length();
                contents = description.substring(0, length);
            }
            // SHARE_TYPE_10 follows the same rule with a 100-character limit.
            if (type == SHARE_TYPE_10 && !TextUtils.isEmpty(description)) {
                int length = description.length() >= 100 ? 100 : description.length();
                contents = description.substring(0, length);
            }
            // contents is both the share text and the web description.
            ShareAction shareAction = new ShareAction(activity).setPlatform(PLATFORMS[platformIndex]).setCallback(umShareListener);
            shareAction.withText(contents);
            UMWeb web = new UMWeb(url);
            web.setThumb(umImage);
            web.setDescription(contents);
            web.setTitle(title);
            shareAction.withMedia(web).share();

        }
    }

    /**
     * Asks the server for the merit value of a share on the platform position in params[0], then
     * shows it in a toast. QQ, WEIXIN and WEIXIN_CIRCLE each have their own call, and every other
     * position, such as PLATFORM_QZONE, uses the zone call.
     */
    static private class GetMeritByShare extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... params) {
            AppCall call;
            if (params[0] == PLATFORM_QQ) {
                call = Share.shareToQQ();
            } else if (params[0] == PLATFORM_WEIXIN) {
                call = Share.shareToFriend();
            } else if (params[0] == PLATFORM_WEIXIN_CIRCLE) {
                call = Share.shareToFriendsCircle();
            } else {
                call = Share.shareToZone();
            }
            // The value is read only when Error is an empty string and Result is set. A failed
            // call or a JSON error returns null, and null shows no toast.
            if (call != null && "".equals(call.Error) && call.Result != null) {
                try {
                    JSONObject object = new JSONObject(call.Result.toString());
                    // Returned as a string so onPostExecute can tell '0' apart from any other
                    // value such as '5', which it parses back with Integer.valueOf.
                    return object.getInt("MeritValue") + "";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;

        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            if (!TextUtils.isEmpty(res) && MainApplication.instance != null) {
                // A value of 0 shows a fixed message. Any other value is formatted into the
                // get_gongdezhis string. Toasts need MainApplication.instance and are skipped when
                // it is null.
                if ("0".equals(res)) {
                    Toast.makeText(MainApplication.instance, MainApplication.instance.getString(R.string.gongde_yuanman),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainApplication.instance, String.format(MainApplication.instance.getString(R
                            .string.get_gongdezhis), Integer.valueOf
                            (res)), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * Collects the music sheet whose id is params[0]. On the main thread it reports the outcome by
     * toast and, on success, by an EventBus message.
     */
    static class  CollectionMusicSheet extends AsyncTask<Integer,Integer,Boolean>{
        @Override
        protected Boolean doInBackground(Integer... params) {
            return collectSheet(params);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onCollectResult(aBoolean);
        }
        /**
         * Any exception in the request is reported through ExCatch and yields false.
         */
        protected Boolean collectSheet(Integer... params){
            Boolean    reCollect = false;
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false));
                Object[] call = AppCallPost.getMusicSheetCollection(params[0]);
                TypeToken<Boolean> typeToken = new TypeToken<Boolean>() {
                };
                reCollect = dataHandle.appCallPost(call, typeToken.getType()).getResult();

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return reCollect;
        }
        /**
         * Runs on the main thread through onPostExecute. On true it posts EventBusMessage with
         * code 234 before the success toast; otherwise it shows the failure toast. Both toasts are
         * skipped when MainApplication.instance is null, and any exception is reported rather than
         * thrown.
         */
        protected void onCollectResult(Boolean result) {
            super.onPostExecute(result);
            try {
                if (result == true) {
                    EventBus.getDefault().post(new EventBusMessage(234));
                    if(MainApplication.instance!= null){
                        Toast.makeText(MainApplication.instance,MainApplication.instance.getString( R.string.collection_sheet_success),Toast
                                .LENGTH_SHORT).show();
                    }
                } else {
                    if(MainApplication.instance != null){
                        Toast.makeText(MainApplication.instance,MainApplication.instance.getString( R.string.collection_sheet_fail),Toast
                                .LENGTH_SHORT).show();
                    }
                }
            }catch (Exception e){
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Reports a share to the server with the setting id and the platform code, then posts an
     * EventBus message carrying that id.
     */
    static class PostShareDyanmic extends AsyncTask<Integer,Integer,DtoMeritResult>{
        /**
         * Written on the background thread in postShare and read in onPostShareResult. AsyncTask
         * makes values written in doInBackground visible to onPostExecute.
         */
        private int shareType = 0;
        @Override
        protected DtoMeritResult doInBackground(Integer... params) {
            return postShare(params);
        }

        @Override
        protected void onPostExecute(DtoMeritResult dtoMeritResult) {
            onPostShareResult(dtoMeritResult);
        }
        protected DtoMeritResult postShare(Integer... params){
            DtoMeritResult dtoMeritResult = null;
            try {
                // params[0] is the caller's shareType and params[1] the platform code chosen in
                // the dialog handlers.
                shareType = params[0];
                dtoMeritResult = new DataHandle<>(new DtoMeritResult()).
                        appCallPost(AppCallPost.postShareDynamic(params[0],params[1]),
                        (new TypeToken<DtoMeritResult>(){}).getType()).getResult();
            }catch (Exception e){
                ExCatch.reportException(e);
            }
            return dtoMeritResult;
        }

        /**
         * The event with code 275 and the stored shareType is posted whatever the result,
         * including null after a failed request. A failure before params[0] was read leaves
         * shareType at 0.
         */
        protected void onPostShareResult(DtoMeritResult dtoMeritResult){
            super.onPostExecute(dtoMeritResult);
            try {
                EventBus.getDefault().post(new EventBusMessage(275, shareType));
            }catch (Exception e){
                ExCatch.reportException(e);
            }
        }
    }
}
