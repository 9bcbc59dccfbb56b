/*
 * Keeps one process-wide set of counters (plays, downloads today), an unlock status and an
 * appraise flag, and uses them to decide whether audio may play. init reads the channel and
 * fetches these values from the server on a background task; until that answer arrives without
 * error text the appraise flag stays false and the appraise check never blocks. canPlay and
 * tryPlayWithAppraise block playback at certain play counts while the feature is on and not
 * unlocked, and tryPlayWithAppraise also shows a rate-or-share dialog. playWithAppraise checks
 * not-yet-downloaded items against network and a daily cap, then records the download. Picking a
 * dialog option posts an unlock; success sets the status to 1 and fetches the counters again.
 */
package britenex.buddha.music.appraise;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DtoUnLockResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.interf.CanceledOnTouchOutsideInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.utils.DeviceConfig;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class MusicAppraise {

    protected MusicAppraise() {
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MusicAppraise instance;
    /**
     * Play count tested against 5, 10 and 15 by canPlay and tryPlayWithAppraise; overwritten from
     * the server by GetUnlockInfoPost and raised by one per non-download recordPlay.
     */
    private int Nums;//播放数量
    /**
     * Downloads counted today; playWithAppraise refuses a new download once this is above 50, and
     * each download recordPlay adds one before posting.
     */
    private int TotayDownNums;//当天下载数量
    private int UnLockModuleId;
    /**
     * A value of 1 turns off the appraise block in canPlay and tryPlayWithAppraise; it is set by a
     * successful ModuleUnlockPost or copied from the server.
     */
    private int UnLockStatus;//是否解锁
    /**
     * Stays false until GetUnlockInfoPost gets a reply with empty error text, so the play-count
     * block is inactive before that.
     */
    private boolean isMusicAppraise=false;//是否开启好评
    /**
     * Sent with the unlock-info and audition requests; PostForDownV2Post reads the channel again
     * instead of using this field.
     */
    private String mChannel;
    private PostForDownListener mPostForDownListener;

    //得到单例
    public static MusicAppraise getInstance() {
        // The unsynchronized first check skips locking once the instance exists; the second check
        // inside the lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (MusicAppraise.class) {
                if (instance == null) {
                    instance = new MusicAppraise();
                }
            }
        }
        return instance;
    }


    public void init(Context context) {
        // Falls back to the fixed default when no channel is found, so later requests always carry
        // some channel value.
        mChannel = ChannelUtil.getChannel(context, "fy100000");
        // Runs off the UI thread; callers that check play rules right after init still see the
        // default values (counts 0, appraise off).
        new GetUnlockInfoPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public String getChannel() {
        return mChannel;
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }

    public boolean isMusicAppraise() {
        return isMusicAppraise;
    }

    public void setMusicAppraise(boolean musicAppraise) {
        isMusicAppraise = musicAppraise;
    }


    public int getNums() {
        return Nums;
    }

    public void setNums(int nums) {
        Nums = nums;
    }

    public int getTotayDownNums() {
        return TotayDownNums;
    }

    public void setTotayDownNums(int totayDownNums) {
        TotayDownNums = totayDownNums;
    }

    public int getUnLockModuleId() {
        return UnLockModuleId;
    }

    public void setUnLockModuleId(int unLockModuleId) {
        UnLockModuleId = unLockModuleId;
    }

    public int getUnLockStatus() {
        return UnLockStatus;
    }

    public void setUnLockStatus(int unLockStatus) {
        UnLockStatus = unLockStatus;
    }

    @Override
    public String toString() {
        return "MusicAppraise{" +
                "Nums=" + Nums +
                ", TotayDownNums=" + TotayDownNums +
                ", UnLockModuleId=" + UnLockModuleId +
                ", UnLockStatus=" + UnLockStatus +
                ", isMusicAppraise=" + isMusicAppraise +
                ", mChannel='" + mChannel + '\'' +
                ", mPostForDownListener=" + mPostForDownListener +
                '}';
    }
///////////////////////////////////////////////////////音频////////////////////////////////


    public boolean isPlayable(Context activity, DtoSanskritSound item, int pos) {
        return  true;
    }

    /**
     * 是否能播放音频
     *
     * @return
     */
    public boolean canPlay() {
        // Same rule as tryPlayWithAppraise but without the dialog: with appraise on and status not
        // 1, Nums 5 or 10 gives false, 6 gives true, and 15 or more always gives false. Any
        // exception is reported and the result stays true.
        boolean isPlayable = true;
        try {
            if (isMusicAppraise() && getUnLockStatus() != 1) {//开启了好评
                if (getNums() == 5 || getNums() == 10 || getNums() >= 15) {//弹出好评
                    isPlayable = false;
                }
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }

        return isPlayable;
    }



    public boolean checkPlayable(Activity activity, DtoSanskritSound item) {
        // Delegates with index 0.
        return checkPlayableWithIndex(activity, item, 0);
    }

   public boolean checkPlayableWithIndex(Activity activity, DtoSanskritSound item, int pos) {
        return true;
    }

    /**
     * 播放音频前，检查是否需要弹出好评
     *
     * @param activity
     * @param item     音频
     * @return
     */
   public boolean tryPlayWithAppraise(Activity activity, DtoSanskritSound item) {
        // Returns false and opens the rating dialog when the play count hits a block value; the
        // count itself is not changed here, so the same item blocks again on the next call until
        // the count or status changes.
        boolean isPlayable = true;
        try {
            if (isMusicAppraise() && getUnLockStatus() != 1) {//开启了好评
                if (getNums() == 5 || getNums() == 10 || getNums() >= 15) {//弹出好评
                    showAppraiseDialog(activity, item);
                    isPlayable = false;
                }
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }

        return isPlayable;
    }





    /**
     * 是否可播放：未下载的音频检查网络和当天下载次数
     *
     * @param activity
     * @param item
     * @return
     */
    public boolean tryPlay(Activity activity, DtoSanskritSound item) {
        // Uses index 0 for the request position.
        return playWithAppraise(activity, item, 0);
    }

 /**
  * Only items not yet downloaded are checked; a downloaded item returns true and leaves all
  * counters alone. With TotayDownNums at 50 the download is still allowed (50 > 50 is false) and
  * raises it to 51, after which the next undownloaded item is refused.
  */
 public boolean playWithAppraise(Activity activity, final DtoSanskritSound item, final int pos) {
        boolean isPlayable = true;
        try {
            LogUtil.getInstance().error("isPlayMusicNum", ": " + getNums());

            if (!MusicPlayerManage.getInstance(activity).isDownloaded(item)) {
                if (!Common.isNetworkAvailable(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    isPlayable = false;
                    // Returning early skips recordPlay, so a refused attempt is not counted as a
                    // download.
                    return isPlayable;
                }
                if (getTotayDownNums() > 50) {
                    Toast.makeText(activity, R.string.music_down_num_goto, Toast.LENGTH_SHORT).show();
                    isPlayable = false;
                    return isPlayable;
                }
                // Counts the download locally and posts it before playback starts, so the daily
                // counter moves even if the later download fails.
                recordPlay(item, pos, true);

            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }

        return isPlayable;

    }

    /**
     * With download true it raises the daily download count and posts a real-download record;
     * otherwise it raises the play count and posts an audition record. The background tasks
     * replace a negative pos with 0 before sending it.
     */
    public void recordPlay(final DtoSanskritSound item, final int pos, boolean download) {
        try {

            if (download) {
                setTotayDownNums(getTotayDownNums() + 1);
                 new PostForDownV2Post().executeOnExecutor(Executors.newCachedThreadPool(), item, pos);
            } else {
                setNums(getNums() + 1);
                new PostForAuditionPost().executeOnExecutor(Executors.newCachedThreadPool(), item, pos);
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * In the dialog, position 10 opens the store page for this app's package and posts unlock type
     * 2; any other position opens the share dialog and posts unlock type 1. Neither branch waits
     * for the unlock result.
     */
    private void showAppraiseDialog(final Activity activity, final DtoSanskritSound item) {
        DialogManage dialogManage = new DialogManage();
        dialogManage.showAppraiseDialog(activity, activity.getString(R.string.like_music), new DialogManage.OnBtnTypeListener() {
            @Override
            public void onTypeSelected(int position) {
                try {
                    if (position == 10) {
                        PackageJudgeUtil.openMarket(activity, DeviceConfig.getPackageName(activity), null);
                        new ModuleUnlockPost().executeOnExecutor(Executors.newCachedThreadPool(), 2);
                    } else {
                        ShareManage shareManage = new ShareManage();
                        shareManage.showShareDialog(activity, new ShareManageAbstr() {});
                        new ModuleUnlockPost().executeOnExecutor(Executors.newCachedThreadPool(), 1);
                    }
                } catch (Exception ex) {
                    ExCatch.reportException(ex);
                }
            }
        }).setOnCanceledOnTouchOutside(new CanceledOnTouchOutsideInterf() {
            @Override
            public void onCanceledOnTouchOutside() {
                // A tap outside the dialog while Nums is below 15 posts a download record for the
                // item at position 0; the local counters are not changed.
                if (getNums() < 15) {
                    new PostForDownV2Post().executeOnExecutor(Executors.newCachedThreadPool(), item, 0);
                }
            }
        });

    }

    /**
     * 模块解锁状态,听经全民好评
     */
    class ModuleUnlockPost extends AsyncTask<Integer, Void, Boolean> {

        /**
         * params[0] is the unlock type passed by showAppraiseDialog (2 after opening the store, 1
         * after sharing); the second argument to ModuleUnlock is fixed at 2. On a true result the
         * status becomes 1 at once, so the play checks stop blocking before the refresh finishes.
         */
        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(false);
                Object[] result = AppCallPost.ModuleUnlock(Utils.getDeviceId2(), 2, params[0]);
                Type type = new TypeToken<Boolean>() {}.getType();
                dataHandle.appCallPost(result, type);
                Boolean bl = dataHandle.getResult();
                if (bl) {
                   setUnLockStatus(1);
                }
                return bl;
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            // A failed request yields null, which onPostExecute treats like false.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            // Boolean.TRUE.equals also covers a null result, so only a confirmed unlock starts the
            // refresh.
            if (Boolean.TRUE.equals(isSuccess)) {//解锁成功后重新获取解锁信息
                new GetUnlockInfoPost().executeOnExecutor(Executors.newCachedThreadPool());
            }

        }
    }


    /**
     * 获取解锁信息
     */
    class GetUnlockInfoPost extends AsyncTask<Void, Void, DtoUnLockResult> {

        /**
         * All four counters are copied and the appraise flag switched on only when the reply
         * carries no error text; otherwise local state is kept as it was. The returned object is
         * not used by this class.
         */
        @Override
        protected DtoUnLockResult doInBackground(Void... params) {
            try {
                DataHandle<DtoUnLockResult> dataHandle = new DataHandle<>(new DtoUnLockResult());
                Object[] result = AppCallPost.GetUnlockInfoSound(Utils.getDeviceId2(), getChannel());
                Type type = new TypeToken<DtoUnLockResult>() {}.getType();
                dataHandle.appCallPost(result, type);
                DtoUnLockResult dtoUnLockResult = dataHandle.getResult();
                if (TextUtils.isEmpty(dataHandle.getErrorToast())) {
                   setNums(dtoUnLockResult.getNums());
                   setTotayDownNums(dtoUnLockResult.getTotayDownNums());
                   setUnLockStatus(dtoUnLockResult.getUnLockStatus());
                   setUnLockModuleId(dtoUnLockResult.getUnLockModuleId());
                   setMusicAppraise(true);
                }

                return dtoUnLockResult;
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            return null;
        }
    }

    /**
     * 试听后,记录播放次数
     */
    class PostForAuditionPost extends AsyncTask<Object, Void, Integer> {


        private DtoSanskritSound item;
        private String errorToast = "";
        private int pos = 0;

        /**
         * params must be the item followed by its position as an Integer; the request falls back
         * to Integer.MIN_VALUE when the reply gives no count.
         */
        @Override
        protected Integer doInBackground(Object... params) {
            try {
                item = (DtoSanskritSound) params[0];
                pos = (int) params[1];
                DataHandle<Integer> dataHandle = new DataHandle<>(Integer.MIN_VALUE);
                Object[] result = AppCallPost.PostForDownV2Sound(pos >= 0 ? pos : 0, item.getId(), Utils.getDeviceId2(), getChannel());
                Type type = new TypeToken<Integer>() {}.getType();
                dataHandle.appCallPost(result, type);
                Integer count = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return count;
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer count) {
            super.onPostExecute(count);
            try {
                // Only a positive count from the server posts the event with the stored position.
                if (count > 0) {
                    EventBus.getDefault().post(new EventBusMessage(224, pos));
                }

            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }

        }
    }


    /**
     * 点击下载后,记录下载次数
     */
    class PostForDownV2Post extends AsyncTask<Object, Void, Integer> {


        private DtoSanskritSound item;
        private String errorToast = "";
        private int pos = 0;

        /**
         * Reads the channel from the application context with the same default, so a value given
         * to setChannel does not reach this request. Its count is not used afterwards.
         */
        @Override
        protected Integer doInBackground(Object... params) {
            try {
                item = (DtoSanskritSound) params[0];
                pos = (int) params[1];
                String channel = ChannelUtil.getChannel(MainApplication.instance, "fy100000");
                DataHandle<Integer> dataHandle = new DataHandle<>(Integer.MIN_VALUE);
                Object[] result = AppCallPost.PostForRealDownV2Sound(pos >= 0 ? pos : 0, item.getId(), Utils.getDeviceId2(), channel);
                Type type = new TypeToken<Integer>() {}.getType();
                dataHandle.appCallPost(result, type);
                Integer count = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return count;
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            return null;
        }
    }

    public interface PostForDownListener {
        void onDown();
    }

}
