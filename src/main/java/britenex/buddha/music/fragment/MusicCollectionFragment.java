/*
 * Shows the user's favourite sounds in a load-more list, with a tip view for empty, not-logged-in
 * and network states. MusicCollectionPresenter owns the list the adapter displays and reports
 * through showCollection, showCollectionEmpty and hideCollectionLoading. Each of these notifies
 * the adapter and ends the list's refresh and load-more states. Login is checked before any load,
 * and without it the fragment shows the tip or opens LoginActivity. EventBus messages start
 * reloads, and onDestroyView cancels and nulls both presenters.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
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
import britenex.buddha.entity.MusicUserInfo;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.adapter.MusicListAdapter;
import britenex.buddha.music.interf.IMineMusicInfoV;
import britenex.buddha.music.interf.IMusicCollectionV;
import britenex.buddha.music.presenter.MusicCollectionPresenter;
import britenex.buddha.music.presenter.MusicMineInfoPresenter;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicCollectionFragment extends BaseFragment implements IMineMusicInfoV, IMusicCollectionV, SuperRecyclerView.LoadingListener {

    /**
     * Package-private because the $1 and $2 listener classes read these presenters directly.
     */
    MusicCollectionPresenter collectionPresenter;
    MusicMineInfoPresenter mineInfoPresenter;
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    private MusicListAdapter adapter;

    public static MusicCollectionFragment newInstance(){
        return new MusicCollectionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_music_collection,null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView();
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (collectionPresenter != null){
            collectionPresenter.cancel();
            collectionPresenter = null;
        }
        if (mineInfoPresenter != null){
            mineInfoPresenter.cancel();
            mineInfoPresenter = null;
        }
    }

    private void initView() {
        try {
            mEmptyLayout.setEmptyTipImage(R.mipmap.music_empty_icon);
            mEmptyLayout.setVisibility(View.GONE);
            RecyclerViewManage manage = new RecyclerViewManage(getContext());
            // Presenters are created before the adapter, which takes getCollection() as its data.
            collectionPresenter = new MusicCollectionPresenter(getActivity(), this);
            mineInfoPresenter = new MusicMineInfoPresenter(getActivity(), this);
            adapter = new MusicListAdapter((BaseActivity) getActivity(),collectionPresenter.getCollection(),null);
            adapter.setSelectModeValue(true);
            adapter.setFavoriteMode(true);
            adapter.setRemovable(false);
            manage.setupLoadMoreOnly(mRecyclerView, adapter, manage.createLinearLayoutManager(1));
            mRecyclerView.setLoadingListener(this);
            // Nothing is requested when logged out; the tip shows the no_login text instead.
            if (UserInfo.isLogin()) {
                collectionPresenter.refreshCollection(15);
                mineInfoPresenter.loadUserInfo();
            }else {
                mEmptyLayout.showEmpty(R.string.no_login);
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    private void initData() {

    }

    private void initListener() {
        try {
            // Both listeners need the adapter made in initView, so this must run after it.
            mEmptyLayout.setOnRefreshlistener(new MusicCollectionFragment$1(this));
            adapter.setOnItemClickListener(new MusicCollectionFragment$2(this));
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (UserInfo.isLogin()) {
                collectionPresenter.refreshCollection(21);
                mineInfoPresenter.loadUserInfo();
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onLoadMore() {
        try {
            if (UserInfo.isLogin()) {
                collectionPresenter.loadCollection();
            }else {
                mEmptyLayout.setVisibility(View.VISIBLE);
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            // Type 80 ends any pending refresh or load-more, then sets the list refreshing and
            // hides the tip. Type 50 reloads the collection and user info, and 317 and 318 reload
            // only the collection.
            switch (event.getType()) {
                case 80:
                    mRecyclerView.completeRefresh();
                    mRecyclerView.completeLoadMore();
                    mRecyclerView.setRefreshing(true);
                    mEmptyLayout.setVisibility(View.GONE);
                    break;
                case 50:
                    if (collectionPresenter != null)
                        collectionPresenter.refreshCollection(21);
                    if (mineInfoPresenter != null)
                        mineInfoPresenter.loadUserInfo();
                    break;
                case 317:
                case 318:
                    if (collectionPresenter != null)
                        collectionPresenter.refreshCollection(21);
                    break;
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showUserInfo(MusicUserInfo info, boolean isMe) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showCollection(List<DtoSanskritSound> sanskritSounds, boolean noMore) {
        try {
            adapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(noMore);
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showCollectionEmpty() {
        try {
            mEmptyLayout.showBadNetwork();
            adapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @Override
    public void hideCollectionLoading() {
        try {
            if (UserInfo.isLogin()) {
                mEmptyLayout.showEmpty();
            }else {
                mEmptyLayout.showEmpty(R.string.no_login);
            }
            adapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }
}
