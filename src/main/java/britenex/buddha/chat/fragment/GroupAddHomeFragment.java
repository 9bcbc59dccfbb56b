/*
 * Shows the group-add home screen: three category rows that open GroupTypeActivity with a type
 * number, a list of recommended groups, and a button that fetches another batch. A
 * GroupRecomendPresenter owns the recommended list and calls back through showRecommend, showEmpty
 * and hideLoading; the adapter shares that list and is only told to redraw. EventBus messages keep
 * the list current: 282 and 283 set a group's membership flag to 1 or 0, and 287 and 288 reload
 * it. Tapping a group opens its detail screen when the user is logged in, and the login screen
 * otherwise.
 */
package britenex.buddha.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.adapter.GroupListAdapter;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.activity.GroupDetailActivity;
import britenex.buddha.chat.activity.GroupTypeActivity;
import britenex.buddha.chat.interf.IGroupRecommendV;
import britenex.buddha.chat.presenter.GroupRecomendPresenter;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupAddHomeFragment extends BaseFragment implements IGroupRecommendV {


    @Bind(R.id.head_recycleview)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.contact_group_master)
    LinearLayout mUserWeixin;
    @Bind(R.id.contact_group_shanzhishi)
    LinearLayout mUserQq;
    @Bind(R.id.contact_group_gongxiu)
    LinearLayout mUserWeibo;
    @Bind(R.id.contact_group_recomend)
    RelativeLayout mUserRecomend;

    private GroupRecomendPresenter presenter;
    private String userCode;

    private GroupListAdapter adapter;

    /**
     * The code goes into the arguments Bundle so it is still there if the system recreates the
     * fragment; setupList reads it back with an empty-string default.
     */
    public static GroupAddHomeFragment newInstance(String userCode) {
        GroupAddHomeFragment fragment = new GroupAddHomeFragment();
        Bundle args = new Bundle();
        args.putString("user_code", userCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_contact_add_group_home, null);
        // Views are bound before setupList uses mRecyclerView, and setupList must run before
        // setupListeners because it creates the adapter.
        ButterKnife.bind(this, view);
        // Registration is undone in onDestroyView, so a rebuilt view registers again without a
        // duplicate.
        EventBus.getDefault().register(this);
        setupList();
        initViewState();
        setupListeners();
        return view;
    }

    /**
     * 设置list
     */
    private void setupList() {
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(getContext());
        userCode = getArguments().getString("user_code", "");
        presenter = new GroupRecomendPresenter(getContext(), this, userCode);
        // The adapter is given presenter.getRecommendGroups(), so edits made through that same
        // call in onEventMainThread show up after notifyDataSetChanged alone.
        adapter = new GroupListAdapter(getContext(), presenter.getRecommendGroups());
        adapter.setShowState(true);
        // setupStatic is used and no loading listener is set, so new batches come only from the
        // initial load, the change button and EventBus reloads.
        recyclerViewManage.setupStatic(mRecyclerView,adapter,recyclerViewManage.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        presenter.loadRecommend();
    }

    /**
     * 初始化视图状态
     */
    private void initViewState() {

    }

    /**
     * 设置事件监听
     */
    private void setupListeners() {

        // A logged-in tap opens the group's detail screen with id, name, class id and membership
        // flag; otherwise a not-logged-in toast is shown and the login screen opens.
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                try{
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
                }catch (Exception ex){
                    ExCatch.reportException(ex);
                }

            }
        });
    }

    /**
     * EventBus监听
     *
     * @param messageBus
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage messageBus) {
        try {
            switch (messageBus.getType()) {
                // Messages 282 and 283 carry a group id as content; the (int) cast unboxes it and
                // throws if it is not an Integer, and the outer catch reports that.
                case 282:
                    if (presenter != null) {
                        int groupId = (int) messageBus.getContent();
                        for (int i = 0; i < presenter.getRecommendGroups().size(); i++) {
                            // Only the first group with a matching id is updated before the list
                            // is redrawn; if nothing matches, the list is left as it is.
                            if (groupId == presenter.getRecommendGroups().get(i).getGroupId()) {
                                presenter.getRecommendGroups().get(i).setIsGroupUser(1);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;

                // Same as 282 but sets the flag to 0; here the cast happens before the presenter
                // check.
                case 283:
                    int groupId = (int) messageBus.getContent();
                    if (presenter != null) {
                        for (int i = 0; i < presenter.getRecommendGroups().size(); i++) {
                            if (groupId == presenter.getRecommendGroups().get(i).getGroupId()) {
                                presenter.getRecommendGroups().get(i).setIsGroupUser(0);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;

                // Messages 287 and 288 both reload the recommendations.
                case 287:
                case 288:
                    if (presenter != null) {
                        presenter.loadRecommend();
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields, and unregistering stops EventBus delivery to this
        // fragment.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * At bind time each of these ids gets a debounced listener that calls this method.
     */
    @OnClick({R.id.contact_group_master, R.id.contact_group_gongxiu,
            R.id.contact_group_shanzhishi, R.id.contact_group_recomend,
            R.id.contact_group_recomend_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 有道名师群
            case R.id.contact_group_master:
                // Type numbers do not follow screen order: contact_group_master is 0,
                // contact_group_shanzhishi 1 and contact_group_gongxiu 2.
                startActivity(new Intent(getContext(), GroupTypeActivity.class)
                        .putExtra("contact_group_type", 0));
                break;
            // 开示共修群
            case R.id.contact_group_gongxiu:
                startActivity(new Intent(getContext(), GroupTypeActivity.class)
                        .putExtra("contact_group_type", 2));
                break;

            // 善知识主题
            case R.id.contact_group_shanzhishi:
                startActivity(new Intent(getContext(), GroupTypeActivity.class)
                        .putExtra("contact_group_type", 1));
                break;

            // 更多推荐
            case R.id.contact_group_recomend:

                break;

            // 更多推荐，切换
            case R.id.contact_group_recomend_change:
                // Asks the presenter for another batch, which is expected to come back through the
                // IGroupRecommendV callbacks below.
                if (presenter != null) {
                    presenter.loadMore();
                }
                break;
        }
    }

    @Override
    public void showRecommend(List<DtoGroupSimpleInfo> recommendGroups, boolean noMore) {
        try {
            // The adapter redraws from the list it shares with the presenter, so it needs no data
            // passed in.
            adapter.notifyDataSetChanged();
            // Both refresh and load-more are ended, so no spinner is left running whichever one
            // was active.
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(noMore);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    @Override
    public void showEmpty() {
        // Runs the same steps as hideLoading: it stops the spinners, redraws and dismisses
        // loading, with no separate empty-state view.
        try {
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            adapter.notifyDataSetChanged();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            adapter.notifyDataSetChanged();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
