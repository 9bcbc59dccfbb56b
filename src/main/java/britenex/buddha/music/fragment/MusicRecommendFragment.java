/*
 * Shows a pageable list of sounds loaded by MusicRecommendPresenter, with an empty-tip view for
 * empty or failed loads. onCreateView binds the views and registers with EventBus. onViewCreated
 * then builds the presenter and adapter in initViews, starts the first load and attaches the
 * refresh and item-click listeners. The presenter reports back through showSounds,
 * onRefreshComplete and onLoadMoreComplete, which redraw the adapter and end the recycler's
 * indicators. onDestroyView undoes the binding and the registration and cancels the presenter.
 */
package britenex.buddha.music.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.adapter.MusicListAdapter;
import britenex.buddha.music.interf.IMusicListV;
import britenex.buddha.music.presenter.MusicRecommendPresenter;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicRecommendFragment extends BaseFragment implements IMusicListV, SuperRecyclerView.LoadingListener {
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    private MusicListAdapter adapter;
    MusicRecommendPresenter presenter;

    public static MusicRecommendFragment newInstance() {
        return new MusicRecommendFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment_music_collection layout must contain recycler_view and empty_layout, or the
        // binder fails.
        View view = View.inflate(getContext(), R.layout.fragment_music_collection, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initViews must run first because setListeners uses the adapter it creates; if initViews
        // throws before that point, setListeners only reports a null adapter.
        initViews();
        initExtras();
        setListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // After the presenter is set to null, onRefresh and onLoadMore throw inside their try
        // blocks and report instead of loading.
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }
    }

    private void initViews() {
        try {
            // The empty tip starts hidden with the music_empty_icon image; the completion
            // callbacks decide when it appears.
            mEmptyLayout.setEmptyTipImage(R.mipmap.music_empty_icon);
            mEmptyLayout.setVisibility(View.GONE);
            RecyclerViewManage manage = new RecyclerViewManage(getContext());
            presenter = new MusicRecommendPresenter(getActivity(), this);
            // The adapter gets the presenter's sound list and null as its third argument; the
            // three setters fix its modes before it is attached.
            adapter = new MusicListAdapter(((BaseActivity) getActivity()), presenter.getSounds(), null);
            adapter.setSelectModeValue(true);
            adapter.setFavoriteMode(true);
            adapter.setRemovable(false);
            // Sets the recycler up for load-more, then makes this fragment the receiver of its
            // onRefresh and onLoadMore calls.
            manage.setupLoadMoreOnly(mRecyclerView, adapter, manage.createLinearLayoutManager(1));
            mRecyclerView.setLoadingListener(this);
            // Starts the first load; the result comes back through showSounds or one of the
            // completion callbacks.
            presenter.refreshList();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initExtras() {

    }

    private void setListeners() {
        try {
            mEmptyLayout.setOnRefreshlistener(new MusicRecommendFragment$1(this));
            adapter.setOnItemClickListener(new MusicRecommendFragment$2(this));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            presenter.refreshList();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onLoadMore() {
        try {
            presenter.loadMoreList();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            int type = message.getType();
            switch (type) {
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    /**
     * The sounds argument is not read: the adapter is told to redraw, the empty tip is hidden,
     * both indicators end and setNoMore receives canLoadMore.
     */
    @Override
    public void showSounds(List<DtoSanskritSound> sounds, boolean canLoadMore) {
        try {
            adapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(canLoadMore);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Shows the bad-network tip, redraws the adapter and ends both indicators, with no count label
     * or event posted.
     */
    @Override
    public void onRefreshComplete() {
        try {
            mEmptyLayout.showBadNetwork();
            adapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Same as onRefreshComplete, except that it shows the plain empty tip.
     */
    @Override
    public void onLoadMoreComplete() {
        try {
            mEmptyLayout.showEmpty();
            adapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
