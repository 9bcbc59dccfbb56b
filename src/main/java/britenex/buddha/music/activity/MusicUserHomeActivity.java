/*
 * Shows the user's music home screen: a title bar, a playback control bar and three tabs
 * (recommend, history, collection) whose fragments are swapped into content_layout. onCreate sets
 * the layout, binds the views and registers with EventBus, then sets up the title, the control bar
 * and the fragments; onDestroy unbinds and unregisters. Player events delivered on the main thread
 * decide whether the control bar shows and what state it displays, and MusicPlayerManage is asked
 * whether a current sound exists. Clicks forwarded by the binder's listeners reach onViewClicked,
 * which switches tabs, opens search or the music home, or sends a user who is not logged in to
 * login.
 */
package britenex.buddha.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.fragment.MusicCollectionFragment;
import britenex.buddha.music.fragment.MusicHistoryFragment;
import britenex.buddha.music.fragment.MusicRecommendFragment;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.view.MusicControlView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

 public class MusicUserHomeActivity extends BaseActivity  {
    /**
     * These fields are package-private rather than private because the binder in the same package
     * assigns them in bind and sets them to null in unbind.
     */
    @Bind(R.id.title_back)
     ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView  mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View      mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.music_home_more_layout)
    LinearLayout mMusicMoreLayout;
    @Bind(R.id.music_control_view)
    MusicControlView mMusicControlView;
    @Bind(R.id.play_history_layout)
    LinearLayout mHistoryLayout;
    @Bind(R.id.play_collection_layout)
    LinearLayout mCollectionLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.line_layout)
    LinearLayout mLineLayout;
    @Bind(R.id.line)
    View         mLineView;
    @Bind(R.id.play_recommend_layout)
    LinearLayout mRecommendLayout;
    @Bind(R.id.line_layout1)
    LinearLayout mLineLayout1;
    @Bind(R.id.content_layout)
    FrameLayout mContentLayout;
    /**
     * Fixed order: 0 recommend, 1 history, 2 collection. The array is null until initFragments
     * runs, and both onViewClicked and the pager adapter index it directly.
     */
    private BaseFragment[] fragments;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, otherwise every findRequiredView lookup
        // fails.
        setContentView(R.layout.activity_music_home_user);
        ButterKnife.bind(this);
        // Registration comes after binding, so any delivered event finds mMusicControlView already
        // assigned.
        EventBus.getDefault().register(this);
          initTitleBar();
        initMusicControlView();
        // This call has to come after bind, because it sets the selected state on
        // mRecommendLayout.
        initFragments();
          initListeners();

    }



    private void initTitleBar() {
          mTitleName.setText(getString(R.string.gu_qu));
          mTitleImg1.setImageResource(R.drawable.search_white_blod_icon);

         //默认不显示右边小图片
           mTitleImg2.setVisibility(View.GONE);
           mTitleText1.setVisibility(View.GONE);
           mTitleView.setVisibility(View.GONE);

      }

    private void initMusicControlView() {
            // The control bar is visible only when the player has a current sound. The check runs
            // once here, and later events keep the bar up to date.
            if (MusicPlayerManage.getInstance(this).getCurrentSound() != null) {
                mMusicControlView.setVisibility(View.VISIBLE);
            } else {
                mMusicControlView.setVisibility(View.GONE);
            }
    }

    private void initFragments() {
          // All three fragments are created up front, so switching tabs reuses the same instances
          // instead of building new ones.
          fragments = new BaseFragment[3];
        fragments[0] = MusicRecommendFragment.newInstance();
        fragments[1] = MusicHistoryFragment.newInstance();
        fragments[2] = MusicCollectionFragment.newInstance();

        // The recommend tab is shown and marked selected at start, which matches fragments[0].
        switchFragmentForReplace(R.id.content_layout, fragments[0]);
        mRecommendLayout.setSelected(true);

    }




    private void initListeners() {
       }

    /**
     * MAIN delivery makes sure the view calls below run on the UI thread even when the event is
     * posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage event) {
        try {
            // Types 0 to 4 always make the bar visible and then call one specific view method.
            // Types 5, 8 and 9 refresh with true and type 6 with false, through
            // updateMusicControl, which can hide the bar. Type 7 and any other value do nothing.
            switch (event.getType()) {
                case 0:
                    mMusicControlView.setVisibility(View.VISIBLE);
                    mMusicControlView.syncCurrentPage();
                    break;

                case 1:
                    mMusicControlView.setVisibility(View.VISIBLE);
                    mMusicControlView.showPlaying();
                    break;
                case 2:
                    mMusicControlView.setVisibility(View.VISIBLE);
                    mMusicControlView.showPaused();
                    break;
                case 3:
                    mMusicControlView.setVisibility(View.VISIBLE);
                    mMusicControlView.showStopped();
                    break;
                case 4:
                    mMusicControlView.setVisibility(View.VISIBLE);
                    // Type 4 passes the event's int array through unchanged to onOrderUpdated.
                    mMusicControlView.onOrderUpdated(event.getIntArray());
                    break;
                case 5:
                    updateMusicControl(true);
                    break;
                case 6:
                    updateMusicControl(false);
                    break;
                case 8:
                    updateMusicControl(true);
                    break;
                case 9:
                    updateMusicControl(true);
                    break;
            }

        } catch (Exception e) {
            // Any exception is reported and not rethrown, so a failing event does not propagate
            // out of this subscriber.
            ExCatch.reportException(e);
        }
    }

    private void updateMusicControl(boolean isShow) {
        // refreshCurrent runs in both branches. When there is no current sound, the bar is
        // refreshed first and then hidden.
        if (MusicPlayerManage.getInstance(this).getCurrentSound() != null) {
            mMusicControlView.setVisibility(View.VISIBLE);
            mMusicControlView.refreshCurrent(isShow);
        } else {
            mMusicControlView.refreshCurrent(isShow);
            mMusicControlView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // unbind sets the view fields to null and unregister stops EventBus from delivering to
        // this activity; both are needed to release it.
        super.onDestroy();
        ButterKnife.unbind(this);  //解除绑定
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1, R.id.music_home_more_layout, R.id.play_history_layout, R.id.play_collection_layout, R.id.play_recommend_layout})
    public void onViewClicked(View view) {
        // title_img2 and title_text1 are also routed here by the binder, but this switch has no
        // case for them.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img1:
                  startActivity(new Intent(this,MusicSearchActivity.class));
                break;
            case R.id.music_home_more_layout:
                 startActivity(new Intent(this,MusicHomeActivity.class));
                break;
            case R.id.play_history_layout:
                // Each tab case marks exactly one of the three tab layouts as selected and then
                // swaps in the fragment at the matching index: 1 history, 0 recommend, 2
                // collection.
                mHistoryLayout.setSelected(true);
                mCollectionLayout.setSelected(false);
                mRecommendLayout.setSelected(false);
                switchFragmentForReplace(R.id.content_layout, fragments[1]);
                break;
            case R.id.play_recommend_layout:
                mRecommendLayout.setSelected(true);
                mHistoryLayout.setSelected(false);
                mCollectionLayout.setSelected(false);
                switchFragmentForReplace(R.id.content_layout, fragments[0]);
                break;
            case R.id.play_collection_layout:
                // The collection tab opens only for a logged-in user. Otherwise a toast is shown,
                // login starts, and the tab selection and content stay unchanged.
                if (UserInfo.isLogin()){
                    mCollectionLayout.setSelected(true);
                    mHistoryLayout.setSelected(false);
                    mRecommendLayout.setSelected(false);
                    switchFragmentForReplace(R.id.content_layout, fragments[2]);
                }else {
                    showToast(getString(R.string.no_login));
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Serves pages from the same fragments array the tabs use, so initFragments must have run
     * before the adapter is queried.
     */
    private class MusicPagerAdapter extends FragmentPagerAdapter {
        public MusicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public Fragment getItem(int position) {
            // Valid positions are 0 to 2; any other position throws
            // ArrayIndexOutOfBoundsException.
            return fragments[position];
        }

        @Override public int getCount() {
            // Returns 3, the fixed size chosen in initFragments.
            return fragments.length;
        }
    }


}
