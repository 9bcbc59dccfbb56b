/*
 * Shows one ranking of sounds as a list, with play-all and manage controls, in a fragment built by
 * newInstance with a rank id. onCreateView binds the views and registers with EventBus.
 * onViewCreated then builds a MusicRankPresenter for the sounds and a MusicSheetMinePresenter for
 * the user's sheets, hands both lists to the adapter and starts loading. The presenters report
 * back through the IMusicListV and IMusicMySheetV methods at the bottom, which redraw the adapter,
 * set the total count and the empty tip, and end the recycler's refresh and load-more states.
 * onDestroyView undoes the binding and the registration and cancels both presenters.
 */
package britenex.buddha.music.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.MultipleActivity;
import britenex.buddha.music.adapter.MusicRankListAdapter;
import britenex.buddha.music.interf.IMusicListV;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicRankPresenter;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicRanklFragment extends BaseFragment implements IMusicListV, IMusicMySheetV, SuperRecyclerView.LoadingListener {
    @Bind(R.id.sheet_play_all)
    ImageView mSheetPlayAll;
    @Bind(R.id.sheet_play_all_tv)
    TextView mSheetPlayAllTv;
    @Bind(R.id.sheet_total_numbers)
    TextView mSheetTotalNumbers;
    @Bind(R.id.sheet_manager)
    ImageView mSheetManager;
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    @Bind(R.id.rank_play_layout)
    RelativeLayout mRankPlayLayout;
    private MusicRankListAdapter adapter;
    private MusicSheetMinePresenter sheetPresenter;
    /**
     * Read from the arguments in initData; it selects the presenter's rank, and getPlayType turns
     * it into the source value for the player.
     */
    private int rankId;
    /**
     * Package-private so the refresh and item-click listener classes can reach it; null after
     * onDestroyView.
     */
    MusicRankPresenter rankPresenter;

    /**
     * Stores rankId under "music_rank_id", which initData reads back. A fragment made without
     * these arguments has a null getArguments(), and initData then throws outside any try block.
     */
    public static MusicRanklFragment newInstance(int rankId) {
        MusicRanklFragment fragment = new MusicRanklFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("music_rank_id", rankId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against container.
        View view = View.inflate(getContext(), R.layout.fragment_music_rank, null);
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView; EventBus throws if the same object registers
        // twice, so the two calls must stay matched.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initData creates the presenters and the adapter that loadIfLoggedIn and
        // setListeners use.
        initData();
        loadIfLoggedIn();
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Ends any refresh or load-more indicator still running when the fragment comes back;
            // a failure such as an unbound view is reported, not thrown.
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            // Presenters are cancelled and set to null with the view; the null check on
            // rankPresenter in onViewClicked covers this state.
            if (sheetPresenter != null) {
                sheetPresenter.cancel();
                sheetPresenter = null;
            }
            if (rankPresenter != null) {
                rankPresenter.cancel();
                rankPresenter = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initData() {
        RecyclerViewManage manage = new RecyclerViewManage(getContext());
        // Defaults to 1 when the key is absent, which getPlayType also treats as rank 1.
        rankId = getArguments().getInt("music_rank_id", 1);
        rankPresenter = new MusicRankPresenter(getContext(), this, rankId);
        sheetPresenter = new MusicSheetMinePresenter(getContext(), this);
        // showSounds and showMySheets pass no data to the adapter and only tell it to redraw, so
        // its rows come from the lists passed here.
        adapter = new MusicRankListAdapter(((BaseActivity) getActivity()), rankPresenter.getSounds(), sheetPresenter.getMySheets(), rankId);
        manage.setupStatic(mRecyclerView, adapter, manage.createLinearLayoutManager(1));
        // Loads the rank right away for every user; loadIfLoggedIn then requests it a second time
        // when the user is logged in.
        rankPresenter.refreshList();
        sheetPresenter.refreshMySheets(21);
    }

    /**
     * Logged-in users get one more refresh call; otherwise only the recycler's refresh indicator
     * is ended.
     */
    private void loadIfLoggedIn() {
        if (UserInfo.isLogin()) {
            rankPresenter.refreshList();
        } else {
            mRecyclerView.completeRefresh();
        }
    }

    /**
     * Runs after initData because the adapter is created there.
     */
    private void setListeners() {
        try {
            mEmptyLayout.setOnRefreshlistener(new MusicRanklFragment$1(this));
            adapter.setOnItemClickListener(new MusicRanklFragment$2(this));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Maps rankId to the player source value for this rank: 1 gives -4, 2 gives -5 and 3 gives -6.
     * Any other id falls back to -4, so rank 7 shares rank 1's value.
     */
    private int getPlayType() {
        int playType = -4;
        switch (rankId) {
            case 1:
                playType = -4;
                break;
            case 2:
                playType = -5;
                break;
            case 3:
                playType = -6;
                break;
        }
        return playType;
    }

    @OnClick({R.id.rank_play_layout, R.id.sheet_manager})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.rank_play_layout:
                    // Play-all needs at least one loaded sound; with none, or after the presenter
                    // is released, a toast is shown instead.
                    if (rankPresenter != null
                            && rankPresenter.getSounds() != null
                            && rankPresenter.getSounds().size() > 0) {
                        MusicPlayerManage.getInstance(getContext()).getPlayListIndex();
                        int ListProgress = MusicPlayerManage.getInstance(getContext()).getProgress();
                        // If the player's current source already matches this rank, the
                        // player moves on with playNextByMode and the list is not replaced.
                        // Otherwise the whole rank is loaded from index 0.
                        if (ListProgress == getPlayType()) {
                            MusicPlayerManage.getInstance(getContext()).playNextByMode();
                        } else {
                            // Loads the whole rank from index 0 with getPlayType() as its source
                            // and an empty final string; for rank 2 the source is -5.
                            MusicPlayerManage.getInstance(getContext()).setPlayListWithSource(rankPresenter.getSounds(), 0, getPlayType(), "");
                        }
                    } else {
                        showToast(getString(R.string.music_play_all_no_list));
                    }
                    break;
                case R.id.sheet_manager:
                    // Manage needs the same non-empty list, which goes to MultipleActivity whole.
                    if (rankPresenter != null
                            && rankPresenter.getSounds() != null
                            && rankPresenter.getSounds().size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("music_list_type", 16);
                        // The cast throws if the presenter's list is not Serializable; the catch
                        // below reports it and no screen opens.
                        bundle.putSerializable("music_list", (Serializable) rankPresenter.getSounds());
                        // The rank id goes under the "music_sheet_id" key, so the receiving screen
                        // gets a rank id in that slot.
                        bundle.putInt("music_sheet_id", rankId);
                        ActivityUtil.startActivity(getContext(), MultipleActivity.class, bundle);
                    } else {
                        showToast(getString(R.string.music_play_all_no_list));
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Hides the empty tip as soon as the next page is requested; onRefreshComplete or
     * onLoadMoreComplete can show it again when the request ends.
     */
    @Override
    public void onLoadMore() {
        try {
            rankPresenter.loadMoreList();
            mEmptyLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            int type = message.getType();
            switch (type) {
                // Type 80 ends both indicators, then puts the recycler back into the refreshing
                // state and hides the empty tip.
                case 80:
                    mRecyclerView.completeRefresh();
                    mRecyclerView.completeLoadMore();
                    mRecyclerView.setRefreshing(true);
                    mEmptyLayout.setVisibility(View.GONE);
                    break;
                // Types 210 and 221 reload the user's sheets, skipped once the sheet presenter has
                // been released.
                case 210:
                case 221:
                    if (sheetPresenter != null) {
                        sheetPresenter.refreshMySheets(21);
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @Override
    public void showMySheets(List<SoundSheetModel> sheets, boolean canLoadMore) {
        try {
            adapter.refreshSheetDialog();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showSheetsEmpty() {
    }

    @Override
    public void hideMySheetsLoading() {
    }

    @Override
    public void showSounds(List<DtoSanskritSound> sounds, boolean canLoadMore) {
        // Redraws the rows, sets the total label from sounds.size() (25 sounds fill the
        // total_music format with 25), ends both indicators and posts an EventBusMessage of type
        // 225 to other subscribers.
        try {
            adapter.notifyDataSetChanged();
            mRecyclerView.setNoMore(canLoadMore);
            mEmptyLayout.setVisibility(View.GONE);
            mSheetTotalNumbers.setText(String.format(getString(R.string.total_music), sounds.size()));
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            EventBus.getDefault().post(new EventBusMessage(225));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefreshComplete() {
        // Shows the bad-network tip instead of the list, ends both indicators and posts the same
        // type-225 message as showSounds.
        try {
            mEmptyLayout.showBadNetwork();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            EventBus.getDefault().post(new EventBusMessage(225));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onLoadMoreComplete() {
        // Shows the plain empty tip, ends both indicators and posts type 225 like the other two
        // callbacks.
        try {
            mEmptyLayout.showEmpty();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            EventBus.getDefault().post(new EventBusMessage(225));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
