/*
 * Runs a paged theme search off the main thread and feeds the results to a ThemSearchView and a
 * SuperRecyclerView. search starts page 1 for a new non-empty keyword, and the recycler's
 * load-more callback advances the page and starts another task. Each SearchThemeData fetches in
 * the background through AppCallPost and DataHandle. On the main thread it then replaces or
 * appends to the shared themes list and ends the recycler's refresh or load-more state. searchTask
 * keeps the latest task so that search and cancel can stop it.
 */
package britenex.buddha.dynamics.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.dynamics.view.ThemSearchView;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class ThemeSearchPresenter extends BasePresenter {
    /**
     * One-based page number; search resets it to 1 and load-more increments it before scheduling,
     * so the first load-more requests page 2.
     */
    int page = 1;
    private int pageSize = 20;//每页数量
    /**
     * Starts empty, so the first non-empty search always runs; later calls with the same keyword
     * are ignored.
     */
    private String keyword = "";//主题名称
    /**
     * Accumulates results across pages and is cleared only when a page-1 result arrives.
     */
    private List<ThemeModel> themes;
    private Context context;
    private SuperRecyclerView recyclerView;
    private ThemSearchView view;

    public List<ThemeModel> getThemes() {
        return themes;
    }

    public void setThemes(List<ThemeModel> themes) {
        this.themes = themes;
    }

    public ThemeSearchPresenter(Context context, SuperRecyclerView recyclerView, ThemSearchView view) {
        super(context);
        this.themes = new ArrayList<>();
        this.context = context;
        this.recyclerView = recyclerView;
        this.view = view;
        bindListener();
    }
    /**
     * Holds only the most recently started task, so an earlier load-more task started without
     * cancelling can still finish and update the list.
     */
    AsyncTask<String, String, List<ThemeModel>> searchTask;



    @Override
    public void cancel() {
        super.cancel();
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
    }

    private void bindListener() {
        recyclerView.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The increment happens before the task is constructed, so its taskPage snapshot
                // sees the new value, for example 1 becomes 2.
                page++;
                // The next page reads the current keyword when the task runs, and the page when it
                // is scheduled.
                searchTask = new SearchThemeData().executeOnExecutor(Executors.newCachedThreadPool());
            }
        });
    }

    public void search(String key) {
        // Null or empty keys and repeats of the current keyword issue no request; for example, two
        // calls with "lotus" fetch only once.
        if (TextUtils.isEmpty(key) || keyword.equals(key)) {
            return;
        }
        this.keyword = key;
        if (searchTask != null) {
            searchTask.cancel(true);
            // A cancelled load-more never reaches completeLoadMore, so it ends here.
            recyclerView.completeLoadMore();
        }
        // Resetting before construction makes the new task capture page 1, so its result replaces
        // the list instead of appending to it.
        page = 1;
        searchTask = new SearchThemeData().executeOnExecutor(Executors.newCachedThreadPool());
    }

    class SearchThemeData extends AsyncTask<String, String, List<ThemeModel>> {
        /**
         * Snapshot of page at construction; it chooses both the requested page and whether the
         * result replaces or appends, unaffected by later increments.
         */
        private final int taskPage = page;

        @Override
        protected List<ThemeModel> doInBackground(String... strings) {
            return fetchThemes(strings);
        }

        @Override
        protected void onPostExecute(List<ThemeModel> themeModels) {
            showResult(themeModels);
        }

        /**
         * Any exception is reported and turned into null, which showResult treats like an empty
         * page.
         */
        protected List<ThemeModel> fetchThemes(String... strings) {
            List<ThemeModel> themeModels;
            try {
                DataHandle<List<ThemeModel>> handle = new DataHandle<List<ThemeModel>>(new ArrayList<ThemeModel>());
                Object[] data = AppCallPost.searchThemeData(keyword, taskPage, pageSize);
                // An anonymous TypeToken subclass keeps the generic element type, so the response
                // is parsed as ThemeModel items rather than raw maps.
                Type type = new TypeToken<ArrayList<ThemeModel>>() {
                }.getType();
                themeModels = handle.appCallPost(data, type).getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
                themeModels = null;
            }
            return themeModels;
        }

        protected void showResult(List<ThemeModel> result) {
            super.onPostExecute(result);
            try {
                // With no view, the list is untouched and the recycler's refresh or load-more
                // state is not ended.
                if (view != null) {
                    // Clearing on page 1 means results for a new keyword never mix with the old
                    // ones.
                    if (taskPage == 1) {
                        themes.clear();
                        recyclerView.completeRefresh();
                    } else {
                        recyclerView.completeLoadMore();
                    }
                    // isNoMore is true for a null or empty page; for example, if page 3 returns 0
                    // items, the existing list is shown again with isNoMore true.
                    boolean isNoMore = false;
                    if (result != null && result.size() != 0) {
                        themes.addAll(result);
                    } else {
                        isNoMore = true;
                    }
                    // When nothing has accumulated, a connectivity check separates offline from a
                    // search with no matches.
                    if (themes != null && themes.size() != 0) {
                        view.showThemes(themes, isNoMore,keyword);
                    } else if (!Common.isNetworkAvailable(context)) {
                        view.showNetworkError();
                    } else {
                        view.showMessage2("");
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

        }


    }
}
