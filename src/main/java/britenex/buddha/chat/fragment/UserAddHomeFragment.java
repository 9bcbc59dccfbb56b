/*
 * Shows a user list loaded by a presenter, together with three share rows and two rows that open a
 * further recommendation screen. onCreateView binds the views and registers with EventBus.
 * initData then builds the presenter and an adapter over the presenter's user list, and starts the
 * first load. The presenter answers through showUsers, showNetworkError and hideLoading, which
 * refresh the adapter and end the list's loading states. Follow and unfollow messages posted
 * elsewhere flip the flag on the matching cached user, so its follow button stays in step.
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

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.activity.MasterNewActivity;
import britenex.buddha.chat.adapter.FocusFansFriendsAdapter;
import britenex.buddha.chat.interf.IUserListV;
import britenex.buddha.chat.presenter.UserRecomendPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Fans;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserAddHomeFragment extends BaseFragment implements IUserListV, SuperRecyclerView.LoadingListener{

    @Bind(R.id.head_recycleview)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.contact_user_weixin)
    LinearLayout mUserWeixin;
    @Bind(R.id.contact_user_qq)
    LinearLayout mUserQq;
    @Bind(R.id.contact_user_weibo)
    LinearLayout mUserWeibo;
    @Bind(R.id.contact_user_recomend)
    RelativeLayout mUserRecomend;

    private FocusFansFriendsAdapter adapter;
    private UserRecomendPresenter presenter;
    private String userCode;

    /**
     * Create the fragment through this method. initData reads "user_code" via getArguments()
     * without a null check, and it falls back to an empty string only when the key is missing.
     */
    public static UserAddHomeFragment newInstance(String userCode) {
        UserAddHomeFragment fragment = new UserAddHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_code", userCode);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters. Views must be bound before initData hands mRecyclerView to
        // RecyclerViewManage, and initData must create the adapter before setListeners attaches to
        // it. EventBus registration comes before initData, so a message can arrive while presenter
        // is still null; the handler checks for that.
        View view = View.inflate(getActivity(), R.layout.fragment_contact_add_user_home, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initData();
        initViews();
        setListeners();
        return view;
    }

    private void initData() {

        RecyclerViewManage rv = new RecyclerViewManage(getContext());

        userCode = getArguments().getString("user_code","");
        presenter = new UserRecomendPresenter(getContext(), this, userCode);

        // The adapter wraps the list from presenter.getUsers(). showUsers ignores its users
        // argument and only notifies the adapter, so the display depends on the presenter filling
        // that same list.
        adapter = new FocusFansFriendsAdapter(getContext(), presenter.getUsers(), 0,userCode);
        adapter.setShowFollowButton(true);

        rv.setupStatic(mRecyclerView, adapter, rv.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        // The results arrive later through the IUserListV callbacks below.
        presenter.loadUsers();
    }

    private void initViews() {

    }

    private void setListeners() {
        adapter.setOnItemClickListener(new UserAddHomeFragment$1(this));
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message){

        try {
            switch (message.getType()) {
                case 280://关注用户
                    if (presenter != null) {
                        String code = (String) message.getContent();
                        for (int i = 0; i < presenter.getUsers().size(); i++) {
                            if (code.equals(presenter.getUsers().get(i).getCode())) {
                                presenter.getUsers().get(i).setFocous(true);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                case 281://取消关注用户
                    String code = (String) message.getContent();
                    if (presenter != null) {

                        for (int i = 0; i < presenter.getUsers().size(); i++) {
                            if (code.equals(presenter.getUsers().get(i).getCode())) {
                                presenter.getUsers().get(i).setFocous(false);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    /**
     * Both paging callbacks only delegate; the presenter keeps the page state, and the list
     * changes only once it calls back.
     */
    @Override
    public void onRefresh() {
        if (presenter != null)
            presenter.loadUsers();
    }

    @Override
    public void onLoadMore() {
        if (presenter != null)
            presenter.loadMoreUsers();
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields. A presenter callback arriving later makes showUsers hit
        // a null mRecyclerView, and that exception is caught and reported there. Unregistering
        // pairs with the registration in onCreateView, so a recreated view can register again.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.contact_user_recomend, R.id.contact_user_recomend_all,R.id.contact_user_weixin, R.id.contact_user_qq, R.id.contact_user_weibo})
    public void onViewClicked(View view) {
        // Each share row needs a logged-in user. The user's code is URL-encoded with URLEncoder's
        // one-argument form, which uses the platform default charset, and passed to ShareManage
        // with a per-target index. Without a login, a toast is shown and LoginActivity opens. Both
        // recommendation rows open MasterNewActivity with type 0.
        try {
            switch (view.getId()) {
                case R.id.contact_user_weixin://微信
                    if (UserInfo.isLogin()) {
                        new ShareManage().shareToMediaByIndex(getActivity(), 2, URLEncoder.encode(MainApplication.userInfo.getCode()),null);
                    } else {
                        showToast(getString(R.string.no_login));
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                    break;
                case R.id.contact_user_qq://QQ
                    if (UserInfo.isLogin()) {
                        new ShareManage().shareToMediaByIndex(getActivity(), 1,URLEncoder.encode(MainApplication.userInfo.getCode()),null);
                    } else {
                        showToast(getString(R.string.no_login));
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                    break;
                case R.id.contact_user_weibo://微博
                    if (UserInfo.isLogin()) {
                        new ShareManage().shareToMediaByIndex(getActivity(), 3,URLEncoder.encode(MainApplication.userInfo.getCode()),null);
                    } else {
                        showToast(getString(R.string.no_login));
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                    break;
                case R.id.contact_user_recomend:
                case R.id.contact_user_recomend_all:
                    startActivity(new Intent(getContext(), MasterNewActivity.class).putExtra("type",0));
                    break;
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showUsers(List<Fans> users, boolean lastPage) {
        try {
            // Both the pull-to-refresh and the load-more states are ended, since either may have
            // started this load. setNoMore(lastPage) stops further load-more requests after the
            // last page.
            adapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(lastPage);
            dismissLoading();
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showNetworkError() {
        try {
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            adapter.notifyDataSetChanged();
            dismissLoading();
        }catch (Exception e){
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
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, which needs them to finish the share flows
        // started from the share rows.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }
}
