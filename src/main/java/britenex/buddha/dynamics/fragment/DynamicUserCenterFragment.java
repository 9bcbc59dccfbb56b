/*
 * Shows a paged list of a user's dynamics, loaded by background tasks, with tip views for the
 * not-logged-in, empty and offline states. onViewCreated runs after ButterKnife has bound the
 * views and calls setupList. setupList builds the adapter over the dynamics list and starts the
 * first load. Refresh restarts at page 1 and load-more moves to the next page. GetUserDynamicsPost
 * and DeleteDynamicPost send requests off the main thread, then edit dynamics and notify the
 * adapter in onPostExecute. EventBus messages arrive on the main thread between registration in
 * onViewCreated and unregistration in onDestroyView; they update counts, remove entries, open the
 * delete confirm or reload when login changes.
 */
package britenex.buddha.dynamics.fragment;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.dynamics.adapter.DynamicListAdapter;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户个人主页动态列表
 */
public class DynamicUserCenterFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {
    @Bind(R.id.dynamic_list_recycle_view)
    SuperRecyclerView mRecycleview;
    @Bind(R.id.no_data_tip)
    TextView mTipView;
    @Bind(R.id.dynamic_list_tip_action)
    TextView mTipAction;
    @Bind(R.id.dynamic_list_tip_layout)
    LinearLayout mTipLayout;

    /**
     * Empty when no one is logged in; otherwise the logged-in user's code, which the load task
     * compares to pick an endpoint.
     */
    private String userCode = "";
    private DynamicListAdapter adapter;
    /**
     * Holds the latest load so loadFirstPage and onDestroyView can cancel it.
     */
    private AsyncTask<String, String, List<DynamicListModel>> loadTask;
    AsyncTask<Integer, String, Boolean> deleteTask;
    /**
     * The list handed to the adapter; each edit to it in this class is followed by
     * adapter.notifyDataSetChanged().
     */
    private List<DynamicListModel> dynamics = new ArrayList<>();

    /**
     * One-based page number: loadFirstPage resets it and onLoadMore increments it. The load task
     * reads it both for the request and in onPostExecute, where it decides whether to clear the
     * list.
     */
    private int page = 1;

    private int pageSize = 10;

    /**
     * 列表样式
     */
    private int listStyle = 5;


    private boolean firstLoad = true;

    public static DynamicUserCenterFragment newInstance(int position) {
        DynamicUserCenterFragment fgt = new DynamicUserCenterFragment();
        Bundle bdl = new Bundle();
        fgt.setArguments(bdl);
        return fgt;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_list, null);
        // The bound fields must be set before onViewCreated uses them; onDestroyView unbinds them
        // again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView; no events reach this fragment after that.
        EventBus.getDefault().register(this);

        // The tip stays hidden until the login state or a load result decides which tip to show.
        hideTipLayout();

        setupList();

