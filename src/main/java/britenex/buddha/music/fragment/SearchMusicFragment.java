/*
 * Shows sound search results for a keyword in a paged list and opens the player for a tapped
 * sound. Two presenters feed it: the search presenter holds the result list and the sheet
 * presenter holds the user's sheets, and the adapter is built over both. The host calls search,
 * which stores the keyword and asks the search presenter; the presenter answers through
 * showSearchResults, showSearchEmpty or hideSearchLoading, which redraw the adapter, end the
 * list's loading states and toggle the empty tip. Some EventBus message types make it request the
 * sheets again, and showMySheets closes the adapter's sheet dialog.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSearchV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSearchPresenter;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchMusicFragment extends BaseFragment implements IMusicMySheetV, IMusicSearchV,
        SuperRecyclerView.LoadingListener {
    private static final String ARG_KEY = "key";
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    @Bind(R.id.music_search_recyclerview)
    SuperRecyclerView mMusicSearchRecyclerview;

    private MusicListAdapter adapter;
    MusicSearchPresenter searchPresenter;
    private MusicSheetMinePresenter sheetPresenter;

    /**
     * The last searched keyword; onRefresh and onLoadMore reuse it, so paging stays on the same
     * query.
     */
    private String keyword;

    public SearchMusicFragment() {
    }

    /**
     * The key goes into the fragment arguments so it survives the system recreating the fragment.
     */
    public static SearchMusicFragment newInstance(String key) {
        SearchMusicFragment fragment = new SearchMusicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing or null key yields an empty string, not null.
            keyword = getArguments().getString(ARG_KEY, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_search, container, false);
        // Views must be bound before initViews touches them, and setListeners must run after
        // initViews because it needs the adapter created there; otherwise the call throws and the
        // catch only reports it.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView; registering twice without that would
        // make EventBus throw.
        EventBus.getDefault().register(this);
        initViews();
        initArguments();
        setListeners();
        return view;
    }

    private void initViews() {
        mEmptyLayout.setEmptyTipImage(R.mipmap.music_empty_icon);
        mEmptyLayout.setVisibility(View.GONE);
        searchPresenter = new MusicSearchPresenter(getContext(), this);
        sheetPresenter = new MusicSheetMinePresenter(getContext(), this);
        // The view callbacks never pass their list to the adapter; they only call
        // notifyDataSetChanged on the adapter built over getSearchResults().
        adapter = new MusicListAdapter((BaseActivity) getActivity(), searchPresenter.getSearchResults(), sheetPresenter.getMySheets());
        adapter.setRemovable(true);
        adapter.setSelectModeValue(false);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(getContext());
        recyclerViewManage.setupLoadMoreOnly(mMusicSearchRecyclerview, adapter,
                recyclerViewManage.createLinearLayoutManager(1));
        mMusicSearchRecyclerview.setLoadingListener(this);
        // Requests the user's sheets once when the view is created; onEventMainThread repeats the
        // same call.
        sheetPresenter.refreshMySheets(21);
    }

    private void initArguments() {
        try {
            if (getArguments() != null) {
                keyword = getArguments().getString(ARG_KEY, "");
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void setListeners() {
        try {
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    mMusicSearchRecyclerview.setRefreshing(true);
                }
            });
            adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object data, int position) {
                    DtoSanskritSound sound = (DtoSanskritSound) data;
                    playSound(view, sound, position);
                }
            });

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage busMessage) {
        try {
            // event types after which the user's sheets are requested again
            switch (busMessage.getType()) {
                case 80:
                    // The null check covers an event arriving before initViews has assigned the
                    // presenter.
                    if (sheetPresenter != null) {
                        sheetPresenter.refreshMySheets(21);
                    }
                    break;
                case 210:
                case 221:
                    if (sheetPresenter != null) {
                        sheetPresenter.refreshMySheets(21);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            searchPresenter.search(keyword);
            showLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onLoadMore() {
        // Paging past the first page asks for the next page of search results for the same
        // keyword.
        searchPresenter.loadMoreResults(keyword);
    }

    /**
     * The keyword is stored even when the presenter is still null, so a later refresh or load-more
     * uses it. isShow only decides whether the loading dialog is shown; the empty tip is hidden
     * either way.
     */
    public void search(String keyword, boolean isShow) {
        this.keyword = keyword;
        try {
            if (searchPresenter != null) {
                searchPresenter.search(this.keyword);
                if (isShow){
                    showLoading();
                }
            }
            if (mEmptyLayout != null) {
                mEmptyLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearSearchResults() {
        try {
            // Clears the presenter's list in place and redraws. Before the view exists,
            // searchPresenter is null, and the resulting exception is caught and printed.
            searchPresenter.getSearchResults().clear();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playSound(View itemview, DtoSanskritSound sound, int position) {
        // Does nothing unless MusicAppraise accepts the sound. When it does, the player manager
        // gets the whole result list with the tapped position, then the player screen opens with
        // the sound as the "sanskrit_sound" extra.
        if (MusicAppraise.getInstance().checkPlayable(getActivity(), sound)) {
            MusicPlayerManage musicPlayerManage = MusicPlayerManage.getInstance(getContext());
            musicPlayerManage.setPlayListAt(searchPresenter.getSearchResults(), position);
            Intent playerIntent = new Intent(getContext(), MusicPlayerActivity.class);
            playerIntent.putExtra("sanskrit_sound",
                    sound);
            startActivity(playerIntent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSearchResults(List<DtoSanskritSound> searchList, boolean isMaxPage) {
        try {
            adapter.notifyDataSetChanged();
            mMusicSearchRecyclerview.completeLoadMore();
            mMusicSearchRecyclerview.completeRefresh();
            // With isMaxPage true the list stops offering further pages.
            mMusicSearchRecyclerview.setNoMore(isMaxPage);
            mEmptyLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSearchEmpty() {
        try {
            adapter.notifyDataSetChanged();
            mEmptyLayout.showEmpty();
            mMusicSearchRecyclerview.completeLoadMore();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void hideSearchLoading() {
        try {
            adapter.notifyDataSetChanged();
            mEmptyLayout.showEmpty();
            mMusicSearchRecyclerview.completeLoadMore();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showMySheets(List<SoundSheetModel> sheets, boolean hasMore) {
        try {
            if (adapter != null) {
                adapter.hideSheetDialog();
            }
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
}
