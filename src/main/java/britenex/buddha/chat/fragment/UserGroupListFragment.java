/*
 * Shows a paged list of a user's groups, with a tip view for empty or bad-network states.
 * onCreateView binds the views, registers with EventBus, and lets initData build the presenter and
 * an adapter over the presenter's group list. initData also sets up load-more paging with this
 * fragment as the listener, then starts the first load. The presenter's callbacks notify the
 * adapter, end the loading states and choose which tip to show. EventBus messages either reload
 * the list or patch a cached group's name or description in place.
 */
package britenex.buddha.chat.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.adapter.GroupListAdapter;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.interf.IUserGroupListV;
import britenex.buddha.chat.presenter.UserGroupListPresenter;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserGroupListFragment extends BaseFragment implements IUserGroupListV, SuperRecyclerView.LoadingListener{
	
    @Bind(R.id.fragment_list)
    SuperRecyclerView mRecyclerView;
	@Bind(R.id.empty_layout)EmptyTipView mEmptyLayout;
	
    private UserGroupListPresenter presenter;
    private GroupListAdapter adapter;
	
    private String userCode;

    /**
     * The user code travels in the arguments under "user_code". initData reads it back through
     * getArguments() without a null check, so create the fragment here.
     */
    public static UserGroupListFragment newInstance(String userCode) {
		UserGroupListFragment fragment= new UserGroupListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("user_code", userCode);
		fragment.setArguments(bundle);
		return fragment;
	}

    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View view = View.inflate(getActivity(),R.layout.fragment_recyclerview_list, null);
    	ButterKnife.bind(this,view);
        EventBus.getDefault().register(this);
    	initData();
    	initViews();
        setListeners();
    	return view;
    }
    
    private void initData() {
    	RecyclerViewManage recyclerViewManage = new RecyclerViewManage(getContext());
    	
    	userCode = getArguments().getString("user_code","");
    	presenter = new UserGroupListPresenter(getContext(), this, userCode,true);
    	
    	// The adapter wraps the list from presenter.getGroups(). showGroups ignores its root
    	// argument and only notifies the adapter, so the presenter must fill that same list.
    	adapter = new GroupListAdapter(getContext(),presenter.getGroups());
    	
    	recyclerViewManage.setupLoadMoreOnly(mRecyclerView, adapter, recyclerViewManage.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        // This makes the fragment receive the list's onRefresh and onLoadMore requests.
        mRecyclerView.setLoadingListener(this);
    	
    	presenter.loadGroups();
    }
    
	private void initViews() {
		
	}

	private void setListeners(){
		adapter.setOnItemClickListener(new UserGroupListFragment$1(this));
	}

    /**
     * With no thread mode given, this runs on the posting thread. The two edit types carry a List
     * of two Strings: the group id and the new text. A non-numeric id makes Integer.valueOf throw,
     * and the error is reported. For content ["42", "New intro"] under the description type, group
     * 42 gets the new description and the adapter refreshes once; if no group matches, the list
     * stays untouched.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message){

        try {
            switch (message.getType()) {
                case 282://刷新群列表
                case 283:
                    if (presenter != null)
                        presenter.loadGroups();
                    break;
                case 288://修改群简介
                    if (presenter != null) {
                        List<String> content = (List<String>) message.getContent();
                        int groupid = Integer.valueOf(content.get(0));
                        String description = content.get(1);
                        if (presenter != null) {

                            for (int i = 0; i < presenter.getGroups().size(); i++) {
                                if (groupid == presenter.getGroups().get(i).getGroupId()) {
                                    presenter.getGroups().get(i).setDescriptions(description);
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                    break;
                case 287://修改群名称
                    if (presenter != null) {
                        List<String> content = (List<String>) message.getContent();
                        int groupid = Integer.valueOf(content.get(0));
                        String groupname = content.get(1);
                        if (presenter != null) {

                            for (int i = 0; i < presenter.getGroups().size(); i++) {
                                if (groupid == presenter.getGroups().get(i).getGroupId()) {
                                    presenter.getGroups().get(i).setGroupName(groupname);
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

	
    @Override
    public void onRefresh() {
        if (presenter!=null)
            presenter.loadGroups();
    }

	@Override
	public void onLoadMore() {
        if (presenter!=null)
            presenter.loadMoreGroups();
	}
	
	@Override
	public void showGroups(List<DtoGroupSimpleInfo> root, boolean isLastPage) {
        try {
            // The null check skips UI work once onDestroyView has unbound the views, since
            // presenter callbacks can still arrive after that.
            if (mRecyclerView != null) {
                adapter.notifyDataSetChanged();
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
                mRecyclerView.setNoMore(isLastPage);
                // A successful load hides the tip view; the other two callbacks show the
                // bad-network tip or the empty tip instead.
                mEmptyLayout.setVisibility(View.GONE);
                dismissLoading();
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
	}

    @Override
    public void showNetworkError() {
        try {
            if (mRecyclerView != null) {
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
                adapter.notifyDataSetChanged();
                dismissLoading();
                mEmptyLayout.showBadNetwork();
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (mRecyclerView != null) {
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
                adapter.notifyDataSetChanged();
                dismissLoading();
                // Failures in this callback are printed rather than reported through ExCatch.
                mEmptyLayout.showEmpty();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls mRecyclerView, which the callbacks' null checks rely on. Unregistering
        // pairs with onCreateView's registration, so a recreated view can register again.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
