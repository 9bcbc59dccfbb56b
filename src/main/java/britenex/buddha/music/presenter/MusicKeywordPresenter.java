/*
 * Presents music search suggestions. One background task reads saved search history from the local
 * store and keeps at most the first five entries, while a second task fetches hot keywords from
 * the server. On the UI thread, each task copies a non-empty result into the list the view reads
 * through getSearchHistory or getHotKeywords, then tells the view to show it. Saving a keyword
 * reloads history when the store returns the new entry, and removing one deletes it from both the
 * store and the in-memory list. cancel() drops the view, so any later result reaches no view.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.SearchMusicHistoryDao;
import britenex.buddha.entity.SearchMusicHistoryBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicKeywordP;
import britenex.buddha.music.interf.IMusicKeywordV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 描述 搜索音乐关键字
 */
public class MusicKeywordPresenter extends BasePresenter implements IMusicKeywordP {
    private Context context;
    private IMusicKeywordV view;
    private int index = 0;

    /**
     * Local store behind saveKeyword and removeHistoryAt; the history task reads it.
     */
    private SearchMusicHistoryDao history;
    private AsyncTask listTask;
    private AsyncTask hotTask;
    private List<SearchMusicHistoryBean> hotKeywords;
    private List<SearchMusicHistoryBean> searchKeywords;

    /**
     * Both lists start empty, so the getters return non-null lists until cancel() nulls
     * hotKeywords; searchKeywords is never reassigned.
     */
    public MusicKeywordPresenter(Context context, IMusicKeywordV view, String pachName) {
        super(context);
        this.context = context;
        this.view = view;
        hotKeywords = new ArrayList<>();
        searchKeywords = new ArrayList<>();
        history = new SearchMusicHistoryDao(context);
    }

    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            hotKeywords = null;
            if (listTask != null) {
                listTask.cancel(true);
                listTask = null;
            }
            if (hotTask != null) {
                hotTask.cancel(true);
                hotTask = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public List<SearchMusicHistoryBean> getSearchHistory() {
        return searchKeywords;
    }

    @Override
    public List<SearchMusicHistoryBean> getHotKeywords() {
        return hotKeywords;
    }

    @Override
    public void loadHistoryAndHotKeywords(int position) {
        // Each task gets its own new cached thread pool, so history and hot keywords load at the
        // same time instead of queuing on AsyncTask's default serial executor; a second call
        // replaces the stored task references without cancelling the earlier tasks.
        listTask = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
        hotTask = new HotSearchKeywordPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void reloadHistory() {
        listTask = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void saveKeyword(String keyword) {
        try {
            // addHistory's return value decides the reload: a non-null item starts a fresh history
            // task so the view picks up the new keyword, while null leaves the list as it is.
            SearchMusicHistoryBean  item= history.addHistory(keyword);
            if (item != null) {
                listTask = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void removeHistoryAt(int i) {
        try {
            // The store entry is deleted using the bean still at index i, then the same index is
            // removed from the in-memory list; an index outside the list throws before either
            // step, and the catch reports it with nothing changed.
            history.delete(searchKeywords.get(i));
            searchKeywords.remove(i);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 历史关键字
     */
    private class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<SearchMusicHistoryBean>> {

        @Override
        protected List<SearchMusicHistoryBean> doInBackground(Void... voids) {
            return fetchHistory(voids);
        }

        @Override
        protected void onPostExecute(List<SearchMusicHistoryBean> beans) {
            showHistory(beans);
        }

        protected List<SearchMusicHistoryBean> fetchHistory(Void... voids) {
            List<SearchMusicHistoryBean> beans = null;
            try {
                beans = history.getHistory();
                //搜索历史只取前5条
                List<SearchMusicHistoryBean> items = new ArrayList<>();
                // Keeps the first five entries in store order: eight saved keywords yield indices
                // 0 to 4, while five or fewer, or a null list, are passed on as they are.
                if (beans != null && beans.size() > 5) {
                    items.add(beans.get(0));
                    items.add(beans.get(1));
                    items.add(beans.get(2));
                    items.add(beans.get(3));
                    items.add(beans.get(4));

                } else {
                    items = beans;
                }

                return items;
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            // Reached only when reading the store throws; showHistory then leaves searchKeywords
            // unchanged.
            return null;
        }

        protected void showHistory(List<SearchMusicHistoryBean> result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // Only a non-empty result replaces the held history, so an empty or null load
                    // keeps showing the previous entries.
                    if (result != null && result.size() != 0) {
                        searchKeywords.clear();
                        searchKeywords.addAll(result);
                    }

                    if (searchKeywords != null && searchKeywords.size() > 0) {
                        view.showHistory(searchKeywords, false);
                    } else {
                        // With no history to show, the view gets showHistoryEmpty when offline and
                        // hideKeywordLoading when a network is available.
                        if (!Common.isNetworkAvailable(MainApplication.instance)) {
                            view.showHistoryEmpty();
                        } else {
                            view.hideKeywordLoading();
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * 热门关键字
     */
    class HotSearchKeywordPost extends AsyncTask<Void, Void, List<SearchMusicHistoryBean>> {

        @Override
        protected List<SearchMusicHistoryBean> doInBackground(Void... voids) {
            return fetchHotKeywords(voids);
        }

        @Override
        protected void onPostExecute(List<SearchMusicHistoryBean> keywordHistories) {
            showHotKeywords(keywordHistories);
        }

        protected List<SearchMusicHistoryBean> fetchHotKeywords(Void... voids) {
            List<SearchMusicHistoryBean> beans = null;
            try {
                DataHandle<List<SearchMusicHistoryBean>> dataHandle
                        = new DataHandle<>(new ArrayList<SearchMusicHistoryBean>());
                Type t = new TypeToken<List<SearchMusicHistoryBean>>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.soundSearchHot(), t);
                dataHandle.getAppcall();
                // Any exception during the request leaves beans null, and that null is what the UI
                // thread receives.
                beans = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return beans;
        }

        protected void showHotKeywords(List<SearchMusicHistoryBean> result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // When result is non-empty, the clear below discards what this line added, so
                    // the list ends up holding exactly result; a null result makes this line
                    // throw, the catch reports it, and the view is not updated.
                    hotKeywords.addAll(result);
                    if (result != null && result.size() != 0) {
                        hotKeywords.clear();
                        hotKeywords.addAll(result);
                    }

                    if (hotKeywords != null && hotKeywords.size() > 0) {
                        view.showHotKeywords(hotKeywords, false);
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
