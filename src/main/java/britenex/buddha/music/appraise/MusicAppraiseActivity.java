/*
 * Shows a full-width, dialog-styled screen that asks the user to rate or share the app and pauses
 * playback while it is open. Rating opens the store page and sharing opens a share dialog; both
 * post a module unlock and resume playback at once, and close finishes the screen with an exit
 * animation. A successful unlock sets the shared MusicAppraise status to 1, then GetUnlockInfoPost
 * reloads the counters into that singleton and closes the screen whatever the reload returns.
 */
package britenex.buddha.music.appraise;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoUnLockResult;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.utils.DeviceConfig;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

/**
 * 评论分享类
 */
public class MusicAppraiseActivity extends BaseActivity {

    @Bind(R.id.appraise)
    TextView mAppraise;
    @Bind(R.id.close)
    ImageView mClose;
    @Bind(R.id.content)
    TextView mContentTv;
    @Bind(R.id.share)
    TextView mShare;
    private String channel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gcdialog_appraise);
        // Must come after setContentView so that the bound ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        mContentTv.setText(getString(R.string.like_music));
        // Tapping outside the window finishes the activity.
        setFinishOnTouchOutside(true);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Only the width is set to the display width; the height keeps the window's own value.
        params.width = metrics.widthPixels;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.pop_dialog);
        // Pauses playback while this screen is shown.
        MusicPlayerManage.getInstance(this).pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; tasks still running may call onBackPressed on the finished
        // activity later.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.appraise, R.id.share, R.id.close})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.appraise: //去评论
                    PackageJudgeUtil.openMarket(this, DeviceConfig.getPackageName(this), null);
                    // Unlock type 2 marks the store path; playback resumes right away without
                    // waiting for the unlock result.
                    new ModuleUnlockPost().executeOnExecutor(Executors.newCachedThreadPool(), 2);
                    //开启下一首
                    MusicPlayerManage.getInstance(this).resume();
                    break;
                case R.id.share:    //分享
                    ShareManage shareManage = new ShareManage();
                    shareManage.showShareDialog(this, new ShareManageAbstr() {});
                    // Unlock type 1 marks the share path; the share dialog and the unlock request
                    // run side by side.
                    new ModuleUnlockPost().executeOnExecutor(Executors.newCachedThreadPool(), 1);
                    //开启下一首
                    MusicPlayerManage.getInstance(this).resume();
                    break;
                case R.id.close:       //关闭当前对话框
                    // Goes through onBackPressed so closing uses the same exit animation as the
                    // back key.
                    onBackPressed();
                    break;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit transition is set right after super.onBackPressed, which already finishes the
        // activity; the extra finish call is harmless for an activity already finishing.
        overridePendingTransition(0, R.anim.dialog_exit);
        this.finish();
    }

    /**
     * 获取解锁信息
     */
    class GetUnlockInfoPost extends AsyncTask<Void, Void, DtoUnLockResult> {

        /**
         * Writes the four counters and the appraise flag into the singleton, but only when the
         * reply has no error text, the same rule MusicAppraise's own reload uses.
         */
        @Override
        protected DtoUnLockResult doInBackground(Void... params) {
            try {
                DataHandle<DtoUnLockResult> dataHandle = new DataHandle<>(new DtoUnLockResult());
                Object[] result = AppCallPost.GetUnlockInfoSound(Utils.getDeviceId2(),
                        MusicAppraise.getInstance().getChannel());
                Type type = new TypeToken<DtoUnLockResult>() {}.getType();
                dataHandle.appCallPost(result, type);
                DtoUnLockResult dtoUnLockResult = dataHandle.getResult();
                if (TextUtils.isEmpty(dataHandle.getErrorToast())) {
                    MusicAppraise.getInstance().setNums(dtoUnLockResult.getNums());
                    MusicAppraise.getInstance().setTotayDownNums(dtoUnLockResult.getTotayDownNums());
                    MusicAppraise.getInstance().setUnLockStatus(dtoUnLockResult.getUnLockStatus());
                    MusicAppraise.getInstance().setUnLockModuleId(dtoUnLockResult.getUnLockModuleId());
                    MusicAppraise.getInstance().setMusicAppraise(true);
                }

                return dtoUnLockResult;
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoUnLockResult dtoUnLockResult) {
            super.onPostExecute(dtoUnLockResult);
            // Closes the screen after every reload, including one that failed and returned null.
            onBackPressed();
        }
    }

    /**
     * 模块解锁状态,听经全民好评
     */
    class ModuleUnlockPost extends AsyncTask<Integer, Void, Boolean> {

        /**
         * params[0] is the unlock type chosen in onViewClicked; the second argument is fixed at 2.
         * A true reply sets the singleton's status to 1 before the reload starts.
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
                    MusicAppraise.getInstance().setUnLockStatus(1);
                }
                return bl;
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            // Only a confirmed unlock starts the reload that closes the screen; on false or null
            // the screen stays open.
            if (Boolean.TRUE.equals(isSuccess)) {//解锁成功后重新获取解锁信息
                new GetUnlockInfoPost().executeOnExecutor(Executors.newCachedThreadPool());
            }

        }
    }

}
