/*
 * Shows a paged list of masters of one type, filled first from the local MasterDao cache and then
 * from the network. onViewCreated starts MasterListDB, whose result fills the shared masters list
 * and then starts MasterListPost for page 1. Refresh resets pageIndex to 1 and load-more
 * increments it; both run MasterListPost, which replaces the cache on page 1 and appends its
 * results to the list bound to the adapter. A follow click checks login, and depending on the
 * current state either shows a confirmation dialog or sends FollowPost directly; a successful
 * result marks the list as refreshing. EventBus messages also trigger reloads, and onDestroyView
 * cancels the tasks and unregisters.
 */
package britenex.buddha.master.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.MasterPost;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.MasterDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Master;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.adapter.MasterAdapter;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MasterFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {

    private static final String TAG = "MasterFragment";
    private static final String ARG_MASTER_TYPE = "masterType";
    @Bind(R.id.fragment_maste_superrecyclerview)
    SuperRecyclerView mFragmentMasteSuperrecyclerview;

    private int masterType;

    private MasterAdapter adapter;
    private List<Master> masters;

    private RecyclerViewManage recyclerViewManage;
    private MasterDao masterDao;

    /**
     * Page size sent with every list request; pageIndex is 1-based.
     */
    private int pageSize = 15;
    private int pageIndex = 1;
    private int adapterMode = 0;

    /**
     * The running tasks are kept so onDestroyView can cancel them.
     */
    private AsyncTask<Void, Void, List<Master>> listDbTask;
    private AsyncTask<Void, Void, List<Master>> listTask;
    AsyncTask<String, Void, Boolean> followTask;

    GCDialog dialog;
    /**
     * Set by the follow click and read later by the dialog's confirm handler, because the dialog
     * is built once and cannot take per-click arguments.
     */
    String followState;
    String masterCode;

    /**
     * masterType is set on the field and also kept in the arguments, so a fragment recreated by
     * the system restores it.
     */
    public static MasterFragment newInstance(int masterType) {
        MasterFragment fragment = new MasterFragment();
        fragment.masterType = masterType;
        Bundle args = new Bundle();
        args.putInt(ARG_MASTER_TYPE, masterType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Restores masterType from the arguments, using the field's current value as the
            // default.
            masterType = getArguments().getInt(ARG_MASTER_TYPE, masterType);
        }
        View view = View.inflate(getContext(), R.layout.fragment_master, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initViews creates the adapter and masterDao, setListeners attaches to
        // that adapter, and initDialog builds the dialog before any follow click can show it.
        initViews();
        setListeners();

        initDialog();

        initData();

        // Each task runs on a newly created cached thread pool.
        listDbTask = new MasterListDB().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void setListeners() {
        adapter.setOnFollowClickListener(new MasterAdapter.OnclickListener() {
            @Override
            public void onFollowClick(boolean isFollowed, String masterCode) {
                try {
                    // Without a login, the click opens LoginActivity and shows a toast, and no
                    // request is sent.
                    if (!UserInfo.isLogin()) {
                        Intent i = new Intent(getContext(), LoginActivity.class);
                        startActivity(i);
                        Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    } else {
                        MasterFragment.this.masterCode = masterCode;
                        // When not yet followed, the click asks for confirmation and sends flag
                        // "0" only after confirm. When already followed, it sends flag "1" right
                        // away.
                        if (!isFollowed) {
                            followState = "0";
                            dialog.show();
                        } else {
                            followState = "1";
                            showLoading();
                            followTask = new FollowPost().executeOnExecutor(Executors.newCachedThreadPool(), masterCode, followState);
                        }
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        });
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
            }
        });
    }

    private void initViews() {
        // Registered here and unregistered in onDestroyView, so events only reach a fragment whose
        // view exists.
        EventBus.getDefault().register(this);

        masterDao = new MasterDao(getContext());
        masters = new ArrayList<>();
        // The adapter keeps this list instance, so later code clears and appends to it rather than
        // replacing it.
        adapter = new MasterAdapter(getContext(), masters, adapterMode);
        mFragmentMasteSuperrecyclerview.setLoadingListener(this);

        recyclerViewManage = new RecyclerViewManage(getContext());

        recyclerViewManage.setupRefreshAndLoadMore(mFragmentMasteSuperrecyclerview, adapter, recyclerViewManage.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
    }

    private void initData() {
    }

    private void initDialog() {
        DialogManage dialogManage = new DialogManage();
        // The dialog is created once and dismissed at once. onConfirm reads masterCode and
        // followState at click time, so it always uses the most recent click.
        dialog = dialogManage.showDeleteDialog(getActivity(), getString(R.string.common_tip_title), getString(R.string.master_back_circle), getString(R.string.sure), getString(R.string.cancel), 0, new DialogManage.OnBtn2Listener() {
            @Override
            public void onConfirm() {
                showLoading();
                followTask = new FollowPost().executeOnExecutor(Executors.newCachedThreadPool(), masterCode, followState);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.dismiss();
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // Types 30 and 71 reload page 1 directly. Types 29 and 80 only set the list's refreshing
        // state.
        if (30 == message.getType()) {
            onRefresh();
        }
        if (29 == message.getType()) {
            mFragmentMasteSuperrecyclerview.setRefreshing(true);
        }
        if (71 == message.getType()) {
            onRefresh();
        }
        if (80 == message.getType()) {
            mFragmentMasteSuperrecyclerview.setRefreshing(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        // cancel(true) interrupts the background work. A cancelled AsyncTask does not call
        // onPostExecute, so no result touches the unbound views.
        if (followTask != null) {
            followTask.cancel(true);
            followTask = null;
        }

        if (listDbTask != null) {
            listDbTask.cancel(true);
            listDbTask = null;
        }
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }

    }

    @Override
    public void onRefresh() {
        // With pageIndex 1, showMasters clears the list first and loadMasters replaces the cache.
        pageIndex = 1;
        listTask = new MasterListPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore() {
        // The increment happens on the UI thread before the task starts, and loadMasters reads it
        // in the background. For example, after two load-mores the request asks for page 3.
        pageIndex++;
        listTask = new MasterListPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    class MasterListPost extends AsyncTask<Void, Void, List<Master>> {

        @Override
        protected List<Master> doInBackground(Void... params) {
            return loadMasters(params);
        }

        @Override
        protected void onPostExecute(List<Master> masters) {
            showMasters(masters);
        }

        protected List<Master> loadMasters(Void... params) {

            List<Master> masters = null;

            try {
                // When offline this returns null, and showMasters then marks the list as having no
                // more pages.
                if (!Common.isNetworkAvailable(getContext())) {
                    return null;
                }

                Object[] call = AppCallPost.ListByTypeV2(masterType, pageIndex, pageSize);

                DataHandle<List<Master>> handle = new DataHandle<>(new ArrayList<Master>());

                masters = handle.appCallPost(call, new TypeToken<List<Master>>() {
                }.getType()).getResult();

                // on the first page, drop the logged-in user from the list and cache the rest
                if (pageIndex == 1 && masters != null && masters.size() != 0) {

                    // Finds the logged-in user's own entry by comparing codes. If the user is at
                    // index 3 of 15 results, page 1 shows 14 entries. Only the last match is
                    // removed.
                    int masterIndex = -1;
                    for (Master master : masters) {

                        if (UserInfo.isLogin()) {
                            if (MainApplication.userInfo.getCode().equals(master.getCode())) {
                                masterIndex = masters.indexOf(master);
                            }
                        }

                        // Tagging each master with masterType lets queryByType find these rows in
                        // the cache later.
                        master.setMasterType(masterType);
                    }
                    if (masterIndex != -1) {
                        masters.remove(masterIndex);
                    }

                    // The cache for this type is replaced only on page 1 with a non-empty result.
                    // Later pages are shown but never cached.
                    masterDao.deleteByType(masterType);
                    masterDao.insertAll(masters);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                masters = null;
            }

            return masters;
        }

        protected void showMasters(List<Master> masters) {
            super.onPostExecute(masters);
            try {
                if (mFragmentMasteSuperrecyclerview != null) {
                    // A null or empty result only sets no-more. The items already shown stay, so a
                    // failed refresh keeps the old list visible.
                    if (masters != null && masters.size() != 0) {
                        mFragmentMasteSuperrecyclerview.setNoMore(false);
                        if (pageIndex == 1) {
                            MasterFragment.this.masters.clear();
                        }
                        // appendItems receives both the page and the shared list that the adapter
                        // displays.
                        recyclerViewManage.appendItems(masters, MasterFragment.this.masters, mFragmentMasteSuperrecyclerview, adapter);
                    } else {
                        mFragmentMasteSuperrecyclerview.setNoMore(true);
                    }
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

    class FollowPost extends AsyncTask<String, Void, Boolean> {

        private int followFlag;

        String errorMessage;

        @Override
        protected Boolean doInBackground(String... params) {

            return followMaster(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onFollowResult(result);
        }

        protected Boolean followMaster(String... params) {

            try {
                if (!Common.isNetworkAvailable(getContext())) {
                    return null;
                }

                // params[1] is the followState string ("0" or "1"), parsed to the int flag sent to
                // the server.
                followFlag = Integer.parseInt(params[1]);

                AppCall call = MasterPost.followMaster(params[0], followFlag);
                if (call != null) {
                    // An empty Error string means success. Otherwise the message is kept for the
                    // toast. When call is null, false is returned and errorMessage stays null.
                    if ("".equals(call.Error)) {
                        return true;
                    } else {
                        errorMessage = call.Error;
                    }
                }

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return false;
        }

        protected void onFollowResult(Boolean result) {
            super.onPostExecute(result);
            try {

                if (mFragmentMasteSuperrecyclerview != null) {
                    // The null check on the bound view skips all UI work once the view has been
                    // unbound.
                    dismissLoading();
                    if (result) {
                        // On success the list is set to refreshing so it shows the new follow
                        // state.
                        mFragmentMasteSuperrecyclerview.setRefreshing(true);
                    } else {
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    private class MasterListDB extends AsyncTask<Void, Void, List<Master>> {

        @Override
        protected List<Master> doInBackground(Void... params) {
            return loadMastersFromDb(params);
        }

        @Override
        protected void onPostExecute(List<Master> masters) {
            showMastersFromDb(masters);
        }

        protected List<Master> loadMastersFromDb(Void... params) {

            List<Master> masters;

            try {
                // Reads the rows that MasterListPost cached for this masterType on an earlier
                // page-1 load.
                masters = masterDao.queryByType(masterType);
            } catch (Exception e) {
                masters = null;
                ExCatch.reportException(e);
            }

            return masters;
        }

        protected void showMastersFromDb(List<Master> masters) {
            super.onPostExecute(masters);
            try {
                // An empty or null cache leaves the list as it is, so the network result fills it.
                if (masters != null && masters.size() != 0) {
                    MasterFragment.this.masters.clear();
                    MasterFragment.this.masters.addAll(masters);
                    adapter.notifyDataSetChanged();
                }

                // The network load for the current pageIndex (1 at startup) starts after the cache
                // load, whether or not the cache had rows.
                listTask = new MasterListPost().executeOnExecutor(Executors.newCachedThreadPool());

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

}
