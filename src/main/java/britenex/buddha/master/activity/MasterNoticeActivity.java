/*
 * Shows a group's notice list, filled from the local NoticeDao cache and from the network, page by
 * page. onCreate binds views, registers with EventBus and, in initData, starts up to two
 * AsyncTasks. MasterNoticeRequest fetches one page through Group.listNotice, copies each notice's
 * closed flag from stored rows on page 1 and rewrites the cache; MasterNoticeRequestDb reads the
 * cached rows. Both deliver on the main thread into the shared notices and cachedNotices lists
 * that feed MasterNoticeAdapter. Pull-to-refresh, the adapter's load-more callback and an EventBus
 * message start new fetches, and onDestroy cancels both tasks and unregisters.
 */
package britenex.buddha.master.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.Group;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.adapter.MasterNoticeAdapter;
import britenex.buddha.master.bean.NoticeBean;
import britenex.buddha.master.db.NoticeDao;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MasterNoticeActivity extends BaseActivity {
    private static final String TAG = "MasterNoticeActivity";
    @Bind(R.id.master_notice_listview)
    ListView mMasterNoticeListview;
    @Bind(R.id.master_notice_swiperefreshlayout)
    SwipeRefreshLayout mMasterNoticeSwipeRefreshLayout;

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

    /**
     * Rows received from the network across all loaded pages; once non-empty, item clicks index
     * into it.
     */
    ArrayList<NoticeBean> notices;
    /**
     * 1-based number of the most recently requested page; each MasterNoticeRequest copies it when
     * constructed.
     */
    int page = 1;
    private int pageSize = 15;
    int groupId;
    private MasterNoticeAdapter adapter;
    /**
     * Last network task started; load-more starts a new page only while this is null or FINISHED.
     */
    AsyncTask<Void, Void, List<NoticeBean>> requestTask;
    /**
     * Read from the group_is_admin extra; gates the publish icon and opening a notice for editing.
     */
    boolean isAdmin;

    private NoticeDao noticeDao;    // 数据库
    private ArrayList<NoticeBean> cachedNotices;    // 数据库缓存数据
    private AsyncTask<Void, Void, List<NoticeBean>> dbTask;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_notice);
        ButterKnife.bind(this);
        // Unregistered in onDestroy, so onEventMainThread receives messages only between these two
        // points.
        EventBus.getDefault().register(this);

        // initData must run before initListeners, which calls setLoadMoreListener on the adapter
        // that initData creates; the reverse order would hit a null adapter.
        initTitleBar();
        initData();
        initListeners();
    }

    private void initTitleBar() {
        mTitleName.setText(getString(R.string.gx_notice));
        // The icon is set here but stays hidden unless initData finds the user is an admin.
        mTitleImg1.setImageResource(R.drawable.edit_icon);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.common_publish));
        mTitleText1.setVisibility(View.GONE);
    }

    private void initListeners() {
        mMasterNoticeSwipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        if (Common.isNetworkAvailable(MasterNoticeActivity.this)) {
                            page = 1;
                            // The refresh only happens while online. If there is no network, the
                            // spinner is stopped at once.
                            requestTask = new MasterNoticeRequest()
                                    .executeOnExecutor(
                                            Executors.newCachedThreadPool(),
                                            new Void[0]);
                        } else {
                            mMasterNoticeSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });

        adapter.setLoadMoreListener(new MasterNoticeAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (Common.isNetworkAvailable(MasterNoticeActivity.this)
                        && (requestTask == null
                        || requestTask.getStatus() == AsyncTask.Status.FINISHED)) {
                    // The page is incremented before the request, and rolled back if that
                    // request fails.
                    page++;
                    requestTask = new MasterNoticeRequest().executeOnExecutor(
                            Executors.newCachedThreadPool(), new Void[0]);
                }
            }
        });

        mMasterNoticeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes notices when it holds rows and falls back to the cached rows
                // otherwise, matching the list the adapter is normally showing.
                List<NoticeBean> shown = (notices == null || notices.isEmpty()) ? cachedNotices : notices;
                if (shown != null && shown.size() != 0) {
                    if (isAdmin) {    //如果是管理员时才可点击进入详情
                        NoticeBean bean = shown.get(position);
                        // groupId and the notice Id travel as strings, built by appending an empty
                        // string to the numbers.
                        startActivity(new Intent(MasterNoticeActivity.this, NoticeModifyActivity.class)
                                .putExtra("mGroupId", groupId + "")
                                .putExtra("mId", bean.Id + "")
                                .putExtra("content", bean.Contents));
                    }
                }
            }
        });
    }

    private void initData() {
        // mGroupId arrives as a string; a missing or non-numeric extra makes parseInt throw and
        // onCreate fail.
        groupId = Integer.parseInt(getIntent().getStringExtra("mGroupId"));
        isAdmin = getIntent().getBooleanExtra("group_is_admin", false);
        if (isAdmin) {
            mTitleImg1.setVisibility(View.VISIBLE);
        }
        noticeDao = new NoticeDao(this);
        notices = new ArrayList<>();
        cachedNotices = new ArrayList<>();
        adapter = new MasterNoticeAdapter(this);
        mMasterNoticeListview.setAdapter(adapter);
        // Offline, only the database task runs, so the list shows cached rows alone.
        if (Common.isNetworkAvailable(this)) {
            requestTask = new MasterNoticeRequest().executeOnExecutor(
                    Executors.newCachedThreadPool(), new Void[0]);
        }
        // Runs whether or not there is network; its rows reach the adapter only if no network rows
        // have arrived yet.
        dbTask = new MasterNoticeRequestDb().executeOnExecutor(
                Executors.newCachedThreadPool(), new Void[0]);
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_text1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img1:
            // Both ids open the publish screen; title_text1 is set GONE in initTitleBar, while
            // title_img1 is shown for admins.
            case R.id.title_text1:
                startActivity(new Intent(this, NoticeCommitActivity.class)
                        .putExtra("mGroupId", groupId + ""));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage temp) {
        // Only type 181 is handled, and offline it is ignored, leaving the list as it is.
        if (181 == temp.getType()) { // 刷新
            if (Common.isNetworkAvailable(this)) {
                // The list is emptied on screen before the fetch, so the page-1 result repopulates
                // it from scratch.
                notices.clear();
                adapter.setNotices(notices);
                adapter.notifyDataSetChanged();
                page = 1;
                requestTask = new MasterNoticeRequest().executeOnExecutor(
                        Executors.newCachedThreadPool(), new Void[0]);
            }
        }
    }

    class MasterNoticeRequest extends
            AsyncTask<Void, Void, List<NoticeBean>> {

        /**
         * Snapshot of page taken when the task is created, so later changes to page by refresh or
         * load-more do not alter which page this task fetches or rolls back.
         */
        private final int requestPage = page;

        @Override
        protected List<NoticeBean> doInBackground(Void... arg0) {
            return requestNotices(arg0);
        }

        @Override
        protected void onPostExecute(List<NoticeBean> result) {
            showNotices(result);
        }

        protected List<NoticeBean> requestNotices(Void... arg0) {
            try {
                AppCall call = Group.listNotice(groupId,
                        requestPage, pageSize);
                // Only an empty Error string counts as success; any other outcome falls through to
                // return null.
                if (call != null && "".equals(call.Error)) {
                    Gson gson = new Gson();
                    // call.Result is serialised back to JSON and parsed as a List<NoticeBean>,
                    // turning whatever structure it holds into typed beans.
                    List<NoticeBean> tempNotices = gson.fromJson(gson.toJson(call.Result), new TypeToken<List<NoticeBean>>() {
                    }.getType());
                    if (requestPage == 1 && tempNotices != null) {
                        notices.clear();
                        List<NoticeBean> noticesByGroupId = noticeDao.getNoticesByGroupId(
                                Integer.valueOf(groupId));
                        if (tempNotices != null) {
                            for (int i = 0; i < tempNotices.size(); i++) {
                                // Copies the stored closed flag onto fetched notices with the same
                                // id, so the flag survives the cache rewrite below. With 15
                                // fetched rows and 40 stored, this makes 600 id comparisons.
                                for (int j = 0; j < noticesByGroupId.size(); j++) {
                                    if (tempNotices.get(i).getId() == noticesByGroupId.get(j).getId()) {
                                        tempNotices.get(i).setClosed(noticesByGroupId.get(j).isClosed);
                                    }
                                }
                            }
                        }


                    }

                    // 插入到数据库中
                    if (requestPage == 1) {
                        // A page-1 fetch replaces the group's cached rows; later pages only add to
                        // them, so the cache holds every page loaded since the last page 1.
                        noticeDao.deleteNoticesByGroupId(groupId);
                    }
                    if (tempNotices.size() > 0) {
                        noticeDao.insertNotices(tempNotices);
                    }


                    return tempNotices;
                }


            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            // null tells showNotices the fetch failed, which may roll page back.
            return null;
        }

        protected void showNotices(List<NoticeBean> result) {
            super.onPostExecute(result);
            try {
                // Rolls back only a failed later page that is still the latest request. Example:
                // load-more sets page to 2 and the page-2 fetch fails, so page returns to 1 and
                // the next load-more asks for page 2 again; if a refresh has reset page to 1
                // meanwhile, page differs from requestPage and is left alone.
                if (result == null && requestPage > 1 && page == requestPage) {
                    page--;
                }
                if (result != null) {
                    if (result.size() > 0) {
                        // Pages are appended in arrival order; for page 1, requestNotices has
                        // already cleared notices.
                        notices.addAll(result);
                    }
                    if (adapter != null) {
                        // The adapter is switched to notices here, replacing the cached list
                        // showDbNotices may have given it.
                        adapter.setNotices(notices);
                        adapter.notifyDataSetChanged();
                    }
                }
                // The refresh spinner stops on success and failure alike.
                mMasterNoticeSwipeRefreshLayout.setRefreshing(false);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    private class MasterNoticeRequestDb extends
            AsyncTask<Void, Void, List<NoticeBean>> {

        @Override
        protected List<NoticeBean> doInBackground(Void... params) {
            return loadNoticesFromDb(params);
        }

        @Override
        protected void onPostExecute(List<NoticeBean> result) {
            showDbNotices(result);
        }

        /**
         * Any exception is reported and yields null, which showDbNotices ignores.
         */
        protected List<NoticeBean> loadNoticesFromDb(Void... params) {
            List<NoticeBean> noticesByGroupId = null;
            try {
                noticesByGroupId = noticeDao.getNoticesByGroupId(groupId);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return noticesByGroupId;
        }

        protected void showDbNotices(List<NoticeBean> result) {
            super.onPostExecute(result);
            try {
                // Cached rows only replace the adapter's list when non-empty and no network rows
                // are shown yet. Item clicks index into this list while notices is empty.
                if (result != null && result.size() > 0 && notices.isEmpty()) {
                    cachedNotices.addAll(result);
                    adapter.setNotices(cachedNotices);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (requestTask != null) {
            // cancel(true) interrupts the background work if it is running, and onPostExecute is
            // then not called, so the task does not update the list after teardown.
            requestTask.cancel(true);
            requestTask = null;
        }
        if (dbTask != null) {
            // Cancelled the same way, so a late database read does not replace the adapter's list.
            dbTask.cancel(true);
            dbTask = null;
        }
    }
}
