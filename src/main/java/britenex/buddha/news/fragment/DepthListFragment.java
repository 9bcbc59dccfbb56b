/*
 * Shows a paged list of DayPush items, fetched six at a time through DataHandle and AppCallPost on
 * a background AsyncTask and gathered into one dayPushList that both adapters draw from.
 * onCreateView binds the views, registers on the EventBus and runs initData, which attaches one
 * adapter and starts the first page. The list's pull-to-refresh and load-more callbacks then start
 * further tasks. Each task remembers the page it asked for, so page 1 replaces both the list and
 * the DayPushDao cache while later pages are appended. A type-233 EventBus message swaps which
 * adapter is shown, and onDestroyView must undo the binding and the registration.
 */
package britenex.buddha.news.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.activity.DepthActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.DayPushDao;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.news.adapter.DepthListAdapter;
import britenex.buddha.news.adapter.DepthListWifiAdapter;
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;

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

public class DepthListFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {

    @Bind(R.id.recycler)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    private RecyclerViewManage recyclerManager;

    /**
     * Picks the adapter: 20 selects depthAdapter, any other value depthWifiAdapter. It is set only
     * by a type-233 message, so until one arrives it holds 0.
     */
    private int listType;

    private DayPushDao dayPushDao;

    /**
     * Next page to request, starting at 1. onRefresh resets it and onLoadMore advances it before a
     * task is built, because each task copies it when it is created.
     */
    private int page = 1;

    private int pageSize = 6;

    /**
     * Most recently started task; onRefresh cancels it before starting a new one.
     */
    private AsyncTask<String, String, List<DayPush>> loadTask;

    private DepthListAdapter depthAdapter;

    private DepthListWifiAdapter depthWifiAdapter;

    /**
     * Single backing list handed to both adapters, so filling it and notifying whichever adapter
     * is attached updates the screen.
     */
    private List<DayPush> dayPushList = new ArrayList<>();


