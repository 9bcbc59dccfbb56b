/*
 * Shows group search results in a paged list and keeps them in step with the search keyword and
 * with group events. A GroupSearchPresenter holds the result list, and the GroupListAdapter is
 * given that list. The fragment redraws the adapter and settles the list's indicators through the
 * IGroupSearchV callbacks. Refresh, load-more and search() all pass the stored keyword to the
 * presenter. search() and clearList() use the presenter and views directly, so onCreateView must
 * have run first. The EventBus registration made there is undone in onDestroyView.
 */
package britenex.buddha.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.adapter.GroupListAdapter;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.interf.IGroupSearchV;
import britenex.buddha.chat.presenter.GroupSearchPresenter;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.EventBusMessage;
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
 * 搜索群
 */
public class SearchGroupFragment extends BaseFragment implements IGroupSearchV, SuperRecyclerView.LoadingListener {

    /**
     * Bundle key under which newInstance stores the search keyword and onCreate reads it back.
     */
    private static final String argKey = "key";

    private GroupSearchPresenter presenter;
    private GroupListAdapter adapter;
    @Bind(R.id.fragment_list)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    /**
     * The current search term, which refresh and load-more reuse. onCreate sets it from the
     * arguments, with an empty string if the key is absent, and search() replaces it. It stays
     * null if the fragment was created without arguments.
     */
    private String keyword;

    public SearchGroupFragment() {
    }

    /**
     * Puts the keyword into the arguments bundle, which Android keeps across fragment re-creation,
     * so onCreate can pick it up.
     */
    public static SearchGroupFragment newInstance(String key) {
        SearchGroupFragment fragment = new SearchGroupFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview_list, container, false);
        // Binding has to come before initView and initListener, because both use the injected list
        // and empty-tip views.
        ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroyView, so group events arrive while the view
        // exists.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
        return view;
    }


    private void initView() {
        RecyclerViewManage manage = new RecyclerViewManage(getContext());
        mRecyclerView.setLayoutManager(manage.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        // The presenter is created before the adapter because the adapter is handed the
        // presenter's result list.
        presenter = new GroupSearchPresenter(getContext(), this);
        adapter = new GroupListAdapter(getActivity(), presenter.getSearchResults());
        manage.setupLoadMoreOnly(mRecyclerView, adapter, manage.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        mRecyclerView.setLoadingListener(this);
    }

    private void initData() {
    }

    private void initListener() {
        try {
            // The empty tip's refresh puts the list into its refreshing state, and an item click
            // opens the group or the login screen.
            mEmptyLayout.setOnRefreshlistener(new SearchGroupFragment$1(this));

            adapter.setOnItemClickListener(new SearchGroupFragment$2(this));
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

                // Type 282 carries a group id. The first result with that id gets its isGroupUser
                // value set to 1, and the list is redrawn. For example, with results whose ids are
                // 5, 7 and 9 and a content of 7, only the second entry changes and the loop stops
                // there.
                case 282:
                    if (presenter == null) {
                        return;
                    }
                    int gid = (int) msg.getContent();
                    if (presenter != null) {
                        for (int i = 0; i < presenter.getSearchResults().size(); i++) {
                            if (gid == presenter.getSearchResults().get(i).getGroupId()) {
                                presenter.getSearchResults().get(i).setIsGroupUser(1);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                // Type 283 is the reverse case and sets the matching group's isGroupUser value to
                // 0. Here gid reuses the variable declared in the 282 branch.
                case 283:
                    gid = (int) msg.getContent();
                    if (presenter != null) {
                        for (int i = 0; i < presenter.getSearchResults().size(); i++) {
                            if (gid == presenter.getSearchResults().get(i).getGroupId()) {
                                presenter.getSearchResults().get(i).setIsGroupUser(0);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefresh() {
        // The null check skips a refresh that arrives before initView has built the presenter.
        if (presenter != null) {
            presenter.searchGroups(keyword);
        }
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            presenter.loadMoreSearchGroups(keyword);
        }
    }

    /**
     * Stores the new keyword so that later refresh and load-more calls use it. It then starts the
     * search and hides the empty tip until a callback decides what to show.
     */
    public void search(String keyword, boolean needShowLoading) {
        try {
            this.keyword = keyword;
            presenter.searchGroups(keyword);
            mEmptyLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Empties the presenter's result list and tells the adapter to redraw.
     */
    public void clearList() {
        presenter.getSearchResults().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showSearchResults(List<DtoGroupSimpleInfo> result, boolean noMore) {
        try {
            adapter.notifyDataSetChanged();
            mRecyclerView.setNoMore(noMore);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showNetworkError() {
        try {
            adapter.notifyDataSetChanged();
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            // A failed load shows the bad-network tip, while hideLoading shows the empty tip.
            mEmptyLayout.showBadNetwork();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            adapter.notifyDataSetChanged();
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            // Unlike showSearchResults, this ends both indicators and also shows the empty tip.
            mEmptyLayout.showEmpty();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
