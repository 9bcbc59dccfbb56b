/*
 * Shows the ZHCNewsBean list for one channel as the view of ZHChanPresenter. The presenter owns
 * the list and does the loading, while this fragment forwards refresh and load-more and reacts to
 * the result callbacks. It follows the same pattern as NewsTypeFragment: two adapters share the
 * presenter's list, networkType chooses which is attached at start and after each type-233
 * EventBus message, and every result posts a type-191 message. Here showNetworkError and showEmpty
 * only switch the tip and stop the animations, without notifying an adapter.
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
import britenex.buddha.entity.ZHCNewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.news.adapter.ZHCNewsPageAdapter;
import britenex.buddha.news.adapter.ZHCNewsPageAdapterWife;
import britenex.buddha.news.interf.IZHChanV;
import britenex.buddha.news.presenter.ZHChanPresenter;
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 中华禅
 */

public class ZHChanFragment extends BaseFragment implements IZHChanV, SuperRecyclerView
        .LoadingListener {

    @Bind(R.id.recycler)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    private RecyclerViewManage recyclerManager;

    /**
     * 20 selects pageAdapter, any other value wifiAdapter; first read from Common.getNetworkLevel
     * and then replaced by type-233 messages.
     */
    private int networkType;

    private ZHCNewsPageAdapter pageAdapter;
    private ZHCNewsPageAdapterWife wifiAdapter;

    private int channelType = 0;

    private ZHChanPresenter presenter;

    /**
     * newInstance constructor for creating fragment with arguments
     */
    public static ZHChanFragment newInstance(int type) {
        ZHChanFragment fragment = new ZHChanFragment();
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
        // Falls back to 100 if "param1" is absent; getArguments() must not be null here.
        channelType = getArguments().getInt("param1", 100);
        //加载省流量模式
        networkType = Common.getNetworkLevel(getContext());
        presenter = new ZHChanPresenter(getContext(), this, channelType);
        // Both adapters wrap presenter.getNews(), so the show callbacks notify rather than hand
        // over data.
        pageAdapter = new ZHCNewsPageAdapter(getContext(), presenter.getNews());
        wifiAdapter = new ZHCNewsPageAdapterWife(getContext(), presenter.getNews());
        recyclerManager = new RecyclerViewManage(getContext());
        mRecyclerView.setLoadingListener(this);
        if (networkType == 20) {
            recyclerManager.setupRefreshAndLoadMore(mRecyclerView, pageAdapter,
                    recyclerManager.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        } else {
            recyclerManager.setupRefreshAndLoadMore(mRecyclerView, wifiAdapter,
                    recyclerManager.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        }
        // Starts the first load from the cache, then the network, as NewsTypeFragment does.
        presenter.loadCachedNews();
    }

    private void bindListeners() {
        //刷新
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.setRefreshing(true);
                // Posts a type-190 message for other subscribers, alongside the refreshing state.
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
                    // networkType unchanged.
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
     * 刷新recyclerView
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
        // presenter is set in initData, which runs in onCreateView before the recycler can report
        // a refresh.
        presenter.loadNews();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMoreNews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the callbacks below return early once mRecyclerView is null.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showNews(List<ZHCNewsBean> data, boolean isNoMore) {
        try {
            if (mRecyclerView == null) return;
            if (networkType == 20) {
                pageAdapter.notifyDataSetChanged();
            } else {
                wifiAdapter.notifyDataSetChanged();
            }
            // isNoMore switches off further load-more once the data has run out.
            mRecyclerView.setNoMore(isNoMore);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            EventBus.getDefault().post(new EventBusMessage(191));
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void showNetworkError() {
        try {
            if (mRecyclerView == null) return;
            // Unlike showNews, neither adapter is notified here, so the list keeps whatever it
            // last drew.
            mEmptyLayout.showBadNetwork();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            EventBus.getDefault().post(new EventBusMessage(191));
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void showEmpty() {
        try {
            if (mRecyclerView == null) return;
            // Same steps as the error case, but shows the empty tip.
            mEmptyLayout.showEmpty();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            EventBus.getDefault().post(new EventBusMessage(191));
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }
}