    /**
     * Builds the fragment with type stored in its arguments under "param1".
     */
    public static DepthListFragment newInstance(int type) {
        DepthListFragment fragment = new DepthListFragment();
        Bundle args = new Bundle();
        args.putInt("param1", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhong_hua_chan, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; both run once per view.
        EventBus.getDefault().register(this);
        initPlaceholder();
        initData();
        bindListeners();
        return view;
    }

    private void initPlaceholder() {

    }

    /**
     * Creates the DAO and both adapters before bindListeners runs, since that method attaches a
     * click handler to depthWifiAdapter.
     */
    private void initData() {
        dayPushDao = new DayPushDao(getContext());
        depthWifiAdapter = new DepthListWifiAdapter(getContext(), dayPushList);
        depthAdapter = new DepthListAdapter(getContext(), dayPushList);
        recyclerManager = new RecyclerViewManage(getContext());
        mRecyclerView.setLoadingListener(this);
        if (listType == 20) {
            recyclerManager.setupRefreshAndLoadMore(mRecyclerView, depthAdapter,
                    recyclerManager.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        } else {
            recyclerManager.setupRefreshAndLoadMore(mRecyclerView, depthWifiAdapter,
                    recyclerManager.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        }
        // Starts page 1 at once. Each task runs on a newly created cached thread pool rather than
        // AsyncTask's shared executor, so tasks do not queue behind one another.
        loadTask = new getDayPushList().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    private void bindListeners() {
        //刷新
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                // Puts the list back into its refreshing state when the user retries from the
                // empty view.
                mRecyclerView.setRefreshing(true);
            }
        });
        //点击条目打开详情
        depthWifiAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int position) {
                try {
                    // Items come from dayPushList, so the cast normally holds; a failure here or
                    // in startActivity is reported instead of crashing the click.
                    DayPush dayPush = (DayPush) item;
                    startActivity(new Intent(getContext(), DepthActivity.class).putExtra("depth_day_push", dayPush));
                } catch (Exception ex) {
                    ExCatch.reportException(ex);
                }
            }
        });
    }

    /**
     * 刷新recyclerView
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage messsage) {
        try {
            switch (messsage.getType()) {
                case 233://切换省流量模式
                    // Unboxes the content as an Integer. Any other type throws ClassCastException
                    // before the assignment, which is reported below and leaves listType
                    // unchanged.
                    listType = (int) messsage.getContent();
                    refreshRecycler();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * 刷新recyclerview
     */
    public void refreshRecycler() {
        // Re-attaches the adapter that matches listType and then notifies it, so the list redraws
        // from dayPushList. An IllegalStateException from the setup is only printed, so the notify
        // still runs.
        try {
            if (listType == 20) {
                try {
                    recyclerManager.setupRefreshAndLoadMore(mRecyclerView, depthAdapter,
                            recyclerManager.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    recyclerManager.setupRefreshAndLoadMore(mRecyclerView, depthWifiAdapter,
                            recyclerManager.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            if (listType == 20) {
                depthAdapter.notifyDataSetChanged();
            } else {
                depthWifiAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why showDayPushList checks mRecyclerView when
        // a task finishes after the view is gone.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // cancel(false) lets a running fetch finish but keeps its onPostExecute from being called,
        // so an older result cannot overwrite the fresh page 1.
        if (loadTask != null) loadTask.cancel(false);
        page = 1;
        loadTask = new getDayPushList().executeOnExecutor(Executors.newCachedThreadPool(), "");
        // Hides the empty tip while loading; showDayPushList shows it again if the result is still
        // empty.
        mEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        // The previous task is not cancelled here. Example: after page 1 has loaded, page becomes
        // 2, and the new task requests page 2 with size 6 and appends what comes back.
        page++;
        loadTask = new getDayPushList().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    /**
     * 获取每日推送列表
     */
    class getDayPushList extends AsyncTask<String, String, List<DayPush>> {
        String emptyParam = "";
        /**
         * Copied when the task is constructed on the main thread, so later changes to page affect
         * neither which page this task fetches nor how its result is merged.
         */
        final int requestPage = page;

        @Override
        protected List<DayPush> doInBackground(String... params) {
            return fetchDayPushList(params);
        }

        @Override
        protected void onPostExecute(List<DayPush> result) {
            // Runs on the main thread after the fetch, and uses the page the request used.
            showDayPushList(result);
        }

        protected List<DayPush> fetchDayPushList(String... params) {
            List<DayPush> dpList = null;
            try {
                // Posts the request built from requestPage and pageSize and parses the reply into
                // a DayPush list through the TypeToken; getResult may give null or an empty list.
                dpList = new DataHandle<List<DayPush>>(new ArrayList<DayPush>())
                        .appCallPost(AppCallPost.getDepathList(requestPage, pageSize),
                                new TypeToken<List<DayPush>>() {
                                }.getType()).getResult();
                if (dpList != null && dpList.size() > 0) {
                    // Only a non-empty first page rewrites the local cache: all old pushes are
                    // deleted, then each new one is added. Each add has its own catch, so one
                    // failing row does not stop the rest from being stored.
                    if (requestPage == 1) {
                        try {
                            dayPushDao.deleteAllPushes();
                        } catch (Exception ex) {
                            ExCatch.reportException(ex);
                        }
                        for (int i = 0; i < dpList.size(); i++) {
                            try {
                                dayPushDao.addPush(dpList.get(i));
                            } catch (Exception ex) {
                                ExCatch.reportException(ex);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Any failure in the request turns the result into null, which showDayPushList
                // treats like an empty page.
                ExCatch.reportException(ex);
                dpList = null;
            }
            return dpList;
        }


        protected void showDayPushList(List<DayPush> dpList) {
            // AsyncTask's own onPostExecute does nothing; the real work follows.
            super.onPostExecute(dpList);
            try {
                // The view may have been destroyed while the fetch ran.
                if (mRecyclerView == null) return;
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
                // A page-1 result clears the list even when it is null, so a failed refresh ends
                // with the empty tip showing, while a failed later page keeps what is already
                // shown.
                if (requestPage == 1) dayPushList.clear();
                if (dpList != null && dpList.size() > 0) dayPushList.addAll(dpList);
                if (dayPushList == null || dayPushList.size() <= 0) {
                    // With nothing to show, the tip distinguishes a lost connection from a list
                    // that is simply empty.
                    if (!Common.isNetworkAvailable(getContext())) {
                        mEmptyLayout.showBadNetwork();
                    } else {
                        mEmptyLayout.showEmpty();
                    }
                } else {
                    mEmptyLayout.setVisibility(View.GONE);
                }
                // Only the adapter attached for the current listType is notified.
                if (listType == 20) {
                    depthAdapter.notifyDataSetChanged();
                } else {
                    depthWifiAdapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }
}
