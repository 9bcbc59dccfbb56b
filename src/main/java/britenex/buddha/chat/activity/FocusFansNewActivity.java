/*
 * Lists one user's followed users or fans, chosen by the user_type extra, in a load-more recycler
 * view driven by UserListPresenter. The presenter owns the list the adapter shows and reports back
 * through the IUserListV methods. onCreate binds views, registers with EventBus, then runs
 * initData to create the presenter and adapter, and only then lets setupListeners attach the item
 * click. EventBus messages update a matching user's focus flag in place, while an AsyncTask
 * fetches follow and fans totals for the same user code. onDestroy unregisters from EventBus and
 * cancels that task.
 */
package britenex.buddha.chat.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.adapter.FocusFansFriendsAdapter;
import britenex.buddha.chat.interf.IUserListV;
import britenex.buddha.chat.presenter.UserListPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Fans;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FocusFansNewActivity extends BaseActivity implements IUserListV, SuperRecyclerView.LoadingListener {
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.fragment_recycle)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    private RecyclerViewManage recyclerManage;
    private UserListPresenter presenter;
    /**
     * The adapter is built on presenter.getUsers(), so the presenter's changes to that list appear
     * after notifyDataSetChanged.
     */
    FocusFansFriendsAdapter adapter;
    /**
     * Kept so onDestroy can cancel the totals task.
     */
    private AsyncTask<Void, Void, Boolean> totalTask;
    private String title = "";
    private String userCode = "";
    /**
     * 0 selects the focus title and any other value selects the fans title. The same value is
     * passed to both the presenter and the adapter.
     */
    private int userType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_fans_new);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events reach this activity only while
        // it is alive.
        EventBus.getDefault().register(this);
        initTitle();
        initData();
        // setupListeners must run after initData, since adapter is null until then.
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (totalTask != null) {
            // cancel(true) interrupts the worker thread if doInBackground is still running. The
            // reference is then dropped.
            totalTask.cancel(true);
            totalTask = null;
        }
    }

    private void setupListeners() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                Fans user = (Fans) item;
                // Each item is a Fans entry, and its code opens that user's profile screen.
                startActivity(new Intent(FocusFansNewActivity.this, OtherUserCenterActivity.class).putExtra("user_code", user.getCode()));
            }
        });
    }

    private void initData() {
        // getStringExtra returns null when the extra is absent. TextUtils.isEmpty below treats
        // null and an empty string alike.
        userCode = getIntent().getStringExtra("user_code");
        userType = getIntent().getIntExtra("user_type", 0);
        // This title replaces the one set in initTitle. For example, user_type 1 shows the fans
        // title.
        if (userType == 0) {
            title = getString(R.string.other_focus);
        } else {
            title = getString(R.string.other_fans);
        }
        mTitleName.setText(title);
        // The logged-in user's code is used only when no user_code was passed.
        if (TextUtils.isEmpty(userCode)) {
            if (UserInfo.isLogin()) {
                userCode = MainApplication.userInfo.getCode();
            }
        }
        recyclerManage = new RecyclerViewManage(this);

        presenter = new UserListPresenter(this, this,userType,userCode);
        adapter = new FocusFansFriendsAdapter(this, presenter.getUsers(),userType,userCode);
        adapter.setShowFollowButton(true);
        recyclerManage.setupLoadMoreOnly(mRecyclerView, adapter,
                recyclerManage.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        mRecyclerView.setLoadingListener(this);
        // Starts the first load. Results come back through showUsers, showNetworkError or
        // hideLoading.
        presenter.loadUsers();

        // Runs on a new cached thread pool instead of AsyncTask's default serial executor, so the
        // totals requests do not queue behind other AsyncTasks.
        totalTask = new GetUserFollowFansTotal().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initTitle() {
        mTitleName.setText(getString(R.string.user_center_foucus_and_fans));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    /**
     * For types 280 and 281, compares the message content with each loaded user's code. On the
     * first match it sets that user's focus flag to true and refreshes the adapter. Other types
     * are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            switch (msg.getType()) {
                case 280:
                    if(presenter!=null) {
                        // Non-String content fails the cast, and null content fails at
                        // code.equals. The catch below reports either one instead of letting it
                        // escape.
                        String code = (String) msg.getContent();
                        for (int i=0;i<presenter.getUsers().size();i++) {
                            if (code.equals(presenter.getUsers().get(i).getCode())) {
                                presenter.getUsers().get(i).setFocous(true);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                case 281:
                    if(presenter!=null) {
                        String code = (String) msg.getContent();
                        for (int i=0;i<presenter.getUsers().size();i++) {
                            if (code.equals(presenter.getUsers().get(i).getCode())) {
                                presenter.getUsers().get(i).setFocous(true);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showUsers(List<Fans> users, boolean noMore) {
        try {
            adapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(noMore);
            mEmptyLayout.setVisibility(View.GONE);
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
            mEmptyLayout.showBadNetwork();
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

            mEmptyLayout.showEmpty();
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefresh() {
        if(presenter!=null) {
            presenter.loadUsers();
        }
    }

    @Override
    public void onLoadMore() {
        if(presenter!=null) {
            presenter.loadMoreUsers();
        }
    }

    /**
     * A non-static inner class, so it reads the activity's userCode and holds the activity until
     * it finishes or is cancelled.
     */
    class GetUserFollowFansTotal extends AsyncTask<Void, Void, Boolean> {

        private GetUserFollowFansTotal() {
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return loadFollowFansTotals(voids);
        }

        @Override
        protected void onPostExecute(Boolean data) {
            handleResult(data);
        }

        protected Boolean loadFollowFansTotals(Void... voids) {
            try {
                // Integer.MIN_VALUE is given as the handle's initial value, and the check below
                // treats it as the failure marker.
                DataHandle<Integer> focusDataHandle = new DataHandle<>(Integer.MIN_VALUE);
                // The anonymous TypeToken subclass keeps the Integer type that Gson reads the
                // reply as.
                int mFocusTotal = focusDataHandle.appCallPost(AppCallPost.GetUserFollowTotal(userCode), new com.google.gson.reflect.TypeToken<Integer>() {
                }.getType()).getResult();

                DataHandle<Integer> fansDataHandle = new DataHandle<>(Integer.MIN_VALUE);
                // The two requests run one after the other on the same worker thread.
                int mFansTotal = fansDataHandle.appCallPost(AppCallPost.GetUserFansTotal(userCode), new com.google.gson.reflect.TypeToken<Integer>() {
                }.getType()).getResult();
                // Success needs both totals. For example, a follow total of 12 with a failed fans
                // request returns false.
                if (mFocusTotal == Integer.MIN_VALUE || mFansTotal == Integer.MIN_VALUE) {
                    return false;
                }
                return true;
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            // Reached only after an exception, which is reported instead of rethrown.
            return false;
        }

        protected void handleResult(Boolean success) {
            super.onPostExecute(success);
            try {
                if (success) {
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
