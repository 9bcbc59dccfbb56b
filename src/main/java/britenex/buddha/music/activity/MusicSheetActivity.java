/*
 * Lists music sheets of one type in a grid, with six type tabs, a collapsing app bar and a
 * playback control. It is the view side of MusicSheetListPresenter, which answers through
 * showSheetItems, showSheetListEmpty or hideSheetListLoading; a tab click goes through
 * reloadByType, which sets a new type and starts a fresh first page. Two EventBus handlers keep
 * play counts and the playback control in step, and the scroll listener reads noMoreData. onCreate
 * must bind views, then run initData, initViews and initListeners, since each step uses fields set
 * by the one before.
 */
package britenex.buddha.music.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.adapter.MusicSheetAdapter;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.interf.ISheeListV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetListPresenter;
import britenex.buddha.music.view.MusicControlView;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.SuperNestScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 歌单分类列表
 *
 */

public class MusicSheetActivity extends BaseActivity implements ISheeListV, SuperRecyclerView.LoadingListener {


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
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBar;
    @Bind(R.id.sheet_music_lists)
    SuperRecyclerView mSheetRecyclerView;
    @Bind(R.id.sheet_type_jinping)
    TextView mTypeJinping;
    @Bind(R.id.sheet_type_zhenyan)
    TextView mTypeZhenyan;
    @Bind(R.id.sheet_type_fange)
    TextView mTypeFange;
    @Bind(R.id.sheet_type_jinchan)
    TextView mTypeJinchan;
    @Bind(R.id.sheet_type_rudao)
    TextView mTypeRudao;
    @Bind(R.id.sheet_type_peace)
    TextView mTypePeace;
    @Bind(R.id.sheet_empty_view)
    EmptyTipView mEmptyView;
    @Bind(R.id.music_type_name)
    TextView musicTypeName;
    @Bind(R.id.supernestedscrollview)
    SuperNestScrollView mNestedScrollView;
    @Bind(R.id.music_control_view)
    MusicControlView mMusicControlView;
    /**
     * Built once in initData from the presenter's list; later loads only call notifyDataSetChanged
     * on it.
     */
    private MusicSheetAdapter sheetAdapter;
    /**
     * Package-visible so the listener classes in this package can reach it; set to null in
     * onDestroy.
     */
    MusicSheetListPresenter sheetPresenter;
    private RecyclerViewManage recyclerViewManage;

