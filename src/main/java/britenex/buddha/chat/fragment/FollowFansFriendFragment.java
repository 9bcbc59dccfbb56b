/*
 * Shows a pageable list of users for one user code and contact type, with a UserListPresenter
 * loading the data and calling back through the IUserListV methods. The presenter owns the list;
 * the adapter is built on presenter.getUsers() and is only told to redraw. Pull-to-refresh calls
 * loadUsers, and reaching the end calls loadMoreUsers. EventBus messages 280 and 281 trigger a
 * reload for contact types 0 and 2, and a row tap opens the tapped user's center.
 */
package britenex.buddha.chat.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.adapter.FocusFansFriendsAdapter;
import britenex.buddha.chat.interf.IUserListV;
import britenex.buddha.chat.presenter.UserListPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FollowFansFriendFragment extends BaseFragment implements IUserListV,
        SuperRecyclerView.LoadingListener{


    @Bind(R.id.fragment_list)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;


    /**
     * Chooses which list to show; it is read from the "contact_type" argument in setupList, and
     * event-driven reloads happen only for 0 and 2.
     */
    private int contactType = 0;
    private String userCode;

    private UserListPresenter presenter;

    private int pageNo = 0;

    FocusFansFriendsAdapter adapter;

    /**
     * Handle to an in-flight PostFollowPost, kept so it can be cancelled together with the view.
     */
    private AsyncTask<String, Void, Boolean> followTask;


    /**
     * Both values go into the arguments Bundle so they are still there if the system recreates the
     * fragment; setupList reads them back with defaults of 0 and an empty string.
     */
    public static FollowFansFriendFragment newInstance(int type, String code) {
        FollowFansFriendFragment fragment = new FollowFansFriendFragment();
        Bundle args = new Bundle();
        args.putString("user_code", code);
        args.putInt("contact_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_recyclerview_list, null);
        // Binding must come before setupList, which uses mRecyclerView, and setupList must run
        // before setupListeners, which attaches to the adapter that setupList creates.
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so each rebuilt view registers once; EventBus
        // rejects a second register of the same subscriber.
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
        RecyclerViewManage recyclerViewManage= new RecyclerViewManage(getContext());
        contactType = getArguments().getInt("contact_type", 0);
        userCode = getArguments().getString("user_code", "");
        // The presenter holds the user list, and the adapter gets that same list, so later redraws
        // show whatever the presenter has loaded.
        presenter = new UserListPresenter(getContext(), this, contactType, userCode);
        adapter = new FocusFansFriendsAdapter(getContext(), presenter.getUsers(), contactType, userCode);
        recyclerViewManage.setupRefreshAndLoadMore(mRecyclerView,adapter,recyclerViewManage.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        // Routes the list's refresh and load-more gestures to onRefresh and onLoadMore.
        mRecyclerView.setLoadingListener(this);
        // The first load starts as soon as the view is built; its result comes back through
        // showUsers, showNetworkError or hideLoading.
        presenter.loadUsers();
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

        // Each tap opens the tapped user's center, keyed by the Fans code under "user_code".
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                Fans info = (Fans)item;
                startActivity(new Intent(getContext(), OtherUserCenterActivity.class).
                        putExtra("user_code", info.getCode()));

            }
        });

    }

    /**
     * EventBus监听
     * @param messageBus
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage messageBus) {
        try {
            switch (messageBus.getType()) {
                // Messages 280 and 281 both cause the same reload, and only for contact types 0
                // and 2; lists of other types ignore them.
                case 280:
                    if ((contactType == 0 || contactType == 2) && presenter != null) {
                        presenter.loadUsers();
                    }
                    break;

                case 281:
                    String userCode = (String) messageBus.getContent();
                    if ((contactType == 0 || contactType == 2) && presenter != null) {
                        presenter.loadUsers();
                    }
                    break;

            }

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showUsers(List<Fans> users, boolean noMore) {
        try{
            // A null view means onDestroyView has already unbound the layout, so a late presenter
            // callback skips the UI work.
            if (mRecyclerView != null) {
                // The adapter redraws from the list it shares with the presenter, so
                // notifyDataSetChanged is all it needs.
                adapter.notifyDataSetChanged();
                // Both refresh and load-more are ended because either gesture may have started
                // this load.
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
                mRecyclerView.setNoMore(noMore);
                mEmptyLayout.setVisibility(View.GONE);
                dismissLoading();
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }

    }

    @Override
    public void showNetworkError() {
        // Stops both spinners like showUsers, but it leaves noMore untouched and switches the tip
        // view to its network-error state.
        try{
            if (mRecyclerView!= null) {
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
        try{
            if (mRecyclerView!= null) {
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
                adapter.notifyDataSetChanged();
                dismissLoading();
                // Besides ending the spinners, this puts the tip view into its empty state.
                mEmptyLayout.showEmpty();
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.loadUsers();
        }
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            presenter.loadMoreUsers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, and the null checks in the callbacks depend on that.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (followTask != null) {
            // A cancelled AsyncTask skips onPostExecute, so no toast is shown for a view that is
            // gone.
            followTask.cancel(true);
            followTask = null;
        }

    }

    /**
     * 关注人或者取消关注
     */
    class PostFollowPost extends AsyncTask<String, Void, Boolean> {

        private PostFollowPost() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Runs on a worker thread. params must hold a code at [0] and an integer string at
            // [1], and postFollow passes both to AppCallPost.PostFollow.
            return postFollow(params);
        }

        @Override
        protected void onPostExecute(Boolean flag) {
            handleResult(flag);
        }

        protected Boolean postFollow(String... arg0) {
            Boolean flag = false;

            try {

                DataHandle<Boolean> queryResult = new DataHandle<Boolean>(new Boolean(false));

                // A missing element, a non-numeric params[1] or a failed call lands in the catch
                // below, which turns it into false.
                flag = queryResult.appCallPost(AppCallPost.PostFollow(arg0[0], Integer.parseInt(arg0[1])),
                        new TypeToken<Boolean>() {}.getType()).getResult();

            } catch (Exception ex) {
                flag = false;
                ExCatch.reportException(ex);
            }

            return flag;
        }

        /**
         * Runs on the main thread through onPostExecute, so it can show a Toast; only a false
         * result gives feedback, and success stays silent.
         */
        protected void handleResult(Boolean flag) {

            super.onPostExecute(flag);
            try {

                if (!flag) {
                    Toast.makeText(getContext(),getString(R.string.common_operation_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }
}
