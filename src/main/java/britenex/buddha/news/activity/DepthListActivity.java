/*
 * Shows a paged, pull-to-refresh list of DayPush items fetched from the server and caches the
 * first page in the local DayPushDao. Each refresh or load-more starts a new getDayPushList task.
 * That task fetches one page in the background, then on the main thread merges it into
 * dayPushList, the list the adapter displays. pageIndex is the page most recently requested, and
 * each task takes its own copy of it so a late result merges into the right place. When the list
 * ends up empty, the EmptyTipView shows a bad-network or empty tip, and its refresh callback puts
 * the recycler view into its refreshing state.
 */
package britenex.buddha.news.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.DepthActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.DayPushDao;
import britenex.buddha.entity.DayPush;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.news.adapter.DepthListWifiAdapter;
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import android.content.Intent;

/**
 * 深度列表
 */
public class DepthListActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {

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
    @Bind(R.id.depth_list_recycleview)
    SuperRecyclerView mDepthListRecycleview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

   /**
    * Built over dayPushList in initData; showResult edits that list and then calls
    * notifyDataSetChanged.
    */
   private DepthListWifiAdapter adapter;

   /**
    * Most recently started task; onDestroy cancels it.
    */
   private AsyncTask<String, String, List<DayPush>> dataTask;
    /**
     * 1-based number of the newest requested page; refresh resets it to 1 and load-more adds one.
     */
    private int pageIndex = 1;
    /**
     * Items requested per page, sent with every request.
     */
    private int pageSize = 6;
    private List<DayPush> dayPushList = new ArrayList<>();
    private DayPushDao dayPushDao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depth_list);
        ButterKnife.bind(this);
        initTitle();
        initData();
        initListeners();
    }

    private void initTitle() {
        mTitleName.setText(getString(R.string.more_depth_title));
        mTitleImg2.setVisibility(View.GONE);
        mTitleImg1.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initData(){
        dayPushDao = new DayPushDao(this);
        adapter = new DepthListWifiAdapter(this,dayPushList);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupRefreshAndLoadMore(mDepthListRecycleview, adapter, manage.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        mDepthListRecycleview.setLoadingListener(this);
        showLoading();
        // The first page loads straight away on a new cached thread pool instead of AsyncTask's
        // default serial executor; showResult hides the loading indicator shown just before.
        dataTask = new DepthListActivity.getDayPushList().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }
    private void initListeners() {
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                mDepthListRecycleview.setRefreshing(true);

            }
        });
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                try {
                    // A data object that is not a DayPush makes the cast throw, and the exception
                    // is reported instead of crashing. A valid item is passed to DepthActivity
                    // under the extra key depth_day_push.
                    DayPush dayPush= (DayPush) data;
                    startActivity(new Intent(DepthListActivity.this, DepthActivity.class).putExtra("depth_day_push", dayPush));
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if(dataTask!=null){
            // Passing true interrupts the request thread if it is running. A cancelled AsyncTask
            // skips onPostExecute, so showResult does not run against views that were just
            // unbound.
            dataTask.cancel(true);
            dataTask = null;
        }
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Refresh starts again at page 1, which makes that task clear dayPushList before adding.
        // The empty tip is hidden while the new load runs.
        pageIndex = 1;
        dataTask = new DepthListActivity.getDayPushList().executeOnExecutor(Executors.newCachedThreadPool(), "");
        mEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
         // The page is advanced before the result is known; showResult moves it back when the
         // load-more brings no items.
         pageIndex +=1;
        dataTask = new DepthListActivity.getDayPushList().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }
    /**
     * Copies pageIndex when it is created, so a later page change does not alter what this task
     * fetches or how it merges the result.
     */
    class getDayPushList extends AsyncTask<String, String, List<DayPush>> {
        String keyword = "";
        int page = pageIndex;

        @Override
        protected List<DayPush> doInBackground(String... param) {
            return requestDayPushList(param);
        }

        @Override
        protected void onPostExecute(List<DayPush> result) {
            showResult(result);
        }

        protected List<DayPush> requestDayPushList(String... param) {
            List<DayPush> list = null;
            try {
                DataHandle<List<DayPush>> dataHandle = new DataHandle<List<DayPush>>(new ArrayList<DayPush>());
                Type type = new TypeToken<List<DayPush>>() {
                }.getType();
                // getResult may be null or empty, and any failure in the request leaves list null;
                // showResult receives both cases unchanged.
                list = dataHandle.appCallPost(AppCallPost.getDepathList(page, pageSize), type).getResult();
                // Only a non-empty first page replaces the local cache: all stored pushes are
                // deleted, then each item is added. Each add is caught separately so one failing
                // row does not stop the rest. Later pages are not cached.
                if (list != null && list.size() > 0 && page == 1) {
                    try {
                        dayPushDao.deleteAllPushes();
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                    for (int i = 0; i < list.size(); i++) {
                        try {
                            dayPushDao.addPush(list.get(i));
                        } catch (Exception e) {
                            ExCatch.reportException(e);
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return list;
        }

        protected void showResult(List<DayPush> list) {
            super.onPostExecute(list);
            try {
                dismissLoading();
                // The field is null after onDestroy unbinds the views, so a result that arrives
                // then changes nothing.
                if (mDepthListRecycleview != null) {
                    // Both indicators are stopped because the task may have come from either a
                    // refresh or a load-more.
                    mDepthListRecycleview.completeRefresh();
                    mDepthListRecycleview.completeLoadMore();
                    // Undoes the page advance made by onLoadMore when that load-more returned
                    // nothing, but only if no newer request has moved pageIndex since. Example:
                    // pageIndex goes from 2 to 3, page 3 comes back empty, pageIndex returns to 2,
                    // and the next load-more asks for page 3 again.
                    if (page > 1 && pageIndex == page && (list == null || list.size() <= 0))
                        pageIndex = page - 1;
                    // Page 1 replaces the list and later pages append to it, so a refresh that
                    // fails empties the list and leads to a tip.
                    if (page == 1)
                        dayPushList.clear();
                    if (list != null && list.size() > 0) {
                        dayPushList.addAll(list);
                    }
                    if (dayPushList == null || dayPushList.size() <= 0) {
                        // With no items, the network state chooses the tip: bad network when
                        // offline, otherwise the empty tip.
                        if (!Common.isNetworkAvailable(DepthListActivity.this)) {
                            mEmptyLayout.showBadNetwork();
                        } else {
                            mEmptyLayout.showEmpty();
                        }
                    } else {
                        mEmptyLayout.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
