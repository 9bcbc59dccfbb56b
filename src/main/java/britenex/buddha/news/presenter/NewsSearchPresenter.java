/*
 * Runs a paged news search for a keyword and accumulates the pages into one results list shown by
 * the view. search resets to page 1, cancels any running request and starts a new one; loadMore
 * advances the page and requests it for the keyword stored by search. Each SearchBookRequest
 * fetches its page in the background and, on the UI thread, clears the list for page 1, appends
 * the rows and reports whether the end was reached.
 */
package britenex.buddha.news.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.news.interf.INewsSearchListP;
import britenex.buddha.news.interf.INewsSearchListV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class NewsSearchPresenter extends BasePresenter implements INewsSearchListP {
    private INewsSearchListV view;
    private int page = 1,pageSize = 15;
    private String keyword = "";
    private List<NewsBean> results;

    public NewsSearchPresenter(Context context, INewsSearchListV v){
        super(context);
        results = new ArrayList<>();
        view = v;
    }

    /**
     * Nulling view makes any result still in flight return early in onSearchResult.
     */
    @Override
    public void cancel(){
        try{
            mContext = null;
            view = null;
            if(searchTask!=null){searchTask.cancel(true); searchTask = null;}
        }
        catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * pageSize is read when a request runs, not when its task is built, so a change affects any
     * request that has not yet read it.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private AsyncTask<String,Void,List<NewsBean>> searchTask;

    @Override
    public List<NewsBean> getResults() {
        return this.results;
    }

    @Override
    public void search(String keyword) {
        page = 1;
        this.keyword = keyword;
        if(searchTask!=null) searchTask.cancel(true);
        searchTask = new NewsSearchPresenter.SearchBookRequest().executeOnExecutor(Executors.newCachedThreadPool(),this.keyword);
    }

    /**
     * page is incremented before the task is built, so the new task records the next page; no
     * earlier task is cancelled here.
     */
    @Override
    public void loadMore(String keyword) {
        page++;
        searchTask = new NewsSearchPresenter.SearchBookRequest().executeOnExecutor(Executors.newCachedThreadPool(),this.keyword);
    }

    class SearchBookRequest extends AsyncTask<String,Void,List<NewsBean>>{
        /**
         * Example: search sets page to 1 and the task records 1; a later loadMore sets 2 first, so
         * its task records 2 and its rows are appended instead of clearing the list.
         */
        private final int requestPage = page;

        private SearchBookRequest() {}

        @Override
        protected List<NewsBean> doInBackground(String... params) {
            return requestSearch(params);
        }

        @Override
        protected void onPostExecute(List<NewsBean> result) {
            onSearchResult(result);
        }

        protected List<NewsBean> requestSearch(String... params) {
            List<NewsBean> result = null;
            try {
                DataHandle<List<NewsBean>> handle = new DataHandle<>(new ArrayList<NewsBean>());
                // The page number is taken when the task is created.
                handle = handle.appCallPost(AppCallPost.searchNews( params[0], requestPage,pageSize),new TypeToken<List<NewsBean>>(){}.getType());
                result = handle.getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return result;
        }

        /**
         * A page with no rows sets isEnd but keeps the rows already held, so 15 rows from page 1
         * and an empty page 2 show 15 rows with isEnd true. With no rows at all, the network check
         * picks the empty or network-error state.
         */
        protected void onSearchResult(List<NewsBean> result) {
            super.onPostExecute(result);
            try {
                if(view==null) return;
                if(requestPage==1) results.clear();
                boolean isEnd = false;
                if (result != null && result.size() != 0) {
                    results.addAll(result);
                } else isEnd = true;
                if(results!=null && results.size()>0) {
                    view.showResults(results,isEnd);
                }
                else {
                    boolean network = Common.isNetworkAvailable(MainApplication.instance);
                    if(network) view.showEmpty();
                    else view.showNetworkError();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