        setupListeners();
    }

    protected void hideTipLayout() {
        mTipLayout.setVisibility(View.GONE);
    }

    protected void setupList() {
        try {
            adapter = new DynamicListAdapter(getContext(), dynamics, listStyle);
            RecyclerViewManage rvManage = new RecyclerViewManage(getContext());
            // Sets up pull-to-refresh and load-more on the recycler. The listener set on the next
            // line sends those gestures to onRefresh and onLoadMore.
            rvManage.setupRefreshAndLoadMore(mRecycleview, adapter, rvManage.createLinearLayoutManager(1));
            mRecycleview.setLoadingListener(this);
            adapter.notifyDataSetChanged();

            // When logged in, the user's own code is taken and page 1 is requested; otherwise no
            // request is made and the login tip is shown.
            if (UserInfo.isLogin()) {
                userCode = MainApplication.userInfo.getCode();
                loadFirstPage();
            } else {
                userCode = "";
                showNoLoginTip();
            }

        } catch (Exception ex) {
            // The exception is reported, not rethrown, so the fragment keeps whatever setup
            // finished before the failure.
            ExCatch.reportException(ex);
        }
    }

    protected void setupListeners() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Content depends on the type: 276 carries a DynamicListModel and 271 to 275 carry an
            // int id; a wrong content type fails the cast and is reported below.
            if (276 == message.getType()) {
                DynamicListModel model = (DynamicListModel) message.getContent();
                showDeleteConfirm(model);

            } else if (116 == message.getType()) {
                //滚动到顶部，自动刷新
                mRecycleview.scrollToPosition(1);
                mRecycleview.setRefreshing(true);

            }  else if (271 == message.getType()) {
                int dynamicId = (int) message.getContent();
                // Each id search stops at the first match; an id not in the list changes nothing
                // and skips the notify.
                for (int i = 0; i < dynamics.size(); i++) {
                    if (dynamics.get(i).getId() == dynamicId) {
                        dynamics.remove(i);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }

            } else if (272 == message.getType()) {
                int dynamicId = (int) message.getContent();
                for (int i = 0; i < dynamics.size(); i++) {
                    if (dynamics.get(i).getId() == dynamicId) {
                        // Toggles the thumb: with isThumb 1 and 5 thumbs the entry becomes 4
                        // thumbs and isThumb 0; with isThumb 0 it becomes 6 and 1. The count is
                        // read before the flag is flipped.
                        dynamics.get(i).setTotalThumbs(dynamics.get(i).getIsThumb() == 1 ?
                                dynamics.get(i).getTotalThumbs() - 1
                                : dynamics.get(i).getTotalThumbs() + 1);
                        dynamics.get(i).setIsThumb(dynamics.get(i).getIsThumb() == 1 ? 0 : 1);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }

            } else if (274 == message.getType()) {
                int dynamicId = (int) message.getContent();
                for (int i = 0; i < dynamics.size(); i++) {
                    if (dynamics.get(i).getId() == dynamicId) {
                        dynamics.get(i).setTotalComments(dynamics.get(i).getTotalComments() + 1);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }

            } else if (273 == message.getType()) {
                int dynamicId = (int) message.getContent();
                for (int i = 0; i < dynamics.size(); i++) {
                    if (dynamics.get(i).getId() == dynamicId) {
                        // The count is only decremented from 1 or more, so it never goes below
                        // zero; a match already at zero is skipped and the search goes on.
                        if (dynamics.get(i).getTotalComments() >= 1) {
                            dynamics.get(i).setTotalComments(dynamics.get(i).getTotalComments() - 1);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }

            } else if (275 == message.getType()) {
                int dynamicId = (int) message.getContent();
                for (int i = 0; i < dynamics.size(); i++) {
                    if (dynamics.get(i).getId() == dynamicId) {
                        dynamics.get(i).setTotalShares(dynamics.get(i).getTotalShares() + 1);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }

            } else if (80 == message.getType()) {
                // A login change reloads page 1 for the current user. A logout empties the list
                // and shows the login tip.
                if (UserInfo.isLogin()) {
                    userCode = MainApplication.userInfo.getCode();
                    hideTipViews();
                    loadFirstPage();
                } else {
                    showNoLoginTip();
                    if (dynamics != null) {
                        dynamics.clear();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * 加载第一页的数据
     */
    private void loadFirstPage() {
        // The page is reset before the task starts because the task reads page when it runs.
        page = 1;
        // Each call makes a new thread pool; a refresh or load-more still running is cancelled
        // first, so its late result does not write the list.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new GetUserDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Deletion starts only when the dialog listener reports false. The loading indicator shows
     * first, and DeleteDynamicPost dismisses it; the model id is the task's only parameter.
     */
    private void showDeleteConfirm(final DynamicListModel model) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(
                getContext(),
                "",
                getString(R.string.confirm_delete_dynamic),
                getString(R.string.sure),
                getString(R.string.cancel));
        confirmDialog.show();
        confirmDialog.setListener(new ConfirmClicklistener() {
            @Override
            public void onClick(boolean value) {
                if (!value) {
                    showLoading();
                    deleteTask = new DeleteDynamicPost().executeOnExecutor(Executors.newCachedThreadPool(), model.getId());
                }
            }
        });
    }

    /**
     * Bottom sheet with confirm and cancel. Confirm opens the same delete confirmation as
     * showDeleteConfirm when logged in; otherwise it toasts and opens the login screen.
     */
    private void showDeleteDialog(final DynamicListModel model) {
        final Dialog dialog = new Dialog(getContext(), R.style.PoolBottomDialog);
        //填充对话框的布局
        View inflate = View.inflate(getContext(), R.layout.dialog_delete_comfirm_bottom, null);
        //初始化控件
        TextView confirmBtn = (TextView) inflate.findViewById(R.id.confirm_btn);
        TextView cancelBtn = (TextView) inflate.findViewById(R.id.cancel_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfo.isLogin()) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(
                            getContext(),
                            "",
                            getString(R.string.confirm_delete_dynamic),
                            getString(R.string.sure),
                            getString(R.string.cancel));
                    confirmDialog.show();
                    confirmDialog.setListener(new ConfirmClicklistener() {
                        @Override
                        public void onClick(boolean value) {
                            if (!value) {
                                showLoading();
                                deleteTask = new DeleteDynamicPost().executeOnExecutor(Executors.newCachedThreadPool(), model.getId());
                            }
                        }
                    });
                } else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                // The bottom sheet closes in both branches, after the confirmation dialog or login
                // screen has been started.
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //将布局设置给Dialog
        dialog.setContentView(inflate);
        // The sheet is dismissed by a tap outside it or by cancel; it is sized below to the full
        // display width and pinned to the bottom.
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = dm.widthPixels;   //宽度设置为屏幕
        dialogWindow.setAttributes(p);
        //设置Dialog从窗体底部弹出
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * The tip action serves the not-logged-in and empty states. Logged in and online, it posts an
     * EventBusMessage of type 117. Offline, it toasts and stops. Not logged in, it toasts and
     * opens the login screen.
     */
    @OnClick(R.id.dynamic_list_tip_action)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dynamic_list_tip_action:

                if (UserInfo.isLogin()) {

                    if (!Common.isNetworkAvailable(getContext())) {
                        showToast(getString(R.string.no_network));
                        return;
                    }
                    //去发布动态
                    EventBus.getDefault().post(new EventBusMessage(117));

                } else {
                    showToast(getString(R.string.no_login));
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }

                break;

            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Goes through loadFirstPage, so any load still running is cancelled and the list is
        // rebuilt from page 1.
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the task starts, so after page 1 has loaded this requests
        // page 2 with pageSize 10.
        page++;
        loadTask = new GetUserDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void hideTipViews() {
        mTipLayout.setVisibility(View.GONE);
        mTipView.setVisibility(View.GONE);
        mTipAction.setVisibility(View.GONE);
    }

    /**
     * The message text is blank and the action carries the login prompt; clicking it goes through
     * onViewClicked to the login screen.
     */
    private void showNoLoginTip() {
        mTipLayout.setVisibility(View.VISIBLE);
        mTipView.setVisibility(View.VISIBLE);
        mTipView.setText("");
        mTipAction.setVisibility(View.VISIBLE);
        mTipAction.setText(getString(R.string.dynamic_focus_no_login));
    }

    /**
     * Shown when the list is empty while online; the action text invites publishing, and
     * onViewClicked posts type 117 when clicked.
     */
    private void showNoDataTip() {
        mTipLayout.setVisibility(View.VISIBLE);
        mTipView.setVisibility(View.VISIBLE);
        mTipView.setText(getString(R.string.his_dynamics_no_data));
        mTipAction.setVisibility(View.VISIBLE);
        mTipAction.setText(getString(R.string.publish_new_dynamic));
    }

    /**
     * The action is hidden, so this state has no button; a refresh is the way to retry.
     */
    private void showNoNetworkTip() {
        mTipLayout.setVisibility(View.VISIBLE);
        mTipView.setVisibility(View.VISIBLE);
        mTipView.setText(getString(R.string.no_network));
        mTipAction.setVisibility(View.GONE);
    }

    /**
     * 获取动态列表
     */
    class GetUserDynamicsPost extends AsyncTask<String, String, List<DynamicListModel>> {
        /**
         * Runs off the main thread and returns the page's items, or null if the request throws.
         */
        @Override
        protected List<DynamicListModel> doInBackground(String... params) {

            try {
                DataHandle<List<DynamicListModel>> dh = new DataHandle<>(new ArrayList<>());
                // Requests the own-home endpoint when someone is logged in and their code equals
                // userCode; otherwise it requests the other-user endpoint with userCode. Both use
                // the current page and pageSize.
                if (UserInfo.isLogin() && MainApplication.userInfo.getCode().equals(userCode)) {
                    //自己主页
                    //登录后个人的动态
                    dh.appCallPost(AppCallPost.getMyDynamicHomeDta(page, pageSize),
                            new TypeToken<List<DynamicListModel>>() {
                            }.getType());

                } else {
                    //别人的主页
                    dh.appCallPost(AppCallPost.getUserDynamicHomeDta(
                            userCode, page, pageSize),
                            new TypeToken<List<DynamicListModel>>() {
                            }.getType());
                }
                // Writes the raw response JSON to the log at error level.
                LogUtil.getInstance().error(TAG, dh.getAppcallJson());
                return dh.getResult();
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            // onPostExecute treats null like an empty page: it marks no more data and adds
            // nothing.
            return null;
        }

        @Override
        protected void onPostExecute(List<DynamicListModel> data) {
            super.onPostExecute(data);
            try {
                dismissLoading();
                // The field is null after unbind in onDestroyView, so the list and tips are only
                // touched while the view exists.
                if (mRecycleview != null) {
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) {
                        dynamics.clear();
                    }
                    mRecycleview.completeRefresh();
                    mRecycleview.completeLoadMore();

                    // An empty or null page ends load-more; for example, if page 3 returns no
                    // items, the list keeps pages 1 and 2 and load-more stops.
                    if (data == null || data.size() == 0) {
                        mRecycleview.setNoMore(true);
                    }

                    if (data != null) {
                        dynamics.addAll(data);
                    }

                    //显示没有数据的提示
                    if ((dynamics != null && dynamics.size() <= 0)) {
                        if (!Common.isNetworkAvailable(getContext())) {
                            showNoNetworkTip();
                        } else {
                            showNoDataTip();
                        }
                    } else {
                        hideTipViews();
                    }
                }

                // Checked after the update, so a logout during the request still ends with an
                // empty list and the login tip.
                if (!UserInfo.isLogin() && dynamics != null) {
                    dynamics.clear();
                    showNoLoginTip();
                }

                //刷新列表
                adapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

    /**
     * 删除动态
     */
    class DeleteDynamicPost extends AsyncTask<Integer, String, Boolean> {
        private String errorToast = "";
        /**
         * Kept from the task parameter so onPostExecute can find the matching entry on the main
         * thread.
         */
        private int dynamicId = 0;

        @Override
        protected Boolean doInBackground(Integer... params) {

            try {
                dynamicId = params[0];
                // The handle starts with false as its result.
                DataHandle<Boolean> dh = new DataHandle<>(false);
                dh.appCallPost(AppCallPost.deleteDynamic(params[0]),
                        new TypeToken<Boolean>() {
                        }.getType());

                errorToast = dh.getErrorToast();

                // Returns the server's result, or null if the call throws.
                return dh.getResult();
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean data) {
            super.onPostExecute(data);
            try {
                dismissLoading();

                // On true, the entry with the deleted id is removed, the adapter is notified and
                // the method returns.
                if (data) {

                    for (int i = 0; i < dynamics.size(); i++) {
                        if (dynamics.get(i).getId() == dynamicId) {
                            dynamics.remove(i);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }

                    showToast(getString(R.string.common_delete_success));

                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, so the null check in onPostExecute skips list updates.
        // Unregistering stops events.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // cancel(true) interrupts the worker; AsyncTask then calls onCancelled instead of
        // onPostExecute, so a late result no longer touches the destroyed views.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }

        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
    }
}
