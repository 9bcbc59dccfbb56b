/*
 * Shows the device's image folders in a one-column, refreshable list and passes user actions to an
 * AlbumPresenter. onCreateView inflates and binds the layout and subscribes to EventBus.
 * onViewCreated then builds the presenter, adapter and list manager and wires item clicks, so the
 * presenter exists only between onViewCreated and onDestroyView. A refresh calls presenter.start,
 * and loaded folders arrive in onAlbumsLoaded, which appends them into the presenter's own list.
 * EventBus messages either select media or reload albums, and onDestroyView undoes the binding and
 * the subscription and destroys the presenter.
 */
package britenex.buddha.album.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.album.adapter.AlbumAdapter;
import britenex.buddha.album.interf.IAlbumF;
import britenex.buddha.album.presenter.AlbumPresenter;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlbumFragment extends BaseFragment implements IAlbumF, SuperRecyclerView.LoadingListener {

    @Bind(R.id.recyclerview)
    SuperRecyclerView mRecyclerview;

    private int position;


    private RecyclerViewManage recyclerViewManage;
    private AlbumAdapter adapter;


    AlbumPresenter presenter;

    public static AlbumFragment newInstance(int position) {
        AlbumFragment fragment = new AlbumFragment();
        fragment.position = position;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = ViewGroup.inflate(getContext(), R.layout.fragment_album, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so events are delivered only while this
        // view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initPresenter();
        setListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    private void initData() {
    }


    private void initPresenter() {
        presenter = new AlbumPresenter(getContext(), this);
        // The adapter is built on the presenter's album list, the same list onAlbumsLoaded passes
        // to appendItems as its target.
        adapter = new AlbumAdapter(getContext(), presenter.getAlbums());
        recyclerViewManage = new RecyclerViewManage(getContext());
        mRecyclerview.setLoadingListener(this);
        // Sets up pull-to-refresh only, which is why onLoadMore does nothing.
        recyclerViewManage.setupRefreshOnly(mRecyclerview,
                adapter,
                recyclerViewManage.createLinearLayoutManager(1));

    }

    private void setListeners() {
        adapter.setOnItemClickListener(new AlbumFragment$1(this));
    }


    @Override
    public void onAlbumsLoaded(List<MediaBucketItem> albums) {
        try {
            // Any exception while appending is reported here, so it does not propagate to the
            // caller.
            recyclerViewManage.appendItems(albums, presenter.getAlbums(), mRecyclerview, adapter);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msgEvent) {
        try {
            int type = msgEvent.getType();
            // Type 31 carries a MediasItem. The item goes to the presenter with the current
            // activity, and then finish is called.
            if (31 == type) {
                MediasItem item = (MediasItem) msgEvent.getContent();
                presenter.selectMedia(getActivity(), item);
                finish();
            }
            // Type 188 reloads albums. The presenter check skips this branch when no presenter
            // exists, as before onViewCreated or after onDestroyView.
            if (188 == type && presenter != null) {
                presenter.loadAlbums();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh hands all of its work to presenter.start.
        presenter.start();
    }

    @Override
    public void onLoadMore() {

    }
}
