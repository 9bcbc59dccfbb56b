/*
 * Shows the signed-in user's music page: one pull-to-refresh list holds either the sheets the user
 * created or the sheets they collected, under a header with download, recent-play, add and manage
 * buttons and two tab labels. Three presenters fetch created sheets, collected sheets and user
 * totals, and they report back through the view-interface callbacks at the bottom. The adapter's
 * mData is pointed at whichever presenter list matches showCreatedTab, and most callbacks check
 * that flag before touching the list or the empty view. Reloads are started from onResume,
 * pull-to-refresh, the empty view's refresh action and EventBus messages.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MusicUserInfo;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.CreateSheetActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.activity.SheetManagerActivity;
import britenex.buddha.music.adapter.MyMusicSheetAdapter;
import britenex.buddha.music.interf.IMineMusicInfoV;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.ISheetCollectionV;
import britenex.buddha.music.presenter.MusicMineInfoPresenter;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.SheetCollectionPresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.widget.dialog.ComfirmTipDialog;
import britenex.buddha.widget.dialog.ConfirmClicklistener;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心
 */
public class MusicMineFJYYFragment extends BaseFragment implements View.OnClickListener, IMineMusicInfoV,
        IMusicMySheetV, ISheetCollectionV, SuperRecyclerView.LoadingListener {
    /**
     * Header widgets found by initHeaderViews. The header layout is inflated on its own in
     * initRecyclerView, outside the view given to ButterKnife.bind, so these are looked up by
     * hand.
     */
    private LinearLayout headSongDownload;
    private LinearLayout headSongPlayRecent;
    private ImageView songSheetAdd;
    private ImageView headSheetManager;
    private TextView createSheetText;
    private TextView collectionSheetText;
    private TextView songSheetAddText;

    /**
     * Bound by ButterKnife.bind in onCreateView and released by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    /**
     * One adapter serves both tabs; switchTab and the collection callbacks swap its mData instead
     * of creating a second adapter.
     */
    private MyMusicSheetAdapter sheetAdapter;
    MusicSheetMinePresenter sheetMinePresenter;
    MusicMineInfoPresenter mineInfoPresenter;
    SheetCollectionPresenter sheetCollectionPresenter;
    /**
     * True while the created-sheets tab is selected. Several callbacks use it so that a result for
     * the hidden tab does not replace the empty view or the list.
     */
    private boolean showCreatedTab = true;

    public MusicMineFJYYFragment() {
    }

    public static MusicMineFJYYFragment newInstance() {
        return new MusicMineFJYYFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent. The EventBus registration here is paired with the
        // unregister call in onDestroyView, so onEventMainThread only runs while this view exists.
        View view = View.inflate(getContext(), R.layout.fragment_music_mine, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initRecyclerView must run first, because it creates the presenters, the adapter and the
        // header widgets that loadData and setListeners dereference.
        initRecyclerView();
        loadData();
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume first clears any refresh or load-more spinner left over, then reloads both
        // lists and the user totals. Unlike loadData, there is no login check here. Any exception,
        // such as a presenter that was never created, is reported rather than thrown.
        try {
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            sheetMinePresenter.refreshMySheets(21);
            sheetCollectionPresenter.refreshCollectedSheets(21);
            mineInfoPresenter.loadUserInfo();
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void onDestroyView() {
        // Each presenter is cancelled and then set to null. The null checks in onEventMainThread
        // and onClick then skip work once the view is gone.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (sheetMinePresenter != null) {
            sheetMinePresenter.cancel();
            sheetMinePresenter = null;
        }
        if (sheetCollectionPresenter != null) {
            sheetCollectionPresenter.cancel();
            sheetCollectionPresenter = null;
        }
        if (mineInfoPresenter != null) {
            mineInfoPresenter.cancel();
            mineInfoPresenter = null;
        }
    }

    private void initRecyclerView() {
        try {
            RecyclerViewManage manage = new RecyclerViewManage(getContext());
            mRecyclerView.setLayoutManager(manage.createLinearLayoutManager(1));
            sheetMinePresenter = new MusicSheetMinePresenter(getContext(), this);
            // The adapter starts on the created-sheets list, which matches the default value of
            // showCreatedTab.
            sheetAdapter = new MyMusicSheetAdapter(getActivity(), sheetMinePresenter.getMySheets());
            manage.setupRefreshOnly(mRecyclerView, sheetAdapter, manage.createLinearLayoutManager(1));
            // The header is added to the adapter so it scrolls with the sheets. initHeaderViews
            // runs right after because switchTab and setListeners need those widgets.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_music_mine_header, null);
            sheetAdapter.addHeaderView(view);
            initHeaderViews(view);
            mRecyclerView.setLoadingListener(this);
            sheetCollectionPresenter = new SheetCollectionPresenter(getContext(), this);
            mineInfoPresenter = new MusicMineInfoPresenter(getContext(), this);
            // switchTab(true) comes last because it recolours and hides header widgets and reads
            // the created-sheets presenter, which must both exist by then.
            switchTab(true);

        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    private void initHeaderViews(View view) {
        headSongDownload = (LinearLayout) view.findViewById(R.id.head_song_download);
        headSongPlayRecent = (LinearLayout) view.findViewById(R.id.head_song_play_recent);
        songSheetAdd = (ImageView) view.findViewById(R.id.song_sheet_add);
        headSheetManager = (ImageView) view.findViewById(R.id.head_sheet_manager);
        createSheetText = (TextView) view.findViewById(R.id.music_minne_create_sheet);
        collectionSheetText = (TextView) view.findViewById(R.id.music_minne_collection_sheet);
        songSheetAddText = (TextView) view.findViewById(R.id.song_sheet_add_tv);

    }

    // 登陆后下载我的歌单列表
    private void loadData() {
        try {
            // When logged out, no request is sent; the no-login message is shown and the refresh
            // spinner is stopped.
            if (UserInfo.isLogin()) {
                // This first load passes 15, while every other refresh of created sheets in this
                // class passes 21.
                sheetMinePresenter.refreshMySheets(15);
                sheetCollectionPresenter.refreshCollectedSheets(21);
                mineInfoPresenter.loadUserInfo();
            } else {
                mEmptyLayout.showEmpty(R.string.no_login);
                mRecyclerView.completeRefresh();
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * Points the adapter at the chosen tab's list and shows the add button only on the created
     * tab. It swaps the highlight colour between the two labels and then picks the empty state. A
     * non-empty list hides the empty view. Otherwise, being offline leads to the bad-network view
     * and being online leads to an empty message. Example: on the created tab, online, with zero
     * sheets, hideMySheetsLoading shows music_sheet_manager_no for a logged-in user.
     */
    private void switchTab(boolean isShowCrated) {
        // This must be set before the empty-state calls below, because showSheetsEmpty,
        // hideMySheetsLoading, showCollectionEmpty and showError all read it.
        showCreatedTab = isShowCrated;
        if (showCreatedTab) {
            sheetAdapter.mData = sheetMinePresenter.getMySheets();
            sheetAdapter.notifyDataSetChanged();
            songSheetAddText.setVisibility(View.VISIBLE);
            songSheetAdd.setVisibility(View.VISIBLE);
            createSheetText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
            collectionSheetText.setTextColor(ContextCompat.getColor(getContext(), R.color.memubg_color));

            if (sheetMinePresenter.getMySheets() != null &&
                    sheetMinePresenter.getMySheets().size() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
            } else {
                if (!Common.isNetworkAvailable(MainApplication.instance)) {
                    showSheetsEmpty();
                } else {
                    hideMySheetsLoading();
                }
            }


        } else {
            sheetAdapter.mData = sheetCollectionPresenter.getCollectedSheets();
            sheetAdapter.notifyDataSetChanged();
            songSheetAddText.setVisibility(View.GONE);
            songSheetAdd.setVisibility(View.GONE);
            createSheetText.setTextColor(ContextCompat.getColor(getContext(), R.color.memubg_color));
            collectionSheetText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
            if (sheetCollectionPresenter.getCollectedSheets() != null &&
                    sheetCollectionPresenter.getCollectedSheets().size() > 0) {
                mEmptyLayout.setVisibility(View.GONE);
            } else {
                // On the collection tab, an online empty result goes to showError, which shows an
                // empty-list message rather than a network error.
                if (!Common.isNetworkAvailable(MainApplication.instance)) {
                    showCollectionEmpty();
                } else {
                    showError();
                }
            }
        }
    }

    // 设置监听
    private void setListeners() {
        try {
            headSongDownload.setOnClickListener(this);  // 我的下载
            headSongPlayRecent.setOnClickListener(this);// 最近播放
            songSheetAdd.setOnClickListener(this);      // 新建列表
            headSheetManager.setOnClickListener(this);  // 歌单管理
            createSheetText.setOnClickListener(this);   // 创建列表&tab
            collectionSheetText.setOnClickListener(this); // 收藏列表&tab

            // 刷新列表
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    if (UserInfo.isLogin()) {
                        sheetMinePresenter.refreshMySheets(21);
                        sheetCollectionPresenter.refreshCollectedSheets(21);
                        mineInfoPresenter.loadUserInfo();
                    } else {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            });

            // Both tabs hold SoundSheetModel items, so the cast works whichever list mData
            // currently points to.
            sheetAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object data, int position) {
                    openSheetDetail(view, (SoundSheetModel) data, position);
                }

                // Opens the sheet detail screen by passing the model and the group code 12 in a
                // Bundle.
                public void openSheetDetail(View view, SoundSheetModel sheetModel, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("music_sheet_model", sheetModel);
                    bundle.putInt("music_activity_group", 12);
                    ActivityUtil.startActivity(getContext(), MusicActivityGroupNew.class, bundle);
                }
            });
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * Pull-to-refresh reloads both lists, not only the visible one, so switching tabs shows
     * current data. It also reloads the totals shown on the tab labels.
     */
    @Override
    public void onRefresh() {
        try {
            if (UserInfo.isLogin()) {
                sheetMinePresenter.refreshMySheets(21);
                sheetCollectionPresenter.refreshCollectedSheets(21);
                mineInfoPresenter.loadUserInfo();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * Asks both presenters for their next page, whichever tab is visible; the callbacks then
     * decide what to draw.
     */
    @Override
    public void onLoadMore() {
        try {
            if (UserInfo.isLogin()) {
                sheetMinePresenter.loadMySheets();
                sheetCollectionPresenter.loadCollectedSheets();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * Dispatches on event.getType(), and unknown types are ignored. Types 50, 210, 221, 222 and
     * 223 reload everything, and 234 reloads only the collected sheets and totals. Type 80 stops
     * both spinners, starts a refresh animation and hides the empty view. The presenter null
     * checks cover events that arrive after onDestroyView.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            switch (event.getType()) {
                case 50:
                    if (sheetMinePresenter != null) {
                        sheetMinePresenter.refreshMySheets(21);
                    }
                    if (sheetCollectionPresenter != null) {
                        sheetCollectionPresenter.refreshCollectedSheets(21);
                    }
                    if (mineInfoPresenter != null) {
                        mineInfoPresenter.loadUserInfo();
                    }
                    break;
                case 80:
                    mRecyclerView.completeRefresh();
                    mRecyclerView.completeLoadMore();
                    mRecyclerView.setRefreshing(true);
                    mEmptyLayout.setVisibility(View.GONE);
                    break;
                case 210:
                case 221:
                case 222:
                case 223:
                    if (sheetMinePresenter != null) {
                        sheetMinePresenter.refreshMySheets(21);
                    }
                    if (sheetCollectionPresenter != null) {
                        sheetCollectionPresenter.refreshCollectedSheets(21);
                    }
                    if (mineInfoPresenter != null) {
                        mineInfoPresenter.loadUserInfo();
                    }
                    break;
                case 234:
                    if (sheetCollectionPresenter != null) {
                        sheetCollectionPresenter.refreshCollectedSheets(21);
                    }
                    if (mineInfoPresenter != null) {
                        mineInfoPresenter.loadUserInfo();
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void showMySheets(List<SoundSheetModel> sheetModels, boolean nomore) {
        try {
            // This does not reassign mData and does not check showCreatedTab. It redraws whatever
            // list the adapter holds and hides the empty view on either tab. The nomore flag turns
            // off further load-more.
            sheetAdapter.notifyDataSetChanged();
            mRecyclerView.setNoMore(nomore);
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void showSheetsEmpty() {
        // The bad-network view is only shown on the created tab. The list redraw and both spinner
        // stops happen on either tab so no indicator is left running.
        try {
            //没歌单显示无网络
            if (showCreatedTab) {
                mEmptyLayout.showBadNetwork();
            }
            sheetAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void hideMySheetsLoading() {
        try {
            // The message depends on login state: music_sheet_manager_no when logged in, no_login
            // otherwise. As in showSheetsEmpty, only the created tab changes the empty view.
            if (showCreatedTab) {
                if (UserInfo.isLogin()) {
                    mEmptyLayout.showEmpty(R.string.music_sheet_manager_no);
                } else {
                    mEmptyLayout.showEmpty(R.string.no_login);
                }
            }
            sheetAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // A fresh Bundle is built on every click. The download and recent-play buttons pass
            // group codes 14 and 17 to the same activity.
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.head_song_download:
                    //下载管理单条
                    bundle.putInt("music_activity_group", 14);
                    ActivityUtil.startActivity(this.getContext(), MusicActivityGroupNew.class, bundle);
                    break;
                case R.id.head_song_play_recent:
                    // 播放记录
                    bundle.putInt("music_activity_group", 17);
                    ActivityUtil.startActivity(this.getContext(), MusicActivityGroupNew.class, bundle);
                    break;
                case R.id.song_sheet_add:
                    // 创建歌单
                    ActivityUtil.startActivity(this.getContext(), CreateSheetActivity.class);
                    break;
                case R.id.head_sheet_manager:
                    // 管理歌单
                    if (showCreatedTab) {
                        if (sheetMinePresenter != null &&
                                sheetMinePresenter.getMySheets() != null &&
                                sheetMinePresenter.getMySheets().size() > 0) {
                            Bundle sheetBundle = new Bundle();
                            sheetBundle.putSerializable("music_my_sheet_list", (Serializable) sheetMinePresenter.getMySheets());
                            sheetBundle.putSerializable("music_my_sheet_type", true);
                            ActivityUtil.startActivity(this.getContext(), SheetManagerActivity.class, sheetBundle);
                        } else {
                            showCreateSheetDialog();
                        }
                        break;
                    } else {
                        if (sheetCollectionPresenter != null &&
                                sheetCollectionPresenter.getCollectedSheets() != null &&
                                sheetCollectionPresenter.getCollectedSheets().size() > 0) {
                            Bundle sheetBundle = new Bundle();
                            sheetBundle.putSerializable("music_my_sheet_list", (Serializable) sheetCollectionPresenter.getCollectedSheets());
                            sheetBundle.putBoolean("music_my_sheet_type", false);
                            ActivityUtil.startActivity(this.getContext(), SheetManagerActivity.class, sheetBundle);
                        } else {
                            showCreateSheetDialog();
                        }
                        break;
                    }
                // The two tab labels only call switchTab. No request is sent, so the tab shows
                // whatever its presenter has already loaded.
                case R.id.music_minne_create_sheet:
                    switchTab(true);
                    break;
                case R.id.music_minne_collection_sheet:
                    switchTab(false);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * The dialog shows a tip with a later button and a confirm button. Only confirm opens
     * CreateSheetActivity; the later button just closes the dialog.
     */
    private void showCreateSheetDialog() {
        ComfirmTipDialog dialog = new ComfirmTipDialog(getContext(),
                getString(R.string.music_create_sheet_tip),
                getString(R.string.later),
                getString(R.string.nianfo_cannle_ok));
        dialog.setListener(new ConfirmClicklistener() {
            @Override
            public void onClick(boolean isConfirm) {
                if (isConfirm) {
                    ActivityUtil.startActivity(getContext(), CreateSheetActivity.class);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void showCollectedSheets(List<SoundSheetModel> sheetModels, boolean nomore) {
        try {
            // Collected results are ignored while the created tab is visible. switchTab picks them
            // up from the presenter when the user changes tab.
            if (!showCreatedTab) {
                sheetAdapter.mData = sheetCollectionPresenter.getCollectedSheets();
                sheetAdapter.notifyDataSetChanged();
                mRecyclerView.setNoMore(nomore);
                mEmptyLayout.setVisibility(View.GONE);
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void showCollectionEmpty() {
        try {
            // This only acts on the collection tab. It repoints mData to the collected list before
            // showing the bad-network view, so the list and the message match.
            if (!showCreatedTab) {
                sheetAdapter.mData = sheetCollectionPresenter.getCollectedSheets();
                //无网络
                mEmptyLayout.showBadNetwork();
                sheetAdapter.notifyDataSetChanged();
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
            }
        } catch (

                Exception ex) {
            ExCatch.reportException(ex);

        }
    }

    @Override
    public void showUserInfo(MusicUserInfo userInfo, boolean nomore) {
        try {
            // Each label shows its title followed by a count in brackets. For example, a total of
            // 3 created sheets gives the create title followed by "(3)".
            createSheetText.setText(getString(R.string.music_sheet_mine_create) +
                    "(" + userInfo.getTotalSoundSheetCreate() + ")");
            collectionSheetText.setText(getString(R.string.music_sheet_mine_collection) +
                    "(" + userInfo.getTotalSoundSheetCollection() + ")");
        } catch (
                Exception ex) {
            ExCatch.reportException(ex);

        }
    }

    @Override
    public void showError() {
        try {
            // On the collection tab an error is shown as an empty-list message chosen by login
            // state. On the created tab this call does nothing.
            if (!showCreatedTab) {
                sheetAdapter.mData = sheetCollectionPresenter.getCollectedSheets();
                if (UserInfo.isLogin()) {
                    mEmptyLayout.showEmpty(R.string.music_sheet_manager_no);
                } else {
                    mEmptyLayout.showEmpty(R.string.no_login);
                }
                sheetAdapter.notifyDataSetChanged();
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
            }
        } catch (
                Exception ex) {
            ExCatch.reportException(ex);
        }
    }
}
