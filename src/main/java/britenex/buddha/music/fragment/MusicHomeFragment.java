/*
 * Builds the music home screen: when the view is created it hides the sheet header, creates three
 * presenters, builds two recycler view adapters over the lists those presenters return, starts
 * three loads and then attaches click handlers. Results come back through the view-interface
 * callbacks, which only call notifyDataSetChanged and toggle visibility, so the adapters show
 * whatever the presenters' lists hold. Header and sheet clicks are posted as EventBus messages for
 * other screens, and the fragment also subscribes to EventBus to reload or redraw its own lists.
 * onDestroyView unbinds the views, unregisters from EventBus and cancels and nulls every
 * presenter.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.adapter.MusicListAdapter;
import britenex.buddha.music.adapter.MusicSheetAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.interf.IMusicListV;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSheetV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.MusicSheetRecomPresenter;
import britenex.buddha.music.presenter.NewMusicsPresenter;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.PullNestScrollView;
import britenex.buddha.view.PullToRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description 琴乐 - 首页
 */
public class MusicHomeFragment extends BaseFragment implements View.OnClickListener,
        IMusicListV, IMusicMySheetV, IMusicSheetV, PullToRefreshLayout.OnRefreshListener {

    /**
     * These ButterKnife-bound views are only valid between ButterKnife.bind in onCreateView and
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.head_song_sheet)
    LinearLayout mHeadSheet; // 乐曲单
    @Bind(R.id.head_song_rank)
    LinearLayout mHeadRank; // 排行榜
    @Bind(R.id.head_random_listen)
    LinearLayout mHeadListen; // 随缘
    @Bind(R.id.song_sheet)
    RelativeLayout mSongSheetLayout; // 乐曲单
    @Bind(R.id.song_news)
    RelativeLayout mSongNewsLayout; // 最新乐曲
    @Bind(R.id.head_recycleview)
    SuperRecyclerView mHeadRecycleview; // 乐曲单列表
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView; // 最新乐曲列表
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    @Bind(R.id.life_refresh_view)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.life_scroll)
    PullNestScrollView mScrollView;

    /**
     * Presenters are created in loadData and set back to null in onDestroyView, which is why the
     * refresh handlers null-check them.
     */
    NewMusicsPresenter newMusicsPresenter; // 最新乐曲
    MusicSheetRecomPresenter sheetRecomPresenter; // 推荐乐曲单
    private MusicSheetMinePresenter sheetMinePresenter; // 我的乐曲单

    /**
     * The helper and both adapters are built in loadData and initAdapters, before
     * bindClickListeners dereferences the adapters.
     */
    private RecyclerViewManage recyclerViewManage;
    private MusicListAdapter listAdapter;
    private MusicSheetAdapter sheetAdapter;

    public static MusicHomeFragment newInstance() {
        return new MusicHomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Registration with EventBus here is paired with the unregister in onDestroyView, so each
        // created view registers exactly once.
        View view = View.inflate(getContext(), R.layout.fragment_music_home, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(MusicHomeFragment.this);
        return view;
    }

    /**
     * Order matters: loadData builds listAdapter and sheetAdapter, and bindClickListeners
     * dereferences them, so swapping the two calls would throw and leave the views without
     * listeners.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // 隐藏乐曲单标题栏
        hideSongSheet();
        // 加载数据
        loadData();
        // 绑定单击事件观察者
        bindClickListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unregistering stops onEventMainThread from running after the bound views are released.
        EventBus.getDefault().unregister(MusicHomeFragment.this);
        // Each presenter is cancelled before being cleared, so no load that is still running
        // reports to this fragment afterwards.
        if (newMusicsPresenter != null) {
            newMusicsPresenter.cancel();
            newMusicsPresenter = null;
        }
        if (sheetRecomPresenter != null) {
            sheetRecomPresenter.cancel();
            sheetRecomPresenter = null;
        }
        if (sheetMinePresenter != null) {
            sheetMinePresenter.cancel();
            sheetMinePresenter = null;
        }
    }

    /**
     * 隐藏乐曲单
     */
    private void hideSongSheet() {
        // The sheet header stays hidden until showSheets receives a non-empty list.
        mSongSheetLayout.setVisibility(View.GONE);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        try {
            // The presenters must exist before initAdapters, because the adapters are constructed
            // from the presenters' list getters.
            newMusicsPresenter = new NewMusicsPresenter(getContext(), this);
            sheetRecomPresenter = new MusicSheetRecomPresenter(getContext(), this);
            sheetMinePresenter = new MusicSheetMinePresenter(getContext(), this);
            recyclerViewManage = new RecyclerViewManage(getContext());
            initAdapters();
            // 加载 - 最新乐曲
            showLoading();
            // The page size is set before the first refreshList call. The showLoading above is
            // closed by dismissLoading in showSounds, onRefreshComplete, onLoadMoreComplete or
            // showSheets.
            newMusicsPresenter.setPageSize(10);
            newMusicsPresenter.refreshList();
            // 加载 - 乐曲单
            sheetRecomPresenter.refreshSheets(6);
            // 加载 - 我的乐曲单
            sheetMinePresenter.refreshMySheets(21);
        } catch (Exception ex) {
            // Any failure during setup is reported and swallowed, so the fragment stays open with
            // whatever part was set up.
            ExCatch.reportException(ex);
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapters() {
        try {
            // 最新乐曲
            listAdapter = new MusicListAdapter((BaseActivity) getActivity(), newMusicsPresenter.getSounds(),
                    sheetMinePresenter.getMySheets());
            // The latest list is given a linear layout manager, and nested scrolling is turned off
            // so that the enclosing PullNestScrollView does the scrolling.
            recyclerViewManage.setupStatic(mRecyclerView, listAdapter, recyclerViewManage.createLinearLayoutManager(1));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            // 乐曲单列表
            sheetAdapter = new MusicSheetAdapter(getContext(), sheetRecomPresenter.getSheets());
            // Recommended sheets are laid out in a grid with 3 columns.
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 3);
            mHeadRecycleview.setHasFixedSize(true);
            recyclerViewManage.setupStatic(mHeadRecycleview, sheetAdapter, mGridLayoutManager);
            // Pull-to-refresh calls back onRefresh below, and setCanPullDown lets the scroll view
            // start that pull.
            pullToRefreshLayout.setOnRefreshListener(this);
            mScrollView.setCanPullDown(true);
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * 绑定监听
     */
    private void bindClickListeners() {
        try {
            mHeadSheet.setOnClickListener(this);
            mHeadRank.setOnClickListener(this);
            mHeadListen.setOnClickListener(this);
            mSongSheetLayout.setOnClickListener(this);
            mSongNewsLayout.setOnClickListener(this);
            // 最新乐曲 - 单击事件
            listAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object data, int position) {
                    // Items in the latest list are DtoSanskritSound objects, so this cast holds
                    // for that adapter only.
                    DtoSanskritSound sanskritSound = (DtoSanskritSound) data;
                    // 验证当前乐曲可播放
                    if (MusicAppraise.getInstance().checkPlayable(getActivity(), sanskritSound)) {
                        // The whole latest list is handed to the player with the tapped position,
                        // so playback starts at that item with the rest of the list queued; it
                        // only happens if checkPlayable returns true.
                        MusicPlayerManage.getInstance(getContext())
                                .setPlayListAt(newMusicsPresenter.getSounds(), position);
                        startActivity(new Intent(getContext(), MusicPlayerActivity.class)
                                .putExtra("sanskrit_sound", sanskritSound));
                    }
                }
            });
            // 乐曲单 - 单击事件
            sheetAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object data, int position) {
                    // The sheet is posted as message type 212 with the model as content, for a
                    // subscriber elsewhere to handle.
                    SoundSheetModel soundSheetModel = (SoundSheetModel) data;
                    EventBus.getDefault().post(new EventBusMessage(212, soundSheetModel));
                }
            });
            // 空布局 - 重新加载
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    // Retry from the empty view reloads the latest list and the recommended
                    // sheets, but not the user's own sheets.
                    if (newMusicsPresenter != null) {
                        newMusicsPresenter.refreshList();
                    }
                    if (sheetRecomPresenter != null) {
                        sheetRecomPresenter.refreshSheets(6);
                    }
                }
            });
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-to-refresh repeats the same two reloads as the empty-view retry; the page size set
        // in loadData still applies.
        if (newMusicsPresenter != null) {
            newMusicsPresenter.refreshList();
        }
        if (sheetRecomPresenter != null) {
            sheetRecomPresenter.refreshSheets(6);
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onClick(View v) {
        try {
            // Header and title taps become EventBus messages. Type 213 is posted from two places
            // and is told apart by its content: 0 from the header button and 1 from the sheet
            // title.
            switch (v.getId()) {
                case R.id.head_song_sheet:
                    // 乐曲单
                    EventBus.getDefault().post(new EventBusMessage(213, 0));
                    break;
                case R.id.head_song_rank:
                    // 排行榜
                    EventBus.getDefault().post(new EventBusMessage(217));
                    break;
                // Random listening opens the player directly with a boolean extra instead of
                // posting a message.
                case R.id.head_random_listen:
                    // 随缘
                    startActivity(new Intent(getContext(), MusicPlayerActivity.class)
                            .putExtra("music_random_listen", true));
                    break;
                case R.id.song_news:
                    // 最新乐曲
                    EventBus.getDefault().post(new EventBusMessage(215));
                    break;
                case R.id.song_sheet:
                    // 乐曲单标题 <更多>
                    EventBus.getDefault().post(new EventBusMessage(213, 1));
                    break;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * Types 0, 1 and 3 only redraw the latest list, types 210, 221 and 222 reload the user's
     * sheets, and type 224 reloads the recommended sheets. Any other type is ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            switch (event.getType()) {
                case 0:
                    // 刷新乐曲列表
                    listAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    listAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    listAdapter.notifyDataSetChanged();
                    break;
                case 210:
                case 221:
                case 222:
                    // 重新加载我的乐曲单
                    if (sheetMinePresenter != null) {
                        sheetMinePresenter.refreshMySheets(21);
                    }
                    break;
                case 224:
                    // 推荐乐曲单中包含该乐曲单时重新加载
                    int sheetId = (int) event.getContent();
                    // Each recommended sheet's id is compared with the given id, and a refresh
                    // runs on a match; for example, with sheet ids 4, 7 and 9 and sheetId 7, only
                    // the second pass triggers refreshSheets(6).
                    for (int i = 0; i < sheetRecomPresenter.getSheets().size(); i++) {
                        if (sheetRecomPresenter.getSheets().get(i).getId() == sheetId) {
                            sheetRecomPresenter.refreshSheets(6);
                        }
                    }

                    break;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * The content argument is not read; the adapter already holds the presenter's list, so a
     * redraw is enough. Both refresh indicators are closed, the empty view is hidden and the news
     * title is shown.
     */
    @Override
    public void showSounds(List<DtoSanskritSound> content, boolean hasMoreData) {
        try {
            listAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            pullToRefreshLayout.refreshFinish(0);
            mEmptyLayout.setVisibility(View.GONE);
            mSongNewsLayout.setVisibility(View.VISIBLE);
            dismissLoading();
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void showSheetsEmpty() {

    }

    @Override
    public void hideMySheetsLoading() {

    }

    /**
     * This is the opposite of showSounds: it shows the empty view with its retry handler and hides
     * the news title, then ends the pull and the loading indicator.
     */
    @Override
    public void onRefreshComplete() {
        try {
            pullToRefreshLayout.refreshFinish(0);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mSongNewsLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * This behaves exactly like onRefreshComplete.
     */
    @Override
    public void onLoadMoreComplete() {
        try {
            pullToRefreshLayout.refreshFinish(0);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mSongNewsLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * This only closes the sheet dialog opened from the latest list adapter; that adapter was
     * constructed with the presenter's list of the user's sheets.
     */
    @Override
    public void showMySheets(List<SoundSheetModel> content, boolean hasMoreData) {
        try {
            if (listAdapter != null) {
                listAdapter.hideSheetDialog();
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * The sheet header is shown only for a non-null, non-empty list; a null or empty result hides
     * it again, and the grid redraws in both cases.
     */
    @Override
    public void showSheets(List<SoundSheetModel> content, boolean hasMoreData) {
        try {
            if (content != null && content.size() > 0) {
                mSongSheetLayout.setVisibility(View.VISIBLE);
            } else {
                mSongSheetLayout.setVisibility(View.GONE);
            }
            dismissLoading();
            sheetAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }
}