    /**
     * Last nomore value passed to showSheetItems; the scroll listener reads it to decide whether
     * the outer view may pull down.
     */
    boolean noMoreData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_sheet);
        // Binding must come before initData, which already writes musicTypeName and mAppBar.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; between the two, both onEventMainThread
        // handlers receive events.
        EventBus.getDefault().register(this);
        initData();
        refreshMusicControlView();
        // initViews and initListeners use recyclerViewManage and sheetAdapter from initData; if
        // initData threw, they hit null and report it through ExCatch.
        initViews();
        initListeners();
    }

    /**
     * The playback control is shown only when the player has a current sound, the same test
     * updatePlayState uses.
     */
    private void refreshMusicControlView() {
        if(MusicPlayerManage.getInstance(this).getCurrentSound()!=null){
            mMusicControlView.setVisibility(View.VISIBLE);
        }else{
            mMusicControlView.setVisibility(View.GONE);
        }
    }

    /**
     * 数据初始化
     */
    private void initData() {
        try {
            recyclerViewManage = new RecyclerViewManage(this);
            sheetPresenter = new MusicSheetListPresenter(this, this);
            //从上一个界面的不同类型标签点击进来时所点击类型索引，全部默认传入第一页接口
            int index = getIntent().getIntExtra("music_sheet_type", 0);
            // The index read above only decides whether the app bar starts expanded; type 1, the
            // jinping tab, is always loaded first, matching the tab activated in initViews.
            sheetPresenter.setType(1);
            musicTypeName.setText(getString(R.string.music_sheet_type_jinping));
            // The adapter takes the list returned by getSheetList; showSheetItems later only
            // notifies it and passes no items itself.
            sheetAdapter = new MusicSheetAdapter(this, sheetPresenter.getSheetList());
            sheetPresenter.refreshSheetList(15);
            // Both branches show loading; they differ only in expanding or collapsing the app bar,
            // without animation.
            if (index == 0) {
                mAppBar.setExpanded(true, false);
                showLoading();
            } else {
                mAppBar.setExpanded(false, false);
                showLoading();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    /**
     * 初始化视图
     */
    private void initViews() {
        try {
            mTitleName.setText(getString(R.string.music_sheet_lists));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setVisibility(View.GONE);
            mTitleText1.setVisibility(View.GONE);
            mTypeJinping.setActivated(true); //初始化默认进来的是传入0，加载第一页接口数据
            mSheetRecyclerView.setHasFixedSize(true);
            recyclerViewManage.setupLoadMoreOnly
                    (mSheetRecyclerView, sheetAdapter, recyclerViewManage.createGridLayoutManager(1, 3));
            mSheetRecyclerView.setLoadingListener(this);
            // Nested scrolling starts off; the scroll listener set in initListeners turns it on or
            // off as the outer view scrolls.
            mSheetRecyclerView.setNestedScrollingEnabled(false);
            // The grid stays hidden until showSheetItems shows it; the empty and bad-network paths
            // hide it again.
            mSheetRecyclerView.setVisibility(View.GONE);
            mNestedScrollView.setFillViewport(true);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 监听器集中写到这个方法，可以一目了然
     */
    private void initListeners() {
        try {
            // A refresh from the empty view reloads with the presenter's current type and leaves
            // the tabs as they are.
            mEmptyView.setOnRefreshlistener(new MusicSheetActivity$1(this));
            sheetAdapter.setOnItemClickListener(new MusicSheetActivity$2(this));
            mNestedScrollView.setOnScrollChangeListener(new MusicSheetActivity$3(this));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    //监听EventBus消息
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        // No threadMode is set, so EventBus delivers this on the posting thread, unlike the MAIN
        // handler below.
        try {
            switch (event.getType()) {
                case 224:
                    // Type 224 carries a sheet ID as content; the unboxing cast throws if the
                    // content is not an Integer, and the catch reports it.
                    int sheetId = (int) event.getContent();
                    // Every entry with that ID gets totalAudition raised by one, e.g. 40 becomes
                    // 41, and the adapter is notified per match; with no match nothing changes.
                    for (int i = 0; i < sheetPresenter.getSheetList().size(); i++) {
                        if (sheetPresenter.getSheetList().get(i).getId() == sheetId) {
                            sheetPresenter.getSheetList().get(i).setTotalAudition(sheetPresenter.getSheetList().get(i).getTotalAudition()+1);
                            sheetAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage event) {
        try {
            // Types 0 to 4 show the control and forward to one of its methods; 5, 8 and 9 refresh
            // it with true, 6 with false; any other type, such as 7, is ignored.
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
                    mMusicControlView.onOrderUpdated(event.getIntArray());
                    break;
                case 5:
                    updatePlayState(true);
                    break;
                case 6:
                    updatePlayState(false);
                    break;
                case 8:
                    updatePlayState(true);
                    break;
                case 9:
                    updatePlayState(true);
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void updatePlayState(boolean state) {
        try {
            // refreshCurrent gets the state in both branches; only visibility depends on whether
            // the player still has a current sound.
            if(MusicPlayerManage.getInstance(this).getCurrentSound()!=null){
                mMusicControlView.setVisibility(View.VISIBLE);
                mMusicControlView.refreshCurrent(state);
            }else{
                mMusicControlView.refreshCurrent(state);
                mMusicControlView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    /**
     * Required by SuperRecyclerView.LoadingListener and left empty; reloads come from the empty
     * view, the tabs and initData.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Asks the presenter for the next page; the null check covers calls after onDestroy has
        // dropped the presenter.
        if (sheetPresenter != null)
            sheetPresenter.loadSheetList();
    }

    /**
     * 设置类型筛选的激活状态
     *
     * @param activated
     */
    private void setTypeTabsActivated(boolean activated) {
        // Called with false to clear every tab before onViewClicked activates the chosen one.
        try {
            mTypeJinping.setActivated(activated);
            mTypeZhenyan.setActivated(activated);
            mTypeFange.setActivated(activated);
            mTypeJinchan.setActivated(activated);
            mTypeRudao.setActivated(activated);
            mTypePeace.setActivated(activated);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 根据类型重新加载歌单列表
     */
    private void reloadByType(int position) {
        try {
            // The type is set before refreshSheetList so the new request uses it.
            sheetPresenter.setType(position);
            sheetPresenter.refreshSheetList(15);
            // Clearing the list and notifying removes the previous type's items from the grid
            // while the new page loads.
            sheetPresenter.getSheetList().clear();
            sheetAdapter.notifyDataSetChanged();
            // Every tab is deactivated here, so the caller must activate the chosen tab after this
            // returns.
            setTypeTabsActivated(false);
            // Collapses with animation, unlike the unanimated calls in initData.
            mAppBar.setExpanded(false, true);
            mEmptyView.setVisibility(View.GONE);
            showLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    // 返回键：关闭页面并发送关闭消息
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and posts EventBusMessage 214, as the title back button does;
        // returning true stops the default back handling. If this throws, it is reported and super
        // handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                finish();
                EventBus.getDefault().post(new EventBusMessage(214));
                return true;
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // After super.onDestroy, bindings are cleared and events stop; the presenter is cancelled
        // and nulled so a later onLoadMore does nothing.
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (sheetPresenter != null) {
                sheetPresenter.cancel();
                sheetPresenter = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    @Override
    public void showSheetItems(List<SoundSheetModel> sheetModels, boolean nomore) {
        try {
            // The grid is refreshed through the adapter's existing list; nomore goes both to the
            // grid footer and to noMoreData for the scroll listener.
            sheetAdapter.notifyDataSetChanged();
            dismissLoading();
            mEmptyView.setVisibility(View.GONE);
            // All three presenter callbacks call completeLoadMore, so the grid leaves its
            // load-more state whether data, an error or nothing arrived.
            mSheetRecyclerView.completeLoadMore();
            mSheetRecyclerView.setVisibility(View.VISIBLE);
            mSheetRecyclerView.setNoMore(nomore);
            noMoreData = nomore;
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showSheetListEmpty() {
        try {
            // Shows the bad-network tip and hides the grid; items already in the list are left in
            // place.
            mEmptyView.showBadNetwork();
            mSheetRecyclerView.completeLoadMore();
            mSheetRecyclerView.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void hideSheetListLoading() {
        try {
            // Despite the name, this shows the empty tip and hides the grid, as showSheetListEmpty
            // does for the bad-network tip.
            mEmptyView.showEmpty();
            mSheetRecyclerView.completeLoadMore();
            mSheetRecyclerView.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    @OnClick({R.id.title_back, R.id.sheet_type_jinping, R.id.sheet_type_zhenyan,
            R.id.sheet_type_fange, R.id.sheet_type_jinchan, R.id.sheet_type_rudao, R.id.sheet_type_peace})
    public void onViewClicked(View view) {
        try {
            // Each tab calls reloadByType with its type number (jinping 1, zhenyan 4, fange 3,
            // jinchan 7, rudao 6, peace 8), then activates itself and sets the heading; activating
            // must follow reloadByType, which clears every tab.
            switch (view.getId()) {
                case R.id.title_back:
                    // Same as the back key: finish and post EventBusMessage 214.
                    finish();
                    EventBus.getDefault().post(new EventBusMessage(214));
                    break;
                case R.id.sheet_type_jinping:
                    reloadByType(1);
                    mTypeJinping.setActivated(true);
                    musicTypeName.setText(getString(R.string.music_sheet_type_jinping));
                    break;
                case R.id.sheet_type_zhenyan:
                    reloadByType(4);
                    mTypeZhenyan.setActivated(true);
                    musicTypeName.setText(getString(R.string.music_sheet_type_zhenyan));
                    break;
                case R.id.sheet_type_fange:
                    reloadByType(3);
                    mTypeFange.setActivated(true);
                    musicTypeName.setText(getString(R.string.music_sheet_type_fange));
                    break;
                case R.id.sheet_type_jinchan:
                    reloadByType(7);
                    mTypeJinchan.setActivated(true);
                    musicTypeName.setText(getString(R.string.music_sheet_type_jinchan));
                    break;
                case R.id.sheet_type_rudao:
                    reloadByType(6);
                    mTypeRudao.setActivated(true);
                    musicTypeName.setText(getString(R.string.music_sheet_type_rudao));
                    break;
                case R.id.sheet_type_peace:
                    reloadByType(8);
                    mTypePeace.setActivated(true);
                    // The peace tab shows the music_sheet_type_jinxin string as its heading.
                    musicTypeName.setText(getString(R.string.music_sheet_type_jinxin));
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
