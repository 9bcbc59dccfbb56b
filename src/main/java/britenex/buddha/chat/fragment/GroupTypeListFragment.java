/*
 * Shows one type's groups in a paged list and opens a group's detail on tap. onCreateView binds
 * the views, builds a presenter for the type taken from the arguments, and makes an adapter over
 * the presenter's own group list, then starts the first load. The presenter fills that shared list
 * and reports back through showGroups, showNetworkError or hideLoading. Those callbacks only
 * refresh the adapter and the list's loading and empty states. onRefresh and onLoadMore go back to
 * the presenter, and onDestroyView cancels it before the views are unbound.
 */
package britenex.buddha.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.adapter.GroupListAdapter;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.activity.GroupDetailActivity;
import britenex.buddha.chat.interf.IUserGroupListV;
import britenex.buddha.chat.presenter.GroupTypeListPresenter;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

/**
 * One page of GroupTypeActivity: the groups of one type code (1001 master, 1002 jushi, 2000
 * gongxiu) in pages, each showing whether the user has joined; a tap opens the group's detail.
 */
public class GroupTypeListFragment extends BaseFragment implements IUserGroupListV, SuperRecyclerView.LoadingListener {

    @Bind(R.id.fragment_list)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    private GroupTypeListPresenter presenter;
    private GroupListAdapter adapter;

    /**
     * Values are passed as arguments rather than constructor values, because arguments survive the
     * system recreating the fragment.
     */
    public static GroupTypeListFragment newInstance(int type, String userCode) {
        GroupTypeListFragment fragment = new GroupTypeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("group_type", type);
        bundle.putString("user_code", userCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_recyclerview_list, null);
        ButterKnife.bind(this, view);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(getContext());
        // Without a "group_type" argument the type falls back to 1001.
        presenter = new GroupTypeListPresenter(getContext(), this, getArguments().getInt("group_type", 1001));
        // The adapter and the presenter share one list object, so the presenter's changes appear
        // once notifyDataSetChanged runs.
        adapter = new GroupListAdapter(getContext(), presenter.getGroups());
        adapter.setShowState(true);
        recyclerViewManage.setupLoadMoreOnly(mRecyclerView, adapter, recyclerViewManage.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        mRecyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object item, int position) {
                try {
                    // A tap while logged out goes to the login screen instead of the detail
                    // screen.
                    if (UserInfo.isLogin()) {
                        DtoGroupSimpleInfo info = (DtoGroupSimpleInfo) item;
                        startActivity(new Intent(getContext(), GroupDetailActivity.class).putExtra("group_id", info.getGroupId())
                                .putExtra("group_name", info.getGroupName())
                                .putExtra("group_class_id", info.getGroupClassId())
                                .putExtra("group_IS_GROUPER", info.getIsGroupUser()));
                    } else {
                        showToast(getString(R.string.no_login));
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                } catch (Exception e) {
                    // A failed cast or start is reported instead of crashing the list.
                    ExCatch.reportException(e);
                }
            }
        });
        presenter.loadGroups();
        return view;
    }

    @Override
    public void onRefresh() {
        // presenter is null until onCreateView, so a listener call before then is ignored.
        if (presenter != null)
            presenter.loadGroups();
    }

    @Override
    public void onLoadMore() {
        if (presenter != null)
            presenter.loadMoreGroups();
    }

    @Override
    public void showGroups(List<DtoGroupSimpleInfo> list, boolean isEnd) {
        // mRecyclerView is null after ButterKnife.unbind, so an answer that arrives after
        // onDestroyView changes nothing.
        if (mRecyclerView != null) {
            adapter.notifyDataSetChanged();
            // Both finishers run because this callback does not know whether a refresh or a
            // load-more asked; setNoMore(isEnd) then stops further load-more calls.
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(isEnd);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkError() {
        if (mRecyclerView != null) {
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mEmptyLayout.showBadNetwork();
        }
    }

    @Override
    public void hideLoading() {
        if (mRecyclerView != null) {
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            adapter.notifyDataSetChanged();
            // Unlike showGroups, which hides the empty tip, this shows it.
            mEmptyLayout.showEmpty();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Cancelled before unbind so pending requests stop calling back into the view; the
            // null checks in the callbacks cover any answer that still arrives.
            presenter.cancel();
        }
        ButterKnife.unbind(this);
    }
}
