/*
 * Shows the settings screen and routes every bound click through one onClick switch. The labels
 * are filled from stored preferences, the login state, the app version, the music timer and the
 * image disk cache size. onCreate binds the views before initViews and initData touch them, and
 * registers with EventBus so that onEventMainThread can refresh the timer label while the screen
 * is open. Version checks and logout run as AsyncTasks on new cached thread pools and report back
 * on the main thread, where they open dialogs or tear down the logged-in state. onDestroy unbinds
 * the views, unregisters from EventBus and cancels the stored version-check task.
 */
package britenex.buddha.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatSettingActivity;
import britenex.buddha.chat.UdpHeartBeat;
import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.live800.Live800Activity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.activity.MusicTimeActivity;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.update.AutoUpdate;
import britenex.buddha.update.UpdateDialog;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingAcitvity extends BaseActivity {
    private final static String TAG = "SettingAcitvity";
    @Bind(R.id.setting_quit)
    TextView mSettingQuit;
    @Bind(R.id.tv_cache_size)
    TextView tv_cache_size;
    @Bind(R.id.ll_nav_red)
    View mLlNavRed;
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
    @Bind(R.id.setting_wenti)
    LinearLayout mSettingWenti;
    @Bind(R.id.setting_chat)
    LinearLayout mSettingChat;
    @Bind(R.id.ll_nav_suggest)
    LinearLayout mLlNavSuggest;
    @Bind(R.id.setting_kefu)
    LinearLayout mSettingKefu;
    @Bind(R.id.setting_update)
    LinearLayout mSettingUpdate;
    @Bind(R.id.setting_update_version)
    TextView mAppVersion;
    @Bind(R.id.setting_clear)
    LinearLayout mSettingClear;
    @Bind(R.id.setting_about)
    LinearLayout mSettingAbout;

    @Bind(R.id.setting_music_time)
    LinearLayout mSettingMusicTime;
    @Bind(R.id.time_tip)
    TextView mTimeTip;

    /**
     * Holds only the most recent version-check task, which onDestroy cancels; tasks started by
     * earlier taps are no longer referenced here.
     */
    private AsyncTask checkTask;
    /**
     * Created in initData and used by the quit branch of onClick.
     */
    private DialogManage dialogManage;
    @Bind(R.id.setting_weixin)
    LinearLayout mSettingWeixin;
    @Bind(R.id.update_password_about)
    LinearLayout mModifyPasswordLayout;
    /**
     * Counts taps on the title text for the device-info upload and is never reset while this
     * activity lives.
     */
    private int clickCount = 0;
    /**
     * Turns false after the first upload, so the upload happens at most once per activity
     * instance.
     */
    private boolean easterEggPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        // Binding must come first because initViews and initData read the bound fields
        // immediately.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without this registration the timer events
        // below never arrive.
        EventBus.getDefault().register(this);
        initViews();
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null, so an AsyncTask that finishes later cannot assume
        // they are set.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (checkTask != null) {
            // cancel(true) may interrupt the running check, and a cancelled AsyncTask skips
            // onPostExecute, so no update dialog opens for a finished screen.
            checkTask.cancel(true);
            checkTask = null;
        }
    }

    private void initViews() {
        mTitleName.setText(getString(R.string.readseting));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);

        // When the IS_WX_QQ_LOGIN flag is set the change-password row is hidden; the flag counts
        // as false when absent.
        if (SpUtil.getBoolean(this, "IS_WX_QQ_LOGIN", false)) {
            mModifyPasswordLayout.setVisibility(View.GONE);
        } else {
            mModifyPasswordLayout.setVisibility(View.VISIBLE);
        }

        try {
            // Reads the timer's configured minutes once; onEventMainThread supplies the live
            // countdown afterwards.
            int time = MusicPlayerManage.getInstance(this).getTimeTaskMinutes();
            // Zero or negative means no timer and shows not_open in grey. Otherwise, for example,
            // 30 becomes "30:00" in the theme colour.
            if (0 >= time) {
                mTimeTip.setText(getString(R.string.not_open));
                mTimeTip.setTextColor(ContextCompat.getColor(this, R.color.color_ff666666));
            } else {
                mTimeTip.setText(time + ":00");
                mTimeTip.setTextColor(ContextCompat.getColor(this, R.color.color_theme_text));
            }
        } catch (Exception e) {
            // A failure is reported and leaves the tip as laid out, and onCreate carries on.
            ExCatch.reportException(e);
        }
    }


    private void initListeners() {
    }

    private void initData() {
        dialogManage = new DialogManage();
        // The quit row is visible only while a user is logged in.
        if (UserInfo.isLogin()) {
            mSettingQuit.setVisibility(View.VISIBLE);
        } else {
            mSettingQuit.setVisibility(View.GONE);
        }
        mAppVersion.setText(Utils.getVersionNameOrEmpty(this));
        // updater must exist before the update row is tapped, because CheckVersion calls it from a
        // background thread.
        updater = new AutoUpdate(this);
        // Walks the whole disk cache directory on the main thread during onCreate.
        tv_cache_size.setText(getCacheSize());
        // The user_suggest preference decides whether the red dot on the suggestion row shows.
        if (SpUtil.getBoolean(this, "user_suggest")) {
            mLlNavRed.setVisibility(View.VISIBLE);
        } else {
            mLlNavRed.setVisibility(View.GONE);
        }

    }

    /**
     * Set once in initData; CheckVersion uses it both for the check and for the local version
     * name.
     */
    public AutoUpdate updater;

    //定时关闭剩余时间刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage event) {
        try {
            // Only type 10 is handled, and its long value is the remaining time in milliseconds;
            // other types are ignored.
            if (event.getType() == 10) {
                long time = event.getLongValue();
                if (time > 0) {
                    // Integer division floors to whole seconds. For example, 125900 ms gives 125
                    // s, which is minute 2 and second 5, shown as "02:05". Minutes of 100 or more
                    // print in full.
                    int minute = (int) ((time / 1000) / 60);
                    int second = (int) ((time / 1000) % 60);
                    String newMinute = minute < 10 ? "0" + minute : minute + "";
                    String newSecond = second < 10 ? "0" + second : second + "";
                    mTimeTip.setText(newMinute + ":" + newSecond);
                } else {
                    mTimeTip.setText(getString(R.string.not_open));
                }
                mTimeTip.setTextColor(ContextCompat.getColor(this, (time > 0 ? R.color.color_theme_text : R.color.color_ff666666)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //点击事件
    @OnClick({R.id.title_back, R.id.title_name, R.id.setting_wenti, R.id.setting_chat, R.id.ll_nav_suggest, R.id.setting_kefu, R.id.setting_update, R.id.setting_clear, R.id.setting_about, R.id.setting_music_time, R.id.setting_quit, R.id.setting_weixin, R.id.update_password_about})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.title_name://彩蛋功能
                    clickCount++;
                    // The fifth tap triggers the upload; later taps still count, but the flag
                    // blocks a repeat.
                    if (clickCount >= 5 && easterEggPending) {
                        easterEggPending = false;
                        ExCatch.uploadDeviceInfo();
                        Toast.makeText(this, getString(R.string.information_commit_success), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.setting_wenti:
                    // WebViewActivity serves this row with protocolType 9 and the about row with
                    // protocolType 8.
                    startActivity(new Intent(this, WebViewActivity.class)
                            .putExtra("protocolType", 9));
                    break;
                case R.id.setting_chat:
                    startActivity(new Intent(this, ChatSettingActivity.class));
                    break;
                case R.id.ll_nav_suggest:
                    if (UserInfo.isLogin()) {
                        startActivity(new Intent(this, SuggestActivity.class));
                    } else {
                        startActivity(new Intent(SettingAcitvity.this, LoginActivity.class));
                    }
                    // The red dot is hidden whichever screen opens.
                    mLlNavRed.setVisibility(View.GONE);
                    break;
                case R.id.setting_kefu:
                    if (UserInfo.isLogin()) {
                        startActivity(new Intent(this, Live800Activity.class));
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                    break;
                case R.id.setting_update:
                    // Each tap builds a new cached thread pool and replaces checkTask.
                    checkTask = new CheckVersion().executeOnExecutor(java.util.concurrent.Executors.newCachedThreadPool(), "");
                    break;
                case R.id.setting_clear:
                    ImageLoadingManage.clearCache();
                    android.widget.Toast.makeText(this, getString(R.string.clear_complete), Toast.LENGTH_SHORT).show();
                    // The label is set directly instead of being measured again; "0.0MB" is also
                    // what getCacheSize gives for an empty cache, because 0 / 100 prints as 0.0.
                    tv_cache_size.setText("0.0MB");
                    break;
                case R.id.setting_weixin:
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText(null, "example_account"));
                    showToast(getString(R.string.dynamic_copy_success));
                    break;
                case R.id.setting_about:

                    startActivity(new Intent(this, WebViewActivity.class)
                            .putExtra("protocolType", 8));
                    break;

                case R.id.setting_music_time:
                    ActivityUtil.startActivity(this, MusicTimeActivity.class);
                    break;
                case R.id.setting_quit:
                    dialogManage.showLogoutConfirmDialog(this, new DialogManage.OnBtnTypeListener() {
                        @Override
                        public void onTypeSelected(int type) {
                            // Logout starts only when the dialog reports type 1 (confirm). Any other type,
                            // such as a cancel, does nothing.
                            if (type == 1) {
                                new LogOut().executeOnExecutor(java.util.concurrent.Executors.newCachedThreadPool(), "");
                            }
                        }
                    });
                    break;
                case R.id.update_password_about:
                    startActivity(new Intent(this, ModifyPwdActivity.class));
                    break;
            }
        } catch (Exception e) {
            // An exception from any branch is reported and the click has no further effect.
            ExCatch.reportException(e);
        }
    }

    /**
     * Runs the server logout off the main thread. On success it clears the local session state and
     * closes this screen; the result codes are those listed on logOut.
     */
    class LogOut extends AsyncTask<String, Integer, Integer> {
        /**
         * Written only for code 10002 on the background thread and read in onPostExecute, which
         * AsyncTask runs after doInBackground.
         */
        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... params) {
            return logOut(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            handleLogOutResult(result);
        }

        // 10001 success, 10002 error returned, 10003 no response, 10004 exception
        protected Integer logOut(String... params) {
            try {
                // The CollectionLifoId preference is reset to 0 before the request, so it is
                // cleared even when logout then fails.
                SpUtil.putInt(SettingAcitvity.this, "CollectionLifoId", 0);
                AppCall call = User.logOut();
                if (call != null) {
                    // Success means an Error string equal to ""; any other value, including null,
                    // counts as a failure.
                    if ("".equals(call.Error)) {
                        return 10001;
                    } else {
                        errorMessage = call.Error;
                        return 10002;// logout fail
                    }
                }
                // A null call means no response was received.
                return 10003;
            } catch (Exception e) {
                ExCatch.reportException(e);
                return 10004;
            }
        }

        protected void handleLogOutResult(Integer result) {
            // This reaches AsyncTask's own empty onPostExecute, not this task's override, so it
            // does not recurse.
            super.onPostExecute(result);
            try {
                if (10001 == result) {// logout success
                    android.widget.Toast
                            .makeText(SettingAcitvity.this,
                                    getString(R.string.account_login_out),
                                    Toast.LENGTH_SHORT).show();
                    // The stored user is cleared before isLogin is checked, so the quit row's
                    // visibility follows the new state.
                    MainApplication.userInfo = null;
                    if (UserInfo.isLogin()) {
                        // Guards against the activity having been destroyed and unbound before the
                        // task finished.
                        if (mSettingQuit != null)
                            mSettingQuit.setVisibility(View.VISIBLE);
                    } else {
                        if (mSettingQuit != null)
                            mSettingQuit.setVisibility(View.GONE);
                    }

                    // The process tag is cleared in preferences through this activity and again
                    // through MainApplication.instance, and also in MainApplication.sProcessTag.
                    PreferencesUtils.saveProcessTag(SettingAcitvity.this, "");
                    // The UDP heartbeat is stopped before the socket client is closed.
                    UdpHeartBeat.getInstance(SettingAcitvity.this).stop();
                    UdpSocketClient.getInstance(SettingAcitvity.this).close();
                    MainApplication.sProcessTag = "";
                    PreferencesUtils.saveProcessTag(MainApplication.instance, MainApplication.sProcessTag);
                    // Posts messages of types 74, 83 and 80, in that order, to registered
                    // subscribers, then closes this screen.
                    EventBusMessage messageOff = new EventBusMessage(74);
                    EventBus.getDefault().post(messageOff);
                    EventBusMessage messageOff2 = new EventBusMessage(83);
                    EventBus.getDefault().post(messageOff2);
                    EventBusMessage messageOff3 = new EventBusMessage(80);
                    EventBus.getDefault().post(messageOff3);
                    finish();
                } else if (10002 == result) {// logout fail
                    // Shows the server's Error text; codes 10003 and 10004 end without any
                    // message.
                    android.widget.Toast.makeText(SettingAcitvity.this,
                            errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Asks AutoUpdate on a background thread whether a newer version exists. Back on the main
     * thread it shows either the update dialog or the current-version dialog.
     */
    class CheckVersion extends AsyncTask<String, Integer, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            return checkUpdate(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            handleCheckResult(result);
        }

        protected Integer checkUpdate(String... params) {
            try {
                return updater.checkUpdate();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            // An exception is reported and treated as 0, so the user sees the current-version
            // dialog instead of an error.
            return 0;
        }

        protected void handleCheckResult(Integer result) {
            // As in LogOut, this reaches AsyncTask's empty onPostExecute, not the override.
            super.onPostExecute(result);
            try {
                if (result > 0) {
                    // Concatenating "" turns AutoUpdate's static name and notes into Strings, so a
                    // null prints as "null".
                    new UpdateDialog().show(SettingAcitvity.this, AutoUpdate.remoteVersionName + "", AutoUpdate.updateNotes + "");
                } else {
                    DialogManger.getInstance().showVersionDialog(SettingAcitvity.this, updater.getLocalVersionName(SettingAcitvity.this));
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

    }

    /**
     * Sums file lengths recursively: a file contributes its length, and a directory contributes
     * the total of its children.
     */
    private long calculateSize(File file) {
        long size = 0;
        try {
            if (file.isFile()) {
                size = file.length();
            } else {
                // listFiles returns null for a path that is not a readable directory, such as a
                // missing one, and that path counts as 0.
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        size = size + calculateSize(child);
                    }
                }
            }
        } catch (Exception e) {
            // An exception makes this subtree count as 0, while the caller keeps summing its
            // siblings.
            ExCatch.reportException(e);
            size = 0;
        }
        return size;
    }

    private String getCacheSize() {
        String cacheSize = "";
        try {
            File pathFile = ImageLoadingManage.getDiskCacheDir();
            // Scales to hundredths of a megabyte, then truncates. For example, 1000000 bytes gives
            // 100000000 / 1048576 = 95.37, truncated to 95, and 95 / 100 shows as "0.95MB". Sizes
            // are always rounded down.
            float size = (calculateSize(pathFile) * 1f) * 100 / 1024 / 1024;
            size = (int) size;
            cacheSize = (size * 1f) / 100 + "MB";
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        // On failure the label receives an empty string.
        return cacheSize;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
