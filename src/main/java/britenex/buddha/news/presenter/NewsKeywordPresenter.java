/*
 * Loads and manages keyword suggestions for news search from two sources: recent searches stored
 * in the local database and hot keywords fetched over the network. Each source has its own
 * AsyncTask that refills a presenter-owned list in place on the UI thread and then tells the view
 * to show it or an empty state. saveKeyword adds to the database and reloads history;
 * deleteKeyword removes the entry from the database and the in-memory list without reloading or
 * notifying the view. cancel drops the view and context and cancels both tasks, after which
 * results are ignored.
 */
package britenex.buddha.news.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.SearchHistoryNewsDao;
import britenex.buddha.entity.SearchHistoryNewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.news.interf.INewsKeywordP;
import britenex.buddha.news.interf.INewsKeywordV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class NewsKeywordPresenter extends BasePresenter implements INewsKeywordP {
    private INewsKeywordV view;
    private Context context;
    private int index = 0;

    public NewsKeywordPresenter(Context context, INewsKeywordV v){
        super(context);
        this.context = context;
        view = v;
        hotKeywords = new ArrayList<>();
        historyKeywords = new ArrayList<>();
        historyDao = new SearchHistoryNewsDao(this.context);
    }

    /**
     * Clearing view matters for ordering: both result handlers return at their view check before
     * touching hotKeywords, which is null from here on.
     */
    @Override
    public void cancel(){
        try{
            this.context = null;
            this.view = null;
            this.hotKeywords = null;
            if(this.historyTask!=null){ this.historyTask.cancel(true); this.historyTask = null; }
            if(this.hotTask!=null){ this.hotTask.cancel(true); this.hotTask = null; }
        }
        catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    private AsyncTask historyTask,hotTask;
    private List<SearchHistoryNewsBean> historyKeywords,hotKeywords;
    private SearchHistoryNewsDao historyDao;

    @Override
    public List<SearchHistoryNewsBean> getHistoryKeywords() {
        return this.historyKeywords;
    }

    @Override
    public List<SearchHistoryNewsBean> getHotKeywords() {
        return this.hotKeywords;
    }

    /**
     * Starts the history and hot-keyword tasks together, each on its own new thread pool, so
     * either may finish first and the view must accept them in any order.
     */
    @Override
    public void loadKeywords(int tabIndex) {
        historyTask = new NewsKeywordPresenter.GetKeywordFromDB().executeOnExecutor(Executors.newCachedThreadPool());
        hotTask = new HotSearchKeywordPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void reloadHistoryKeywords() {
        historyTask = new NewsKeywordPresenter.GetKeywordFromDB().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * addHistory runs on the calling thread; on a null return the history list is not reloaded.
     */
    @Override
    public void saveKeyword(String keyword) {
        try{
            SearchHistoryNewsBean kw = this.historyDao.addHistory(keyword);
            if(kw!=null){
                historyTask = new NewsKeywordPresenter.GetKeywordFromDB().executeOnExecutor(Executors.newCachedThreadPool());
            }
        }
        catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    /**
     * The bean is read before removal so the DAO gets the same entry; an index outside the list
     * throws, which is caught and reported with nothing changed. The view is not told, so the
     * caller refreshes it.
     */
    @Override
    public void deleteKeyword(int index) {
        try{
            SearchHistoryNewsBean kw = this.historyKeywords.get(index);
            this.historyDao.delete(kw);
            this.historyKeywords.remove(index);
        }
        catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    // 获取子搜索历史
    private class GetKeywordFromDB extends AsyncTask<Void,Void,List<SearchHistoryNewsBean>>{
        @Override
        protected List<SearchHistoryNewsBean> doInBackground(Void... params) {
            return queryHistory(params);
        }

        @Override
        protected void onPostExecute(List<SearchHistoryNewsBean> result) {
            onHistoryResult(result);
        }

        /**
         * Caps history at five entries: with 8 stored, entries 0 to 4 are copied into a new list;
         * with 5 or fewer the DAO's own list, possibly null or empty, is returned as is. Entries
         * keep the order getHistory returns.
         */
        protected List<SearchHistoryNewsBean> queryHistory(Void... params) {
            List<SearchHistoryNewsBean> result = null;
            try{
                List<SearchHistoryNewsBean> _list = historyDao.getHistory();
                List<SearchHistoryNewsBean> list = new ArrayList<>();
                if(_list!=null && _list.size()>5) {
                    list.add(_list.get(0));
                    list.add(_list.get(1));
                    list.add(_list.get(2));
                    list.add(_list.get(3));
                    list.add(_list.get(4));
                } else list = _list;
                result = list;
            }
            catch (Exception e){
                ExCatch.reportException(e);
            }
            return result;
        }

        /**
         * A non-empty result replaces the contents of historyKeywords in place, so a list
         * previously returned by getHistoryKeywords sees the change; a null or empty result leaves
         * the old contents, so the view shows those if any remain and the empty state otherwise.
         */
        protected void onHistoryResult(List<SearchHistoryNewsBean> result) {
            super.onPostExecute(result);
            try {
                if(view==null) return;
                if (result != null && result.size() != 0) {
                    historyKeywords.clear();
                    historyKeywords.addAll(result);
                }
                if(historyKeywords!=null && historyKeywords.size()>0) {
                    view.showHistoryKeywords(historyKeywords,false);
                }
                else view.showHistoryEmpty();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    // 搜索热搜
    class HotSearchKeywordPost extends AsyncTask<Void,Void,List<SearchHistoryNewsBean>> {
        private HotSearchKeywordPost() {}

        @Override
        protected List<SearchHistoryNewsBean> doInBackground(Void... params) {
            return requestHotKeywords(params);
        }

        @Override
        protected void onPostExecute(List<SearchHistoryNewsBean> result) {
            onHotKeywordsResult(result);
        }

        /**
         * The handle starts with an empty list; null is returned if the call throws, and both
         * cases fall through to the empty or network check.
         */
        protected List<SearchHistoryNewsBean> requestHotKeywords(Void... params) {
            List<SearchHistoryNewsBean> result = null;
            try {
                DataHandle<List<SearchHistoryNewsBean>> handle = new DataHandle<>(new ArrayList<SearchHistoryNewsBean>());
                handle = handle.appCallPost(AppCallPost.getNewsSearchHot(),new TypeToken<List<SearchHistoryNewsBean>>(){}.getType());
                handle.getAppcall();
                result = handle.getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return result;
        }

        /**
         * An empty answer keeps earlier hot keywords on screen; with none held, the network state
         * decides between a network-error and an empty view.
         */
        protected void onHotKeywordsResult(List<SearchHistoryNewsBean> result) {
            super.onPostExecute(result);
            try {
                if(view==null) return;
                if (result != null && result.size() != 0) {
                    hotKeywords.clear();
                    hotKeywords.addAll(result);
                }
                if(hotKeywords!=null && hotKeywords.size()>0) {
                    view.showHotKeywords(hotKeywords,false);
                }
                else{
                    if(!Common.isNetworkAvailable(context))
                    {
                        view.showNetworkError();
                    }
                    else view.showHotEmpty();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
