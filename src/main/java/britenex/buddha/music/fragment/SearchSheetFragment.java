/*
 * Searches sound sheets by keyword and lets the user pick one, announcing the pick as an EventBus
 * message of type 212 that carries the sheet. The host calls setActivity and search. The presenter
 * fills its result list and calls back showSheetSearchResults, showSheetSearchEmpty or
 * hideSheetSearchLoading, which redraw the adapter, end refresh and load-more and set the empty
 * tip. onRefresh and onLoadMore reuse the stored keyword. onDestroyView cancels the presenter and
 * sets it to null, so each later call guarded by a presenter null check does nothing.
 */
package britenex.buddha.music.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.MusicSearchActivity;
import britenex.buddha.music.adapter.MyMusicSheetAdapter;
import britenex.buddha.music.interf.ISheetSearchV;
import britenex.buddha.music.presenter.SheetSearchPresenter;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchSheetFragment extends BaseFragment implements ISheetSearchV,
        SuperRecyclerView.LoadingListener {
    private static final String ARG_KEY = "key";
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    /**
     * Set by setActivity; selectSheet uses it to reach the search box when hiding the keyboard.
     */
    MusicSearchActivity searchActivity;
    @Bind(R.id.sheet_search_recyclerview)
    SuperRecyclerView mRecyclerView;

    private SheetSearchPresenter presenter;
    private MyMusicSheetAdapter adapter;

    /**
     * The last searched keyword, reused by onRefresh and onLoadMore.
     */
    private String keyword;

    public SearchSheetFragment() {
    }

    /**
     * The key goes into the fragment arguments so it survives recreation.
     */
    public static SearchSheetFragment newInstance(String key) {
        SearchSheetFragment fragment = new SearchSheetFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString(ARG_KEY, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sheet_search, container, false);
        ButterKnife.bind(this, view);
        initViews();
        initData();
        setListeners();
        return view;
    }

    private void initViews() {
        mEmptyLayout.setEmptyTipImage(R.mipmap.music_empty_icon);
        mEmptyLayout.setVisibility(View.GONE);
        RecyclerViewManage rvManage = new RecyclerViewManage(getContext());
        mRecyclerView.setLayoutManager(rvManage.createLinearLayoutManager(1));
        // The presenter is created before the adapter because the adapter is built over the
        // presenter's result list.
        presenter = new SheetSearchPresenter(getContext(), this);

        adapter = new MyMusicSheetAdapter(getActivity(), presenter.getSheetSearchResults());
        rvManage.setupRefreshOnly(mRecyclerView, adapter,
                rvManage.createLinearLayoutManager(1));
        mRecyclerView.setLoadingListener(this);
    }

    private void initData() {
    }

    public void setActivity(MusicSearchActivity activity) {
        searchActivity = activity;
    }

    private void setListeners() {
        try {
            // The empty tip's refresh only puts the list into refreshing state.
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    mRecyclerView.setRefreshing(true);
                }
            });

            adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, Object data, int position) {
                    selectSheet(itemView, (SoundSheetModel) data, position);
                }
            });

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * setActivity must have been called before a sheet is tapped; otherwise the keyboard call
     * throws inside the try and the message is not posted. The keyboard is hidden first, then the
     * tapped sheet is posted as a type 212 message.
     */
    protected void selectSheet(View itemView, SoundSheetModel data, int position) {
        try {
            KeyBoardUtils.hideKeyboard(searchActivity.getSearchEditText(), getContext());
            EventBus.getDefault().post(new EventBusMessage(212, data));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            // The presenter is null after onDestroyView, so a refresh then does nothing.
            if (presenter != null) {
                presenter.searchSheets(keyword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        try {
            if (presenter != null) {
                // Asks for the next page of sheets for the same keyword as the last search.
                presenter.loadMoreSheetResults(keyword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void search(String keyword, boolean isShow) {
        try {
            // Both must exist, so before onCreateView or after onDestroyView the keyword is not
            // stored and no search runs.
            if (presenter != null && mEmptyLayout != null) {
                this.keyword = keyword;
                presenter.searchSheets(this.keyword);
                mEmptyLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearResults() {
        try {
            if (presenter != null) {
                // Clears the presenter's list in place, then redraws the adapter over it.
                presenter.getSheetSearchResults().clear();
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            ButterKnife.unbind(this);
            // Cancelling and then dropping the presenter makes every presenter-guarded method a
            // no-op once the view is gone.
            if (presenter != null) {
                presenter.cancel();
                presenter = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showSheetSearchResults(List<SoundSheetModel> searchList, boolean isMaxPage) {
        try {
            adapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.GONE);
            // With isMaxPage true no further pages are offered.
            mRecyclerView.setNoMore(isMaxPage);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSheetSearchEmpty() {
        try {
            adapter.notifyDataSetChanged();
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            // An empty search result shows the bad-network tip, while hideSheetSearchLoading shows
            // the plain empty tip.
            mEmptyLayout.showBadNetwork();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideSheetSearchLoading() {
        try {
            adapter.notifyDataSetChanged();
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            mEmptyLayout.showEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
