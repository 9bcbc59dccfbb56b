/*
 * Shows one page of the light ranking as a pull-to-refresh, load-more list, driven by a
 * LightRankPresenter built for the rank type given to newInstance. onCreateView binds the views,
 * then creates the presenter and adapter, then hooks the list's refresh and load-more gestures to
 * the presenter and starts the first refresh. The presenter reports back through the ILightRankV
 * methods. Each of these ends both loading states on the list and posts an EventBus message of
 * type 240, which the hosting activity uses to close its loading dialog.
 */
package britenex.buddha.light.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightRankBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.adapter.LightRankAdapter;
import britenex.buddha.light.interf.ILightRankV;
import britenex.buddha.light.presenter.LightRankPresenter;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 点灯排行榜列表
 */
public class LightRankFragment extends Fragment implements ILightRankV {
    @Bind(R.id.super_view)
    SuperRecyclerView mSuperView;
    /**
     * Bundle key under which newInstance stores the rank type for onCreate to read.
     */
    private static final String ARG_RANK_TYPE = "param1";

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int type;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    private LightRankPresenter presenter;
    private LightRankAdapter adapter;
    public LightRankFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param rankType the rank type passed to the presenter.
     * @return A new instance of fragment LightRankFragment.
     */
    public static LightRankFragment newInstance(int rankType) {
        LightRankFragment fragment = new LightRankFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle rather than in a field, so onCreate can read the value
        // again after the framework recreates the fragment.
        args.putInt(ARG_RANK_TYPE, rankType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_RANK_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_light_rank, container, false);
        ButterKnife.bind(this, view);
        initRecycler();
        initEvents();
        return view;
    }

    private void initRecycler() {
        // A new presenter, and with it a new empty list, is made each time the view is created;
        // type must already be set by onCreate.
        presenter = new LightRankPresenter(getContext(), this, type);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(getContext());
        // The adapter is given the presenter's list, and showRankList only calls
        // notifyDataSetChanged, so fresh rows appear only if the adapter reads that same list.
        adapter = new LightRankAdapter(getContext(), presenter.getList());
        // The list is set up here; its loading callbacks reach the presenter in initEvents.
        recyclerViewManage.setupRefreshAndLoadMore(mSuperView, adapter, recyclerViewManage.createLinearLayoutManager(1));

    }

    /**
     * The list's pull and scroll reach the presenter, and the first page loads at once.
     */
    private void initEvents() {
        mSuperView.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        // Loads page one right away without waiting for a pull.
        presenter.refresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void showRankList(List<LightRankBean> rankBeanList, boolean noMore) {
        try {
            // The rankBeanList argument is not read; the rows shown come from the list the adapter
            // already holds.
            mSuperView.setNoMore(noMore);
            adapter.notifyDataSetChanged();
            // Both loading states are completed even though only one was active, so whichever
            // gesture started the load is ended.
            mSuperView.completeLoadMore();
            mSuperView.completeRefresh();
            EventBus.getDefault().post(new EventBusMessage(240));
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void showNetworkError() {
        try {
            mEmptyLayout.showBadNetwork();
            mSuperView.completeLoadMore();
            mSuperView.completeRefresh();
            EventBus.getDefault().post(new EventBusMessage(240));
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void showEmpty() {
        try {
            mEmptyLayout.showEmpty();
            mSuperView.completeLoadMore();
            mSuperView.completeRefresh();
            EventBus.getDefault().post(new EventBusMessage(240));
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }
}
