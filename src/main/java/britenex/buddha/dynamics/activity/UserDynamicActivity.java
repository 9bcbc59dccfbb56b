/*
 * Shows one user's dynamics page. The header comes from the intent extras, the background image
 * from its own task, and the list from GetDynamicsPost tasks, one per page. The mine flag is set
 * once in onCreate and picks both the "my" or "user" server calls and the adapter mode. Each task
 * copies the page field when it is built. onRefresh resets page to 1 and onLoadMore raises it, so
 * a page-1 result clears the list before appending and later pages only append.
 */
package britenex.buddha.dynamics.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.adapter.DynamicUserHomeAdapter;
import britenex.buddha.entity.UserDynamicListModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * A user's dynamics page, started with the "user_code", "user_name" and "user_face_image" extras
 * (from another user's centre, from a message): the user's face, name and background, then the
 * user's dynamics by day, paged. On one's own page the places show and the themes open; on another
 * user's page they don't (DynamicUserHomeAdapter's modes 3 and 4).
 */
public class UserDynamicActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {
    /**
     * Rows asked for in each page request, sent with every list call.
     */
    private static final int PAGE_SIZE = 10;
    private String userCode;
    /**
     * True only when logged in and the extra's code equals the signed-in user's code. A missing or
     * empty code makes it false, so the page is handled as another user's.
     */
    private boolean mine;
    /**
     * 1-based page number. A GetDynamicsPost reads it when the task is constructed, not when it
     * runs.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter. Only GetDynamicsPost.onPostExecute changes it, on the
     * main thread.
     */
    private final List<UserDynamicListModel> dynamics = new ArrayList<>();
    /**
     * Holds only the latest load-more task so onRefresh can cancel it. Refresh tasks are not
     * stored.
     */
    private AsyncTask<Void, Void, List<UserDynamicListModel>> loadMoreTask;
    private DynamicUserHomeAdapter adapter;
    private RecyclerViewManage recyclerViewManage;
    private SuperRecyclerView recyclerView;
    private TextView tipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dynamic);
        userCode = getIntent().getStringExtra("user_code");
        // The login check comes first and short-circuits, so the user's code is read only when
        // logged in. Example: signed in as "A" and opened with "A" gives true; opened with "B" or
        // with no extra gives false.
        mine = UserInfo.isLogin() && !TextUtils.isEmpty(userCode) && userCode.equals(MainApplication.userInfo.getCode());
        String name = getIntent().getStringExtra("user_name");
        ((TextView) findViewById(R.id.title_name)).setText(TextUtils.isEmpty(name) ? "" : name);
        ((TextView) findViewById(R.id.user_dynamic_name)).setText(TextUtils.isEmpty(name) ? "" : name);
        ImageLoadingManage.loadDefaultImage(this, getIntent().getStringExtra("user_face_image"),
                (ImageView) findViewById(R.id.user_dynamic_face));
        tipView = (TextView) findViewById(R.id.no_data_tip);
        recyclerView = (SuperRecyclerView) findViewById(R.id.user_dynamic_recycle_view);
        // Built before setupRefreshAndLoadMore, which receives it; it reads the same dynamics list
        // this activity fills.
        adapter = new DynamicUserHomeAdapter(this, dynamics, mine ? 3 : 4);
        recyclerViewManage = new RecyclerViewManage(this);
        recyclerViewManage.setupRefreshAndLoadMore(recyclerView, adapter, recyclerViewManage.createLinearLayoutManager(1));
        // This activity answers both pull-to-refresh and load-more through the two callbacks
        // below.
        recyclerView.setLoadingListener(this);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The background and the first page load at the same time on separate pools. The first
        // list task copies page 1, so it clears and fills the list.
        new GetBgPost().executeOnExecutor(Executors.newCachedThreadPool());
        new GetDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onRefresh() {
        if (loadMoreTask != null) {
            // A cancelled AsyncTask skips onPostExecute, so an older page arriving late cannot
            // append after the refreshed rows.
            loadMoreTask.cancel(true);
        }
        page = 1;
        new GetDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore() {
        // Raised before the task is built, because the task copies page in its field initializer.
        // After page 1, load-more builds a task with loadPage 2.
        page++;
        loadMoreTask = new GetDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    class GetBgPost extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                DataHandle<String> handle = new DataHandle<>("");
                // The own page calls the "my" background URL; any other page asks by userCode.
                return handle.appCallPost(mine ? AppCallPost.getMyDynamicBgUrl() : AppCallPost.getUserDynamicBgUrl(userCode),
                        new TypeToken<String>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                // Any failure is reported and turned into null, which onPostExecute skips, so the
                // background stays unchanged.
                ExCatch.reportException(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String url) {
            // Loads nothing when the activity is finishing or no URL came back.
            if (!isFinishing() && !TextUtils.isEmpty(url)) {
                ImageLoadingManage.loadGlideImageSized(UserDynamicActivity.this, url,
                        (ImageView) findViewById(R.id.user_dynamic_bg), R.drawable.default_theme_bg, R.drawable.default_theme_bg);
            }
        }
    }

    class GetDynamicsPost extends AsyncTask<Void, Void, List<UserDynamicListModel>> {
        /**
         * Snapshot of page at construction, so later refreshes or load-mores don't change which
         * page this task fills.
         */
        private final int loadPage = page;

        @Override
        protected List<UserDynamicListModel> doInBackground(Void... voids) {
            try {
                DataHandle<List<UserDynamicListModel>> handle = new DataHandle<>(new ArrayList<UserDynamicListModel>());
                // Own page and other page use different calls, both paged by loadPage and
                // PAGE_SIZE.
                return handle.appCallPost(mine ? AppCallPost.getMyDynamicHomeDta(loadPage, PAGE_SIZE)
                                : AppCallPost.getUserDynamicHomeDta(userCode, loadPage, PAGE_SIZE),
                        new TypeToken<ArrayList<UserDynamicListModel>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                // A failure yields null, which onPostExecute treats as an empty page.
                ExCatch.reportException(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<UserDynamicListModel> result) {
            // Results that arrive after finish() are dropped so a closing activity's views are not
            // touched.
            if (isFinishing()) {
                return;
            }
            // Page 1 replaces the list. Old rows are cleared and the no-more state is reset so
            // load-more works again after a refresh.
            if (loadPage == 1) {
                dynamics.clear();
                recyclerView.setNoMore(false);
            }
            // appendItems is never given null; a failed call passes an empty list instead.
            recyclerViewManage.appendItems(result == null ? new ArrayList<UserDynamicListModel>() : result,
                    dynamics, recyclerView, adapter);
            // The tip shows only when no rows are held after appending, for example when page 1
            // came back empty or failed.
            tipView.setVisibility(dynamics.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
