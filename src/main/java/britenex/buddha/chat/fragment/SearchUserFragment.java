/*
 * Shows user search results in a paged list, driven by a UserSearchPresenter whose result list is
 * handed to a FocusFansFriendsAdapter. The keyword arrives through the arguments bundle and can be
 * replaced by search(). It is passed to the presenter on every refresh, load-more or search. The
 * IUserSearchV callbacks redraw the adapter, settle the list's indicators, show or hide the empty
 * tip and dismiss the loading state that showLoading opens. Views are bound and the EventBus
 * registration is made in onCreateView, and both are undone in onDestroyView.
 */
package britenex.buddha.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.adapter.FocusFansFriendsAdapter;
import britenex.buddha.chat.interf.IUserSearchV;
import britenex.buddha.chat.presenter.UserSearchPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索用户
 */
public class SearchUserFragment extends BaseFragment implements IUserSearchV, SuperRecyclerView.LoadingListener {

    /**
     * Bundle key shared by newInstance, onCreate and initData for the search keyword.
     */
    private static final String argKey = "key";
    @Bind(R.id.fragment_list)
    SuperRecyclerView mMusicSearchRecyclerview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    private FocusFansFriendsAdapter adapter;
    private UserSearchPresenter presenter;

    /**
     * The search term used by refresh, load-more and search(). It is null when the fragment has no
     * arguments and search() has not yet set it.
     */
    private String keyword;

    /**
     * Wraps the keyword in the arguments bundle so that onCreate, or initData as a fallback, can
     * read it back.
     */
    public static SearchUserFragment newInstance(String key) {
        SearchUserFragment fragment = new SearchUserFragment();
        Bundle args = new Bundle();
        args.putString(argKey, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString(argKey, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recyclerview_list, container, false);
        // Binding precedes initView and initListener because both touch the injected list and
        // empty-tip views.
        ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        // The adapter is built from the presenter's result list, so the presenter has to exist
        // first.
        presenter = new UserSearchPresenter(getContext(), this);
        adapter = new FocusFansFriendsAdapter(getContext(), presenter.getSearchResults(), 0, "");
        RecyclerViewManage manage = new RecyclerViewManage(getContext());
        // Sets the list up with a vertical linear layout and load-more, after which the fragment
        // listens for its refresh and load-more events.
        manage.setupLoadMoreOnly(mMusicSearchRecyclerview, adapter, manage.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        mMusicSearchRecyclerview.setLoadingListener(this);
    }

    private void initData() {
        try {
            // Reads the keyword from the arguments only when none is stored yet, with the same
            // empty default as onCreate.
            if (getArguments() != null && keyword == null) {
                keyword = getArguments().getString(argKey, "");
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initListener() {
        try {
            // The empty tip's refresh puts the list into its refreshing state, and clicking a row
            // opens that user's centre.
            mEmptyLayout.setOnRefreshlistener(new SearchUserFragment$1(this));

            adapter.setOnItemClickListener(new SearchUserFragment$2(this));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 监听消息
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            switch (msg.getType()) {


            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Re-runs the search for the stored keyword and then shows the loading state. Any
            // failure is reported instead of thrown.
            presenter.searchUsers(keyword);
            showLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onLoadMore() {
        // Asks the presenter for the next page for the stored keyword without showing the loading
        // state.
        presenter.loadMoreSearchUsers(keyword);
    }

    /**
     * The key is stored first, so later refresh and load-more calls use it even if the presenter
     * is not built yet. For example, search("tea", false) queries without the loading display,
     * while search("tea", true) also calls showLoading. The empty tip is hidden either way.
     */
    public void search(String key, boolean needShowLoading) {
        keyword = key;
        try {
            if (presenter != null) {
                presenter.searchUsers(keyword);
                if (needShowLoading) {
                    showLoading();
                }
            }
            mEmptyLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Empties the presenter's result list and tells the adapter to redraw, reporting any failure
     * through ExCatch.
     */
    public void clearList() {
        try {
            presenter.getSearchResults().clear();
            adapter.notifyDataSetChanged();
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
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showSearchResults(List<Fans> result, boolean noMore) {
        try {
            adapter.notifyDataSetChanged();
            mMusicSearchRecyclerview.completeLoadMore();
            mMusicSearchRecyclerview.completeRefresh();
            mMusicSearchRecyclerview.setNoMore(noMore);
            mEmptyLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showNetworkError() {
        try {
            adapter.notifyDataSetChanged();
            // A failed load shows the same empty tip as hideLoading.
            mEmptyLayout.showEmpty();
            mMusicSearchRecyclerview.completeLoadMore();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Unlike showSearchResults, this shows the empty tip and completes only the load-more
     * indicator, not the refresh one.
     */
    @Override
    public void hideLoading() {
        try {
            adapter.notifyDataSetChanged();
            mEmptyLayout.showEmpty();
            mMusicSearchRecyclerview.completeLoadMore();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

}
