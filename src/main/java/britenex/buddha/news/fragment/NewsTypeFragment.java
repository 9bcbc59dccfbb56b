/*
 * Shows one news channel in a SuperRecyclerView as the view side of NewsTypePresenter. The
 * presenter owns the news list and does the loading; this fragment forwards pull-to-refresh and
 * load-more to it and reacts to its showNews, showNetworkError and showEmpty callbacks. Two
 * adapters are built over the presenter's list, and networkType picks which one is attached, both
 * at start and whenever a type-233 EventBus message arrives. Each result callback ends the refresh
 * and load-more animations and posts a type-191 message, while a retry from the empty view posts
 * type 190.
 */
package britenex.buddha.news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.news.adapter.NewsPageAdapter;
import britenex.buddha.news.adapter.NewsPageAdapterWife;
import britenex.buddha.news.interf.INewsTypeV;
import britenex.buddha.news.presenter.NewsTypePresenter;
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 资讯页面
 */

public class NewsTypeFragment extends BaseFragment implements INewsTypeV, SuperRecyclerView
        .LoadingListener {

    @Bind(R.id.recycler)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    private RecyclerViewManage recyclerManager;

    /**
     * Picks the adapter: 20 selects pageAdapter, anything else selects wifiAdapter. It starts from
     * Common.getNetworkLevel and is replaced by type-233 messages.
     */
    private int networkType;

    private NewsPageAdapter pageAdapter;
    private NewsPageAdapterWife wifiAdapter;

    /**
     * Channel passed to the presenter; read from the "param1" argument, or 100 if that key is
     * absent.
     */
    private int channelType = 0;

    private NewsTypePresenter presenter;

    /**
     * newInstance constructor for creating fragment with arguments
     */
    public static NewsTypeFragment newInstance(int type) {
        NewsTypeFragment fragment = new NewsTypeFragment();
        Bundle args = new Bundle();
        args.putInt("param1", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhong_hua_chan, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initPlaceholder();
        initData();
        bindListeners();
        return view;
    }

    private void initPlaceholder() {

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // getArguments() is non-null only when the fragment was created with arguments, as
        // newInstance does.
        channelType = getArguments().getInt("param1", 100);
        //加载省流量模式
        networkType = Common.getNetworkLevel(getContext());
        presenter = new NewsTypePresenter(getContext(), this, channelType);
        // Both adapters are given presenter.getNews(), and showNews only notifies them, so what is
        // drawn is whatever that list holds.
        pageAdapter = new NewsPageAdapter(getContext(), presenter.getNews());
        wifiAdapter = new NewsPageAdapterWife(getContext(), presenter.getNews());
        recyclerManager = new RecyclerViewManage(getContext());
        mRecyclerView.setLoadingListener(this);
        if (networkType == 20) {
            recyclerManager.setupRefreshAndLoadMore(mRecyclerView, pageAdapter,
                    recyclerManager.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        } else {
            recyclerManager.setupRefreshAndLoadMore(mRecyclerView, wifiAdapter,
                    recyclerManager.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        }
        // Called after an adapter is attached, so the first result callback has an adapter to
        // notify.
        presenter.loadCachedNews();
    }

    private void bindListeners() {
        //刷新
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                // Besides showing the refreshing state, the retry posts a type-190 message for
                // other subscribers.
                mRecyclerView.setRefreshing(true);
                EventBus.getDefault().post(new EventBusMessage(190));
            }
        });
    }

    /**
     * 刷新recyclerView
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage messsage) {
        try {
            switch (messsage.getType()) {
                case 233://切换省流量模式
                    // A non-Integer content throws before the assignment and is reported, leaving
                    // networkType as it was.
                    networkType = (int) messsage.getContent();
                    refreshRecycler();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * 刷新recyclerview
     */
    public void refreshRecycler() {
        // Re-attaches the adapter matching networkType and then notifies it. An
        // IllegalStateException from the setup is only printed, so the notify still runs.
        try {
            if (networkType == 20) {
                try {
                    recyclerManager.setupRefreshAndLoadMore(mRecyclerView, pageAdapter,
                            recyclerManager.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    recyclerManager.setupRefreshAndLoadMore(mRecyclerView, wifiAdapter,
                            recyclerManager.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            if (networkType == 20) {
                pageAdapter.notifyDataSetChanged();
            } else {
                wifiAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void onRefresh() {
        // Skips the call if a refresh arrives before initData has created the presenter.
        if (presenter != null)
            presenter.loadNews();
    }

    @Override
    public void onLoadMore() {
        if (presenter != null)
            presenter.loadMoreNews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the show callbacks check before touching any
        // view.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showNews(List<NewsBean> data, boolean isNoMore) {
        // The data argument is not read, because the attached adapter already wraps the
        // presenter's list. isNoMore tells the recycler whether to keep offering load-more.
        try {
            if (mRecyclerView == null) return;
            if (networkType == 20) {
                pageAdapter.notifyDataSetChanged();
            } else {
                wifiAdapter.notifyDataSetChanged();
            }
            mRecyclerView.setNoMore(isNoMore);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            // Posted after every result, and likewise after the error and empty results below.
            EventBus.getDefault().post(new EventBusMessage(191));
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void showNetworkError() {
        try {
            // Checks mEmptyLayout where showNews checks mRecyclerView; unbind nulls both together.
            if (mEmptyLayout == null) return;
            mEmptyLayout.showBadNetwork();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            EventBus.getDefault().post(new EventBusMessage(191));
            if (networkType == 20) {
                pageAdapter.notifyDataSetChanged();
            } else {
                wifiAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void showEmpty() {
        try {
            if (mEmptyLayout == null) return;
            mEmptyLayout.showEmpty();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            EventBus.getDefault().post(new EventBusMessage(191));
            if (networkType == 20) {
                pageAdapter.notifyDataSetChanged();
            } else {
                wifiAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

}
