/*
 * Two background tasks start in onCreate: one loads the theme header, which also enables
 * publishing by setting theme, and one loads page 1 of the theme's dynamics. Paging runs on page:
 * a refresh resets it to 1 and a load-more increments it. Each GetThemeDynamicsPost captures the
 * page number when it is constructed, and a page-1 result clears the list before appending. The
 * screen is registered with EventBus from onCreate to onDestroy and refreshes on events 116 and
 * 271. Results that arrive while the screen is finishing are dropped.
 */
package britenex.buddha.dynamics.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.adapter.DynamicListAdapter;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * A theme's page, started with the "theme_id" extra from a "#theme#" in a dynamic's text: the
 * theme (name, creator, participants, background) and its newest dynamics, paged. Publishing from
 * here starts the publish screen with the theme already in the text.
 */
public class ThemeHomeActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {
    /**
     * Requested count per page, sent with every dynamics request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 0 when the extra is missing; it is sent as-is to both requests.
     */
    private int themeId;
    /**
     * 1-based number of the page the next GetThemeDynamicsPost will request.
     */
    private int page = 1;
    /**
     * Null until GetThemePost succeeds; until then a publish tap does nothing.
     */
    private ThemeModel theme;
    private final List<DynamicListModel> dynamics = new ArrayList<>();
    /**
     * Only the load-more task is kept, so a refresh can cancel a pending next page. A cancelled
     * AsyncTask gets onCancelled instead of onPostExecute, so that page is never appended after
     * the list is reset.
     */
    private AsyncTask<Void, Void, List<DynamicListModel>> loadMoreTask;
    private DynamicListAdapter adapter;
    private RecyclerViewManage recyclerViewManage;
    private SuperRecyclerView recyclerView;
    private TextView nameView;
    private TextView infoView;
    private ImageView bgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_home);
        themeId = getIntent().getIntExtra("theme_id", 0);
        recyclerView = (SuperRecyclerView) findViewById(R.id.theme_home_recycle_view);
        nameView = (TextView) findViewById(R.id.title_name);
        infoView = (TextView) findViewById(R.id.theme_home_info);
        bgView = (ImageView) findViewById(R.id.theme_home_bg);
        adapter = new DynamicListAdapter(this, dynamics, 1);
        recyclerViewManage = new RecyclerViewManage(this);
        recyclerViewManage.setupRefreshAndLoadMore(recyclerView, adapter, recyclerViewManage.createLinearLayoutManager(1));
        recyclerView.setLoadingListener(this);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.theme_home_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check comes first, so a logged-out user sees the toast even before the
                // header has loaded.
                if (!UserInfo.isLogin()) {
                    showToast(getString(R.string.no_login));
                    return;
                }
                if (theme != null) {
                    Bundle bundle = new Bundle();
                    // Passing the loaded theme lets the publish screen start with it in the text.
                    bundle.putSerializable("publish_dynamic_for_theme", theme);
                    ActivityUtil.startActivityWithBundle(ThemeHomeActivity.this, DynamicPulishActivity.class, bundle);
                }
            }
        });
        // Registered for the life of the screen; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The header and the first page load in parallel, each on its own executor.
        new GetThemePost().executeOnExecutor(Executors.newCachedThreadPool());
        new GetThemeDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * A dynamic published from here (116) or deleted (271) shows on the next first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        if (116 == message.getType() || 271 == message.getType()) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        if (loadMoreTask != null) {
            loadMoreTask.cancel(true);
        }
        // page must be reset before the task is built, because the task reads it at construction.
        page = 1;
        new GetThemeDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore() {
        // Incremented before construction; after the first page, a load-more requests page 2.
        page++;
        loadMoreTask = new GetThemeDynamicsPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class GetThemePost extends AsyncTask<Void, Void, ThemeModel> {
        @Override
        protected ThemeModel doInBackground(Void... voids) {
            try {
                DataHandle<ThemeModel> handle = new DataHandle<>(new ThemeModel());
                // Any failure is reported and gives null, which onPostExecute skips.
                return handle.appCallPost(AppCallPost.getThemeDetail(themeId), new TypeToken<ThemeModel>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(ThemeModel result) {
            // A failed load leaves the header empty and theme null, so publishing stays disabled.
            if (result == null || isFinishing()) {
                return;
            }
            theme = result;
            nameView.setText("#" + result.getContents() + "#");
            // Reads as the creator label and name, two spaces, then the count followed by the
            // participants label.
            infoView.setText(getString(R.string.theme_creater) + Utils.nullToEmpty(result.getName()) + "  "
                    + result.getTotalParticipants() + getString(R.string.theme_participants));
            ImageLoadingManage.loadGlideImageSized(ThemeHomeActivity.this, result.getBgUrl(), bgView,
                    R.drawable.default_theme_bg, R.drawable.default_theme_bg);
        }
    }

    class GetThemeDynamicsPost extends AsyncTask<Void, Void, List<DynamicListModel>> {
        /**
         * The field initializer runs when the task is constructed, so later changes to page do not
         * affect this request.
         */
        private final int loadPage = page;

        @Override
        protected List<DynamicListModel> doInBackground(Void... voids) {
            try {
                DataHandle<List<DynamicListModel>> handle = new DataHandle<>(new ArrayList<DynamicListModel>());
                return handle.appCallPost(AppCallPost.getThemeNewDynamics(themeId, loadPage, PAGE_SIZE),
                        new TypeToken<ArrayList<DynamicListModel>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DynamicListModel> result) {
            if (isFinishing()) {
                return;
            }
            // A first page replaces the list and clears the no-more flag, so load-more works again
            // after a refresh.
            if (loadPage == 1) {
                dynamics.clear();
                recyclerView.setNoMore(false);
            }
            // A failed request appends an empty list; after a page-1 failure the list stays empty.
            recyclerViewManage.appendItems(result == null ? new ArrayList<DynamicListModel>() : result,
                    dynamics, recyclerView, adapter);
        }
    }
}
