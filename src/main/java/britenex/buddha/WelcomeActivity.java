/*
 * Splash and first-run guide screen. On create it asks for storage, phone-state and audio
 * permissions; when the result arrives it copies the database if all were granted and, one second
 * later, either shows a three-page image guide on first launch or opens MainActivity. The guide is
 * a ViewPager with matching indicator dots, and the last page shows a button. Pressing that button
 * or swiping past the last page clears the first-launch flag and opens MainActivity. Each path to
 * MainActivity goes through jumpToMain, which starts it once and finishes this screen, and screen
 * metrics are stored into MainApplication whenever the window gains focus.
 */
package britenex.buddha;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.init.InitData;
import britenex.buddha.talk.adapter.ViewPagerAdapter;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class WelcomeActivity extends FragmentActivity {
    @Bind(R.id.ll_welcome)
    RelativeLayout mLlWelcome;
    @Bind(R.id.welcome_viewpager)
    ViewPager mWelcomeViewpager;
    @Bind(R.id.welcome_bg)
    ImageView mWelcomeBg;
    @Bind(R.id.welcome_btn)
    TextView mWelcomeBtn;
    @Bind(R.id.welcome_dian_linear)
    LinearLayout mWelcomeDianLinear;

    private static final String TAG = "WelcomeActivity";
    /**
     * Read from the welcome_one preference in requestPermissions; true until the guide is
     * completed.
     */
    boolean isFirstLaunch = false;
    /**
     * Tracks the pager's last scroll state: false once a drag starts, true after settling or idle;
     * onPageStateChanged uses it to detect a drag on the last page that never settled.
     */
    private boolean isPageIdle;
    private List<View> pages;
    List<View> dotViews;
    private int[] imageResIds;
    private ViewPagerAdapter pagerAdapter;
    private Timer timer;
    /**
     * Guards jumpToMain so MainActivity starts only once, even if the timer, the button and a
     * swipe all call it.
     */
    public boolean hasJumped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//状态栏透明
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        initViews();
        // The permission result drives navigation: whether or not permissions are granted, the
        // screen jumps to main 1 s later, or starts the guide on first launch.
        requestPermissions();
        initListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            GCPermission.getInstance().onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            GCPermission.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initViews() {
    }


    private void requestPermissions() {
        try {
            // welcome_one defaults to true, so a fresh install counts as a first launch until the
            // guide is finished.
            isFirstLaunch = SpUtil.getBoolean(this, "welcome_one", true);
            ExCatch.uploadCrashLog();//上传异常日志
            // The callback gets a single flag that covers all three permissions listed at the end
            // of this call.
            GCPermission.getInstance().request(this, new GCPermissionCall() {
                @Override
                public void onPermissionResult(boolean isAllGranted) {
                    if (isAllGranted) {
                        InitData.getInstance(WelcomeActivity.this).startCopyDb();
                    }
                    // The view's postDelayed serves only as a main-thread timer, so the screen
                    // moves on 1000 ms after the permission result.
                    mWelcomeBg.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstLaunch) {
                                delayedStart();
                            } else {
                                jumpToMain();
                            }
                        }
                    }, 1000);
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
            // Called right after the request is issued, so it does not wait for the permission
            // result.
            InitData.getInstance(this).initDatabases();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initListeners() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the user cannot leave this screen with the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /*延迟开始*/
    private void delayedStart() {
        // Builds the guide pages first but keeps them hidden behind the background image for 2000
        // ms; after that the pager and dots are shown and the background is removed.
        try {
            initViewPager();
            mWelcomeViewpager.setVisibility(View.INVISIBLE);
            mWelcomeBtn.setVisibility(View.GONE);
            mWelcomeDianLinear.setVisibility(View.GONE);
            mWelcomeBg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFirstLaunch) {
                        mWelcomeViewpager.setVisibility(View.VISIBLE);
                        mWelcomeDianLinear.setVisibility(View.VISIBLE);
                        mWelcomeBg.setVisibility(View.GONE);
                    } else {
                        jumpToMain();
                    }
                }
            }, 2000);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initViewPager() {
        try {
            imageResIds = new int[]{R.drawable.welcome_img1, R.drawable.welcome_img2, R.drawable.welcome_img3};
            mWelcomeBtn.setVisibility(View.GONE);
            pages = new ArrayList<>();
            dotViews = new ArrayList<>();
            // Each of the three images gets a full-screen page and an indicator dot of 20 by 20
            // pixels with 8-pixel side margins, and the first dot starts selected.
            for (int i = 0; i < imageResIds.length; i++) {
                ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                View view = new View(this);
                view.setBackgroundResource(imageResIds[i]);
                view.setLayoutParams(mParams);
                pages.add(view);

                // 设置指示点
                View dotView = new View(this);
                if (i == 0) {
                    dotView.setBackgroundResource(R.drawable.rectangle_welcome_selector_shape);
                } else {
                    dotView.setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                }
                mWelcomeDianLinear.addView(dotView);
                dotViews.add(dotView);
                LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                pp.width = 20;
                pp.height = 20;
                pp.setMargins(8, 0, 8, 0);
                dotView.setLayoutParams(pp);
            }
            pagerAdapter = new ViewPagerAdapter(pages);
            mWelcomeViewpager.setAdapter(pagerAdapter);
            mWelcomeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Only the dot at the selected position gets the selected shape; every other
                    // dot reverts to the normal shape.
                    for (int i = 0; i < dotViews.size(); i++) {
                        if (i != position) {
                            dotViews.get(i).setBackgroundResource(
                                    R.drawable.rectangle_welcome_normal_shape);
                        } else {
                            dotViews.get(position)
                                    .setBackgroundResource(
                                            R.drawable.rectangle_welcome_selector_shape);
                        }
                    }
                    // With three pages the last position is 2, and there the button replaces the
                    // dots; on positions 0 and 1 the dots come back and the button hides.
                    if (position == dotViews.size() - 1) {
                        mWelcomeBtn.setVisibility(View.VISIBLE);
                        mWelcomeDianLinear.setVisibility(View.GONE);
                    } else {
                        mWelcomeBtn.setVisibility(View.GONE);
                        mWelcomeDianLinear.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    onPageStateChanged(state);
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    final void onPageStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // A swipe between pages goes drag, settle, idle, so isPageIdle is already true
                // here. Only a drag on the last page that returns to idle without settling, such
                // as pulling past the end, reaches jumpToMain.
                if (mWelcomeViewpager.getCurrentItem() == (mWelcomeViewpager.getAdapter().getCount() - 1) && !isPageIdle) {
                    jumpToMain();
                    // Cleared so the next launch skips the guide.
                    SpUtil.putBoolean(this, "welcome_one", false);
                }
                isPageIdle = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                isPageIdle = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                isPageIdle = true;
                break;
        }
    }

    /**
     * Clicks on ll_welcome are routed here as well, but they match no case and so have no effect.
     */
    @OnClick({R.id.ll_welcome, R.id.welcome_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.welcome_btn:
                SpUtil.putBoolean(this, "welcome_one", false);
                jumpToMain();
                break;
        }
    }


    final void jumpToMain() {
        // finish() closes this screen, so Back from MainActivity does not return to it.
        if (!hasJumped) {
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            finish();
            hasJumped = true;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the stored screen width, height and status-bar height are
        // refreshed each time the window regains focus.
        if (hasFocus) {
            loadDeviceInfo();
        }
    }

    /**
     * 加载设备信息
     */
    private void loadDeviceInfo() {
        try {
            MainApplication.sScreenWidth = Utils.getScreenSize(this).x;
            MainApplication.sScreenHeight = Utils.getScreenSize(this).y;
            MainApplication.sStatusBarHeight = Utils.getStatusBarHeight(this);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
