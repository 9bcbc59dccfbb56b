/*
 * Hosts four main tabs in one container and swaps them with hide/show fragment transactions. It
 * also keeps the music bar in step with player events from EventBus. Tab ids map to array indices,
 * and the same index picks the fragment class and its "main_tab_" tag, so those three must stay in
 * the same order. After a restart, the fragments the manager brought back are found again by tag
 * and hidden before the first tab is checked. The activity registers on the default EventBus in
 * onCreate and unregisters in onDestroy.
 */
package britenex.buddha;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.ExtractFragment;
import britenex.buddha.fragment.HomeFragment;
import britenex.buddha.fragment.NewsHomeFragment;
import britenex.buddha.fragment.ZenFragment;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.view.MusicControlView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home: the main tabs over one container, the bar of the music that plays above them, and the
 * exit dialog on the back key. Each tab's fragment is made the first time its tab is chosen and
 * then only hidden and shown again, so a tab keeps its state.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * The order fixes the tab indices: index 0 is checked at start, and newTabFragment builds
     * Home, News, Zen and Extract for indices 0 to 3.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_news, R.id.main_tab_zen, R.id.main_tab_extract};

    /**
     * One slot per tab, null until that tab is first shown or is found by its tag after a restore.
     */
    private final Fragment[] mTabFragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int mCurrentTab = -1;
    private MusicControlView mMusicControlView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mMusicControlView = (MusicControlView) findViewById(R.id.music_control_view);
        EventBus.getDefault().register(this);
        // On a restore the fragment manager recreates the tab fragments itself. Without finding
        // them by tag here, the array would stay empty and showTab would add a second copy on top
        // of the old one.
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < TAB_IDS.length; i++) {
                mTabFragments[i] = getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
                if (mTabFragments[i] != null) {
                    restored.hide(mTabFragments[i]);
                }
            }
            restored.commitAllowingStateLoss();
        }
        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        // Checking the first tab after the listener is set runs onCheckedChanged, which shows tab
        // 0; restored fragments stay hidden until their tab is picked.
        tabs.check(TAB_IDS[0]);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked id to its index; for example main_tab_zen gives 2. An id not in TAB_IDS
        // shows nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // Without this, choosing the tab already shown would hide and show it again in one
        // transaction.
        if (index == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab >= 0 && mTabFragments[mCurrentTab] != null) {
            transaction.hide(mTabFragments[mCurrentTab]);
        }
        // The first visit adds the fragment under its tag, which is how the restore in onCreate
        // finds it. Later visits only show it, so its views and state are kept.
        if (mTabFragments[index] == null) {
            mTabFragments[index] = newTabFragment(index);
            if (mTabFragments[index] != null) {
                transaction.add(R.id.main_container, mTabFragments[index], "main_tab_" + index);
            }
        } else {
            transaction.show(mTabFragments[index]);
        }
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // instead of throwing.
        transaction.commitAllowingStateLoss();
        mCurrentTab = index;
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new NewsHomeFragment();
            case 2:
                return new ZenFragment();
            default:
                return ExtractFragment.newInstance();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks again on every return to the screen whether a sound is current, so the bar
        // appears or goes away to match.
        showMusicControl(MusicPlayerManage.getInstance(this).isPaused());
    }

    /**
     * The bar shows while the player holds a current sound; the player's events refresh it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage event) {
        try {
            // Type 0 resyncs the bar's page, 4 passes the event's int array on, 5, 8 and 9 refresh
            // with true and 6 with false; any other type is ignored. Errors are reported rather
            // than thrown, so one bad event cannot crash the home.
            switch (event.getType()) {
                case 0:
                    mMusicControlView.syncCurrentPage();
                    break;
                case 4:
                    mMusicControlView.onOrderUpdated(event.getIntArray());
                    break;
                case 5:
                case 8:
                case 9:
                    showMusicControl(true);
                    break;
                case 6:
                    showMusicControl(false);
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void showMusicControl(boolean play) {
        // With no current sound the bar is GONE, so it takes no space; refreshCurrent runs only
        // when a sound exists.
        boolean hasSound = MusicPlayerManage.getInstance(this).getCurrentSound() != null;
        mMusicControlView.setVisibility(hasSound ? View.VISIBLE : View.GONE);
        if (hasSound) {
            mMusicControlView.refreshCurrent(play);
        }
    }

    @Override
    public void onBackPressed() {
        // The exit dialog finishes the home after any choice.
        if (DialogManage.getInstance().showExitAppraiseDialog(this, null) == null) {
            // The default back handling runs only when the dialog manager returns null.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs the register in onCreate; an activity left registered after destruction would
        // still receive events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
