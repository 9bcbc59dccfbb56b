/*
 * Shows a paged news list for one type id, using a database copy of the first page so rows can
 * appear before the network answers. loadCachedNews reads the cached rows for the type, shows them
 * if any, then calls loadNews; loadNews and loadMoreNews fetch the page held in page. A fetched
 * first page replaces both the cached rows for the type and the in-memory list, while later pages
 * are appended. The news list is owned here and changed in place on the UI thread.
 */
package britenex.buddha.news.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.NewsBeanDao;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.news.interf.INewsTypeP;
import britenex.buddha.news.interf.INewsTypeV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class NewsTypePresenter extends BasePresenter implements INewsTypeP {
    private INewsTypeV view;
    private int page = 1,pageSize = 15;
    public NewsBeanDao newsDao;
    private List<NewsBean> news;
    private int typeId = 0;

    public NewsTypePresenter(Context context, INewsTypeV v,int type){
        super(context);
        news = new ArrayList<>();
        view = v;
        this.typeId = type;
        newsDao = new NewsBeanDao(context);
    }

    private AsyncTask<String,Void,List<NewsBean>> newsTask;
    private AsyncTask<Void,Void,List<NewsBean>> dbTask;

    @Override
    public List<NewsBean> getNews() {
        return this.news;
    }

    @Override
    public void loadNews() {
        newsTask = new ZHChanAsyncTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * page is raised before the task runs, and the task reads page both in the background and when
     * the result arrives.
     */
    @Override
    public void loadMoreNews() {
        page++;newsTask = new ZHChanAsyncTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadCachedNews() {
        dbTask = new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Cancelled AsyncTasks do not run onPostExecute, so neither result handler touches the view or
     * list afterwards.
     */
    @Override
    public void cancel(){
        super.cancel();
        if(newsTask!=null){
            newsTask.cancel(true);newsTask = null;
        }
        if(dbTask!=null){
            dbTask.cancel(true);dbTask = null;
        }
    }

    private class GetDataFromDb extends AsyncTask<Void,Void,List<NewsBean>>{
        @Override
        protected List<NewsBean> doInBackground(Void... params) {
            return queryCachedNews(params);
        }

        @Override
        protected void onPostExecute(List<NewsBean> result) {
            onCachedNewsResult(result);
        }

        protected List<NewsBean> queryCachedNews(Void... params) {
            return newsDao.getNewsByType(typeId);
        }

        /**
         * Cached rows are shown with isEnd false; loadNews then runs either way, except when
         * cached rows existed and the view was already gone, where the early return skips it. An
         * empty cache goes straight to the network fetch.
         */
        protected void onCachedNewsResult(List<NewsBean> result) {
            super.onPostExecute(result);
            try {
                if(result!=null && result.size()>0){
                    news.clear();
                    news.addAll(result);
                    if(view==null) return;
                    if(news!=null && news.size()>0) {
                        view.showNews(news,false);
                    }
                }

                loadNews();

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    // 按类型加载资讯
    class ZHChanAsyncTask extends AsyncTask<String,Void,List<NewsBean>>{
        private ZHChanAsyncTask() {}

        @Override
        protected List<NewsBean> doInBackground(String... params) {
            return requestNews(params);
        }
        @Override
        protected void onPostExecute(List<NewsBean> result) {
            onNewsResult(result);
        }
        /**
         * Only a non-empty page 1 rewrites the cache: the type's old rows are deleted and the new
         * rows saved, both on the background thread. An empty or failed first page leaves the old
         * cache in place.
         */
        protected List<NewsBean> requestNews(String... params) {
            List<NewsBean> result = null;
            try {
                DataHandle<List<NewsBean>> handle = new DataHandle<>(new ArrayList<NewsBean>());
                handle = handle.appCallPost(AppCallPost.ListByType(typeId, page,pageSize),new TypeToken<List<NewsBean>>(){}.getType());
                handle.getAppcall();
                result = handle.getResult();

                if(result!=null && result.size()>0 && (page == 1)){
                    newsDao.deleteByType(typeId);
                    newsDao.saveNews(typeId,result);
                }

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return result;
        }
        /**
         * For page 1 the list is cleared just before appending, so a page-1 answer replaces the
         * cached rows shown earlier; an empty page keeps the current list and sets isEnd, and with
         * nothing held the network check chooses the empty or network-error state.
         */
        protected void onNewsResult(List<NewsBean> result) {
            super.onPostExecute(result);
            try {
                if(view==null) return;
                boolean isEnd = false;
                if (result != null && result.size() != 0) {
                    if(page == 1) news.clear();
                    news.addAll(result);
                } else isEnd = true;
                if(news!=null && news.size()>0) {
                    view.showNews(news,isEnd);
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
