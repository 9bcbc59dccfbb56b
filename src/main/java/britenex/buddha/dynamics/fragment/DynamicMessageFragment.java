/*
 * Shows a paged list of DynamicMessageListModel entries of one message type in a SuperRecyclerView
 * with pull-to-refresh and load-more. setupRecyclerView reads the type and attaches an adapter
 * that shares the messages list. onRefresh resets pageIndex to 1 and onLoadMore increments it;
 * both start a GetDynaMessagePost task. That task fetches the page off the main thread and merges
 * it in onPostExecute: page 1 replaces the list, later pages append to it. onDestroyView cancels
 * the pending task.
 */
package britenex.buddha.dynamics.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.dynamics.adapter.DynamicMessageAdapter;
import britenex.buddha.entity.DynamicMessageListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicMessageFragment extends BaseFragment implements SuperRecyclerView.LoadingListener{

    private DynamicMessageAdapter adapter;
    /**
     * Shared with the adapter, which is notified after each change; the list is changed only in
     * onPostExecute, on the main thread.
     */
    private List<DynamicMessageListModel> messages = new ArrayList<>();
    /**
     * Holds only the most recent task, so that onDestroyView can cancel it.
     */
    private AsyncTask<String, String, List<DynamicMessageListModel>> loadTask;
    /**
     * Counts from 1; onPostExecute treats 1 as a refresh that clears the list and any other value
     * as load-more.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * The background task reads this field, together with pageIndex and pageSize, when it runs
     * rather than receiving them as parameters.
     */
    private int messageType;
    private static final String ARG_TYPE_KEY = "";
    @Bind(R.id.dynamic_message_recycle_view)
    SuperRecyclerView mRecycleView;

    public static DynamicMessageFragment newInstance(int type) {
        DynamicMessageFragment fragment = new DynamicMessageFragment();
        Bundle args  = new Bundle();
        args.putInt(ARG_TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_message_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        setupListeners();
        setupRecyclerView();
    }

    private void setupListeners() {
    }

    private void setupRecyclerView() {
        // Falls back to the field's current value, 0 on first use, when the argument is missing. A
        // type of 0 then takes the final else branch in doInBackground.
        messageType = getArguments().getInt(ARG_TYPE_KEY, messageType);
        adapter = new DynamicMessageAdapter(getContext(), messages, messageType);
        RecyclerViewManage managerProxy = new RecyclerViewManage(getContext());
        managerProxy.setupRefreshAndLoadMore(mRecycleView,
                adapter, managerProxy.createLinearLayoutManager(1));
        mRecycleView.setLoadingListener(this);
        adapter.notifyDataSetChanged();
        mRecycleView.setRefreshing(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        int type = message.getType();
        if (81 == type) {
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onPostExecute clear the list and re-enable load-more.
        pageIndex = 1;
        loadTask = new GetDynaMessagePost()
                .executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request starts, so the task fetches the next page.
        pageIndex++;
        loadTask = new GetDynaMessagePost()
                .executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a task still
        // running after the view is gone does not touch the list.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }
    class GetDynaMessagePost extends AsyncTask<String, String, List<DynamicMessageListModel>> {
        private String errorMessage = "";

        @Override
        protected List<DynamicMessageListModel> doInBackground(String... strings) {
            List<DynamicMessageListModel> myList = null;
            try {
                if (!Common.isNetworkAvailable(getContext())) {
                    return null;
                }
                Utils.getDeviceId2();
                DataHandle handle = new DataHandle(new ArrayList<DynamicMessageListModel>());
                // Type 1 and type 2 each pick their own AppCallPost request; any other value uses
                // GetMessageShare. All three ask for page pageIndex of pageSize items and are
                // parsed as a list of DynamicMessageListModel.
                if (messageType == 1) {
                    handle.appCallPost(AppCallPost.GetMessageComments(pageIndex, pageSize),
                            new TypeToken<List<DynamicMessageListModel>>() {
                            }.getType());
                } else if (messageType == 2) {
                    handle.appCallPost(AppCallPost.GetMessageDZ(pageIndex, pageSize),
                            new TypeToken<List<DynamicMessageListModel>>() {
                            }.getType());
                } else {
                    handle.appCallPost(AppCallPost.GetMessageShare(pageIndex, pageSize),
                            new TypeToken<List<DynamicMessageListModel>>() {
                            }.getType());
                }
                LogUtil.getInstance().error(TAG, handle.getAppcallJson());
                // Unchecked cast of the parsed result to the type given in the TypeToken.
                myList = (List<DynamicMessageListModel>) handle.getResult();
                return myList;
            } catch (Exception ex) {
                ExCatch.reportException(ex);
                return null;
            }
        }


        @Override
        protected void onPostExecute(List<DynamicMessageListModel> page) {
            super.onPostExecute(page);
            try {
                if (mRecycleView != null) {
                    if (pageIndex != 1) {
                        mRecycleView.completeLoadMore();
                        if (page == null || page.size() == 0) {
                            mRecycleView.setNoMore(true);
                        }
                    } else {
                        messages.clear();
                        adapter.notifyDataSetChanged();
                        mRecycleView.completeRefresh();
                        mRecycleView.setNoMore(false);
                    }
                    if (page != null && page.size() > 0) {
                        messages.addAll(page);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (errorMessage.length() > 0) {
                            showToast(errorMessage, 0);
                        }
                    }
                    // Posted after every load that reaches here, whatever its outcome.
                    EventBus.getDefault().post(new EventBusMessage(277));
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }
}
