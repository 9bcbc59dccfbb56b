/*
 * Shows the signed-in user's own sound sheets and collected sheets in one pull-to-refresh list,
 * with two header labels acting as tabs. Three presenters fetch sheets and user totals and call
 * back into the view methods here. Those callbacks swap the shared adapter's data only when their
 * tab is the active one, as recorded in showingMine. Presenters are built in initRecyclerView, so
 * onViewCreated must run it before loadData and bindListeners. EventBus registration in
 * onCreateView is paired with unregistration in onDestroyView, and incoming event type codes
 * trigger reloads.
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

public class MusicMineFragment extends BaseFragment implements View.OnClickListener, IMineMusicInfoV, IMusicMySheetV, ISheetCollectionV, SuperRecyclerView.LoadingListener {

    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    /**
     * One adapter serves both tabs: switching replaces its mData with the matching presenter's
     * list instead of swapping adapters, so the header view stays attached.
     */
    private MyMusicSheetAdapter mySheetAdapter;
    private ImageView sheetManagerIcon;
    private TextView createSheetText;
    private TextView collectionSheetText;
    private LinearLayout songDownloadLayout;
    private LinearLayout songPlayRecentLayout;
    private ImageView songSheetAddIcon;
    private TextView songSheetAddText;
    /**
     * True while the own-sheets tab is active. Each presenter callback checks it and does nothing
     * when the other tab is shown, including not ending the refresh or load-more indicator.
     */
    private boolean showingMine = true;

    /**
     * These three are created in initRecyclerView, and onDestroyView cancels and nulls them, which
     * is why the event handler checks each one for null.
     */
    MusicSheetMinePresenter mineSheetPresenter;
    SheetCollectionPresenter sheetCollectionPresenter;
    MusicMineInfoPresenter mineInfoPresenter;

    public static MusicMineFragment newInstance() {
        MusicMineFragment fragment = new MusicMineFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_music_mine, null);
        ButterKnife.bind(this, view);
        // Registration here is balanced by unregister in onDestroyView, so each view recreation
        // registers exactly once.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initRecyclerView creates the presenters, adapter and header views that
        // loadData and bindListeners dereference.
        initRecyclerView();
        loadData();
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any pending refresh or load-more indicator is cleared first; only own sheets are
            // re-requested on resume, not collected sheets or user info. If initialisation failed
            // and the presenter is null, the exception is caught and reported.
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mineSheetPresenter.refreshMySheets(21);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment unregisters before the presenters are nulled, so no event can reach the
        // handler after teardown; each presenter's pending work is cancelled before its reference
        // is dropped.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mineSheetPresenter != null) {
            mineSheetPresenter.cancel();
            mineSheetPresenter = null;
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
            RecyclerViewManage mRecyclerViewManage = new RecyclerViewManage(getContext());
            mRecyclerView.setLayoutManager(mRecyclerViewManage.createLinearLayoutManager(1));
            mineSheetPresenter = new MusicSheetMinePresenter(getContext(), this);
            // The adapter starts on the presenter's own-sheets list, so the presenter must already
            // exist here.
            mySheetAdapter = new MyMusicSheetAdapter(getActivity(), mineSheetPresenter.getMySheets());
            mRecyclerViewManage.setupRefreshOnly(mRecyclerView, mySheetAdapter, mRecyclerViewManage.createLinearLayoutManager(1));
            // The header holds both tab labels, the download and recent-play rows, the add icon
            // and the manager icon; it is added to the adapter and then its child views are looked
            // up.
            View header = LayoutInflater.from(getContext()).inflate(R.layout.view_music_mine_header, null);
            mySheetAdapter.addHeaderView(header);
            initHeaderViews(header);
            mRecyclerView.setLoadingListener(this);
            sheetCollectionPresenter = new SheetCollectionPresenter(getActivity(), this);
            mineInfoPresenter = new MusicMineInfoPresenter(getActivity(), this);
            // This call needs the header views assigned by initHeaderViews just above, because
            // switchTab changes their colours and visibility.
            switchTab(true);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initHeaderViews(View headerView) {
        songDownloadLayout = (LinearLayout)headerView.findViewById(R.id.head_song_download);
        songPlayRecentLayout = (LinearLayout)headerView.findViewById(R.id.head_song_play_recent);
        songSheetAddIcon = (ImageView) headerView.findViewById(R.id.song_sheet_add);
        sheetManagerIcon = (ImageView) headerView.findViewById(R.id.head_sheet_manager);
        createSheetText = (TextView) headerView.findViewById(R.id.music_minne_create_sheet);
        collectionSheetText = (TextView) headerView.findViewById(R.id.music_minne_collection_sheet);
        songSheetAddText = (TextView) headerView.findViewById(R.id.song_sheet_add_tv);
    }

    private void loadData() {
        try {
            // When logged out, no request is made: the empty tip shows the not-logged-in text and
            // the refresh indicator is stopped.
            if (UserInfo.isLogin()) {
                mineSheetPresenter.refreshMySheets(21);
                sheetCollectionPresenter.refreshCollectedSheets(21);
                mineInfoPresenter.loadUserInfo();
            } else {
                mEmptyLayout.showEmpty(R.string.no_login);
                mRecyclerView.completeRefresh();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Sets the active tab, points the adapter at that tab's presenter list, shows the add controls
     * only on the own-sheets tab, and colours the active label with color_ffccad52 and the other
     * with memubg_color. The showingMine flag is set first because the empty-state callbacks
     * called below return early unless it matches their tab.
     */
    private void switchTab(boolean showMine) {
        showingMine = showMine;
        if (showingMine) {
            mySheetAdapter.mData = mineSheetPresenter.getMySheets();
            mySheetAdapter.notifyDataSetChanged();
            songSheetAddText.setVisibility(View.VISIBLE);
            songSheetAddIcon.setVisibility(View.VISIBLE);
            createSheetText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
            collectionSheetText.setTextColor(ContextCompat.getColor(getContext(), R.color.memubg_color));
            // Empty or null list: offline shows the bad-network tip, online shows the
            // empty-message tip. For example, opening an empty own-sheets tab with the network up
            // calls hideMySheetsLoading, which shows music_sheet_manager_no if logged in and
            // no_login otherwise.
            if (mineSheetPresenter.getMySheets() == null || mineSheetPresenter.getMySheets().size() <= 0) {
                if (!Common.isNetworkAvailable(MainApplication.instance)) {
                    showSheetsEmpty();
                } else {
                    hideMySheetsLoading();
                }
            }else {
                mEmptyLayout.setVisibility(View.GONE);
            }
        } else {
            mySheetAdapter.mData = sheetCollectionPresenter.getCollectedSheets();
            mySheetAdapter.notifyDataSetChanged();
            songSheetAddText.setVisibility(View.GONE);
            songSheetAddIcon.setVisibility(View.GONE);
            createSheetText.setTextColor(ContextCompat.getColor(getContext(), R.color.memubg_color));
            collectionSheetText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
            // Same empty-state rule for collected sheets: offline goes to showCollectionEmpty (bad
            // network), online goes to showError (empty message by login state).
            if (sheetCollectionPresenter.getCollectedSheets() == null || sheetCollectionPresenter.getCollectedSheets().size() <= 0) {
                if (!Common.isNetworkAvailable(MainApplication.instance)) {
                    showCollectionEmpty();
                } else {
                    showError();
                }
            }else {
                mEmptyLayout.setVisibility(View.GONE);
            }
        }
    }

    private void bindListeners() {
        try {
            songDownloadLayout.setOnClickListener(this);
            songPlayRecentLayout.setOnClickListener(this);
            songSheetAddIcon.setOnClickListener(this);
            sheetManagerIcon.setOnClickListener(this);
            createSheetText.setOnClickListener(this);
            collectionSheetText.setOnClickListener(this);
            // Tapping refresh on the empty tip reloads both lists and the user totals when logged
            // in; otherwise it keeps the tip visible and opens the login screen.
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    if (UserInfo.isLogin()) {
                        mineSheetPresenter.refreshMySheets(21);
                        sheetCollectionPresenter.refreshCollectedSheets(21);
                        mineInfoPresenter.loadUserInfo();
                    } else {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                }
            });
            mySheetAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object data, int position) {
                    // The item data is cast to SoundSheetModel, and the fragment only posts event
                    // 212 carrying that sheet; it starts no screen itself.
                    onSheetItemClick(view, (SoundSheetModel) data, position);
                }

                public void onSheetItemClick(View view, SoundSheetModel data, int position) {
                    EventBus.getDefault().post(new EventBusMessage(212, data));
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Pull-to-refresh reloads both lists and the totals whatever tab is active, so switching tabs
     * later reads a freshly requested list from the other presenter.
     */
    @Override
    public void onRefresh() {
        try {
            if (UserInfo.isLogin()) {
                mineSheetPresenter.refreshMySheets(21);
                sheetCollectionPresenter.refreshCollectedSheets(21);
                mineInfoPresenter.loadUserInfo();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Both presenters are asked for their next page, but only the active tab's callback updates
     * the list; the inactive tab shows whatever its presenter's getter returns when switchTab next
     * reads it.
     */
    @Override
    public void onLoadMore() {
        try {
            if (UserInfo.isLogin()) {
                mineSheetPresenter.loadMySheets();
                sheetCollectionPresenter.loadCollectedSheets();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            // Types 50 and 210, 221, 222 and 223 reload all three sources. Type 80 only resets the
            // indicators, sets the list refreshing and hides the empty tip. Type 234 reloads
            // collected sheets and totals but not own sheets.
            switch (msg.getType()) {
                case 50:
                    if (mineSheetPresenter != null) {
                        mineSheetPresenter.refreshMySheets(21);
                    }
                    if (sheetCollectionPresenter != null) {
                        sheetCollectionPresenter.refreshCollectedSheets(21);
                    }
                    if(mineInfoPresenter != null){
                        mineInfoPresenter.loadUserInfo();
                    }
                    break;
                case 80:
                    mRecyclerView.completeRefresh();
                    mRecyclerView.completeLoadMore();
                    // Both indicators are completed before refreshing is set to true, so the list
                    // enters a single refreshing state; no presenter request is made in this case.
                    mRecyclerView.setRefreshing(true);
                    mEmptyLayout.setVisibility(View.GONE);
                    break;
                case 210:
                case 221:
                case 222:
                case 223:{
                    //重新加载数据
                    if (mineSheetPresenter != null) {
                        mineSheetPresenter.refreshMySheets(21);
                    }
                    if (sheetCollectionPresenter != null) {
                        sheetCollectionPresenter.refreshCollectedSheets(21);
                    }
                    if(mineInfoPresenter != null){
                        mineInfoPresenter.loadUserInfo();
                    }
                    break;
                }
                case 234:{
                    //重新加载数据
                    if (sheetCollectionPresenter != null) {
                        sheetCollectionPresenter.refreshCollectedSheets(21);
                    }
                    if(mineInfoPresenter != null){
                        mineInfoPresenter.loadUserInfo();
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showMySheets(List<SoundSheetModel> myMusicSheets, boolean noMore) {
        try {
            if(showingMine) {
                mySheetAdapter.mData = mineSheetPresenter.getMySheets();
                mySheetAdapter.notifyDataSetChanged();
                // A true noMore tells the list that no further pages exist, so load-more stops.
                mRecyclerView.setNoMore(noMore);
                mEmptyLayout.setVisibility(View.GONE);
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showSheetsEmpty() {
        if(showingMine) {
            try {
                mySheetAdapter.mData = mineSheetPresenter.getMySheets();
                mEmptyLayout.showBadNetwork();
                mySheetAdapter.notifyDataSetChanged();
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    @Override
    public void hideMySheetsLoading() {
        if(showingMine) {
            try {
                mySheetAdapter.mData = mineSheetPresenter.getMySheets();
                if (UserInfo.isLogin()) {
                    mEmptyLayout.showEmpty(R.string.music_sheet_manager_no);
                } else {
                    mEmptyLayout.showEmpty(R.string.no_login);
                }
                mySheetAdapter.notifyDataSetChanged();
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.head_sheet_manager:
                    if (showingMine) {
                        // The manager screen opens only when the active tab's list is non-empty;
                        // an empty or null list, or a null presenter, offers the create-sheet
                        // dialog instead, on either tab.
                        if (mineSheetPresenter != null && mineSheetPresenter.getMySheets() != null && mineSheetPresenter.getMySheets().size() > 0) {
                            Bundle bundle = new Bundle();
                            // The list is cast to Serializable to fit into the Bundle; a list type
                            // that is not Serializable throws here and is caught below.
                            bundle.putSerializable("music_my_sheet_list", (Serializable) mineSheetPresenter.getMySheets());
                            // True goes in as a boxed Boolean through putSerializable and false
                            // through putBoolean; either way a Boolean is stored under
                            // music_my_sheet_type, so the receiver can read both cases the same
                            // way.
                            bundle.putSerializable("music_my_sheet_type", true);
                            ActivityUtil.startActivityWithBundle(getContext(), SheetManagerActivity.class,bundle);
                        } else {
                            showCreateSheetTip();
                        }
                    } else {
                        if (sheetCollectionPresenter != null && sheetCollectionPresenter.getCollectedSheets() != null && sheetCollectionPresenter.getCollectedSheets().size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("music_my_sheet_list", (Serializable) sheetCollectionPresenter.getCollectedSheets());
                            bundle.putBoolean("music_my_sheet_type", false);
                            ActivityUtil.startActivityWithBundle(getContext(), SheetManagerActivity.class, bundle);
                        } else {
                            showCreateSheetTip();
                        }
                    }
                    break;
                case R.id.head_song_download:
                    // The download and recent-play rows post events 211 and 218 without a payload;
                    // the fragment does no navigation for them.
                    EventBus.getDefault().post(new EventBusMessage(211));
                    break;
                case R.id.head_song_play_recent:
                    EventBus.getDefault().post(new EventBusMessage(218));
                    break;
                case R.id.music_minne_collection_sheet:
                    switchTab(false);
                    break;
                case R.id.music_minne_create_sheet:
                    switchTab(true);
                    break;
                case R.id.song_sheet_add:
                    ActivityUtil.startActivity(getContext(), CreateSheetActivity.class);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Only the confirm button opens the create screen; the other button closes the dialog with no
     * further action.
     */
    private void showCreateSheetTip() {
        ComfirmTipDialog comfirmDialog = new ComfirmTipDialog(getContext(),
                getString(R.string.music_create_sheet_tip),
                getString(R.string.later), getString(R.string.nianfo_cannle_ok));
        comfirmDialog.setListener(new ConfirmClicklistener() {
            @Override
            public void onClick(boolean isSubmit) {
                if (isSubmit) {
                    ActivityUtil.startActivity(getContext(), CreateSheetActivity.class);
                }
            }
        });
        comfirmDialog.show();
    }

    @Override
    public void showCollectedSheets(List<SoundSheetModel> collectedSheets, boolean noMore) {
        try {
            if(!showingMine) {
                mySheetAdapter.mData = sheetCollectionPresenter.getCollectedSheets();
                mySheetAdapter.notifyDataSetChanged();
                mRecyclerView.setNoMore(noMore);
                mEmptyLayout.setVisibility(View.GONE);
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showCollectionEmpty() {
        if(!showingMine) {
            try {
                mySheetAdapter.mData = sheetCollectionPresenter.getCollectedSheets();
                mEmptyLayout.showBadNetwork();
                mySheetAdapter.notifyDataSetChanged();
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    @Override
    public void showError() {
        if(!showingMine) {
            try {
                mySheetAdapter.mData = sheetCollectionPresenter.getCollectedSheets();
                if (UserInfo.isLogin()) {
                    mEmptyLayout.showEmpty(R.string.music_sheet_manager_no);
                } else {
                    mEmptyLayout.showEmpty(R.string.no_login);
                }
                mySheetAdapter.notifyDataSetChanged();
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    @Override
    public void showUserInfo(MusicUserInfo userInfo, boolean isChange) {
        try {
            // Each tab label gets its total appended in parentheses; for example, totals of 3 and
            // 5 make the labels end in "(3)" and "(5)". A null userInfo throws and is caught.
            createSheetText.setText(getString(R.string.music_sheet_mine_create) + "(" + userInfo.getTotalSoundSheetCreate() + ")");
            collectionSheetText.setText(getString(R.string.music_sheet_mine_collection) + "(" + userInfo.getTotalSoundSheetCollection() + ")");
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
