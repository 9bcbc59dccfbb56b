/*
 * Shows the device's photos in a refreshable grid and lets a tap select one through a
 * PhotoPresenter. onCreateView inflates and binds the layout. onViewCreated then subscribes to
 * EventBus, creates the presenter, adapter and list manager, and wires the click listener;
 * onDestroyView reverses all of these steps. A refresh calls presenter.start, loaded photos arrive
 * in onPhotosLoaded and are appended into the presenter's list, and a type 188 event reloads the
 * photos.
 */
package britenex.buddha.album.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.album.adapter.PhotoAdapter;
import britenex.buddha.album.interf.IPhotoF;
import britenex.buddha.album.presenter.PhotoPresenter;
import britenex.buddha.base.BaseFragment;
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

public class PhotoFragment extends BaseFragment implements IPhotoF, SuperRecyclerView.LoadingListener {

    private int position;


    @Bind(R.id.recyclerview)
    SuperRecyclerView mRecyclerview;

    private RecyclerViewManage recyclerViewManage;
    private PhotoAdapter adapter;

    PhotoPresenter presenter;

    public static PhotoFragment newInstance(int position) {
        PhotoFragment fragment = new PhotoFragment();
        fragment.position = position;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = ViewGroup.inflate(getContext(), R.layout.fragment_photo, null);
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        // Subscribed here rather than in onCreateView; onDestroyView removes the subscription.
        EventBus.getDefault().register(this);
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
        presenter = new PhotoPresenter(getContext(), this);
        // The adapter and presenter share one photo list, which onPhotosLoaded passes to
        // appendItems as the target.
        adapter = new PhotoAdapter(getContext(), presenter.getPhotos());
        recyclerViewManage = new RecyclerViewManage(getContext());
        mRecyclerview.setLoadingListener(this);
        // Only pull-to-refresh is set up, so onLoadMore stays empty.
        recyclerViewManage.setupRefreshOnly(mRecyclerview,
                adapter,
                recyclerViewManage.createGridLayoutManager(1, 4));

    }

    private void setListeners() {
        adapter.setOnItemClickListener(new PhotoFragment$1(this));
    }


    @Subscribe
    public void onEventMainThread(EventBusMessage msgEvent) {
        try {
            int type = msgEvent.getType();
            // Type 188 is the only type handled; the presenter check skips it when no presenter
            // exists.
            if (188 == type && presenter != null) {
                presenter.loadPhotos();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onPhotosLoaded(List<MediasItem> photos) {
        try {
            // Failures while appending are reported instead of being thrown on.
            recyclerViewManage.appendItems(photos, presenter.getPhotos(), mRecyclerview, adapter);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh hands all of its work to presenter.start.
        presenter.start();

    }

    @Override
    public void onLoadMore() {

    }

}
