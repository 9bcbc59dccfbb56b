/*
 * Loads one channel's news list for a view, first showing rows cached in the local database and
 * then fetching pages from the server by chanId, page and pageSize. loadCachedNews runs
 * GetDataFromDb, whose result handler fills newsList and then starts loadNews. ZHChanAsyncTask
 * makes the request off the main thread and merges the result into newsList on it. Both tasks
 * write the one newsList that getNews hands out, and page is shared state that loadMoreNews
 * advances and an empty result rolls back.
 */
package britenex.buddha.news.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.ZHCNewsBeanDao;
import britenex.buddha.entity.ZHCNewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.news.interf.IZHChanP;
import britenex.buddha.news.interf.IZHChanV;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class ZHChanPresenter extends BasePresenter implements IZHChanP {
    private IZHChanV view;
    private List<ZHCNewsBean> newsList = new ArrayList<>();
    /**
     * One-based page number sent with each request; only page 1 replaces the shown list and the
     * database cache.
     */
    private int page = 1;
    private int pageSize = 15;
    private int chanId = 0;
    private AsyncTask<String, Void, List<ZHCNewsBean>> listTask;
    private AsyncTask<Void, Void, List<ZHCNewsBean>> dbTask;

    public ZHCNewsBeanDao newsDao;

    public ZHChanPresenter(Context context, IZHChanV view, int chanId) {
        super(context);
        this.view = view;
        this.chanId = chanId;
        newsDao = new ZHCNewsBeanDao(context);
    }

    @Override
    public List<ZHCNewsBean> getNews() {
        return newsList;
    }

    @Override
    public void loadNews() {
        // Each call builds a new cached thread pool, so overlapping loads are not queued behind
        // one another; page is used as it stands, not reset.
        listTask = new ZHChanAsyncTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMoreNews() {
        // Advanced before the request so requestNews reads the new value; onNewsLoaded steps it
        // back if that page comes back empty.
        page++;
        listTask = new ZHChanAsyncTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadCachedNews() {
        dbTask = new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        super.cancel();

    }


    /**
     * 如果本地有数据库就取出，显示缓存，然后在网络请求数据回来后在更新缓存，没有数据库就直接网络加载
     */
    private class GetDataFromDb extends AsyncTask<Void, Void, List<ZHCNewsBean>> {
        @Override
        protected List<ZHCNewsBean> doInBackground(Void... voids) {
            return queryDb(voids);
        }

        protected List<ZHCNewsBean> queryDb(Void... voids) {
            return newsDao.getByType(chanId);
        }

        protected void onDbLoaded(List<ZHCNewsBean> newsBeans) {
            super.onPostExecute(newsBeans);
            try {
                List<ZHCNewsBean> list = newsBeans;
                // With a null or empty cache nothing is shown and control goes straight to the
                // network load below.
                if (list != null && list.size() > 0) {
                    newsList.clear();
                    newsList.addAll(list);
                    // When the cache has rows but there is no view, this returns before loadNews,
                    // so no network load starts.
                    if (view == null) return;
                    if (newsList != null && newsList.size() > 0) {
                        view.showNews(newsList, false);//加载缓存
                    }
                }
                loadNews();//加载网络
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

        @Override
        protected void onPostExecute(List<ZHCNewsBean> newsBeans) {
            onDbLoaded(newsBeans);
        }
    }

    /**
     * 加载新闻的异步任务
     */
    class ZHChanAsyncTask extends AsyncTask<String, Void, List<ZHCNewsBean>> {

        private ZHChanAsyncTask() {
        }

        //加载多条新闻列表
        @Override
        protected List<ZHCNewsBean> doInBackground(String... params) {
            return requestNews(params);
        }

        protected List<ZHCNewsBean> requestNews(String[] data) {
            String appcall;
            List<ZHCNewsBean> requestedList = null;
            try {

                DataHandle<List<ZHCNewsBean>> response = new DataHandle<List<ZHCNewsBean>>(new ArrayList<ZHCNewsBean>()).
                        appCallPost(AppCallPost.getZHChanList(chanId, page, pageSize), new TypeToken<List<ZHCNewsBean>>() {
                        }.getType());

                appcall = response.getAppcall();
                LogUtil.getInstance().error(TAG, "appcall: " + appcall);
                requestedList = response.getResult();
                // Only a non-empty first page rewrites the cache, so an empty or failed refresh
                // keeps the old rows; deleting first stops rows for this chanId from piling up.
                if (requestedList != null && requestedList.size() > 0 && page == 1) {
                    // 第一次获取成功，先删除该Type类型对应的缓存，在缓存
                    newsDao.deleteByType(chanId);
                    // 及时保存数据
                    newsDao.saveWithType(chanId, requestedList);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                // Any failure is reported and then handled by onNewsLoaded the same way as an
                // empty page.
                requestedList = null;
            }
            return requestedList;
        }

        protected void onNewsLoaded(List<ZHCNewsBean> newsBeans) {
            super.onPostExecute(newsBeans);
            try {
                List<ZHCNewsBean> list = newsBeans;
                // Example: with page at 3, loadMoreNews makes it 4; if page 4 returns nothing,
                // page goes back to 3, so the next loadMoreNews asks for 4 again.
                if ((list == null || list.size() == 0) && page > 1) {
                    page--;
                }
                if (view != null) {
                    boolean isRefresh = false;
                    // An empty result passes isRefresh true while newsList keeps its earlier rows.
                    if (list == null || list.size() == 0) {
                        //没更多了
                        isRefresh = true;
                    } else {
                        if (page == 1) {
                            //刷新清空当前列表
                            newsList.clear();
                        }
                        newsList.addAll(list);
                    }

                    // The empty state is shown only when newsList holds nothing at all; the
                    // network check then picks the error or the empty message.
                    if (newsList != null && newsList.size() > 0) {
                        view.showNews(newsList, isRefresh);//加载具体信息
                    } else {
                        if (!Common.isNetworkAvailable(MainApplication.instance)) {
                            view.showNetworkError();//网络异常
                        } else {
                            view.showEmpty();//当前列表暂无数据
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

        @Override
        protected void onPostExecute(List<ZHCNewsBean> newsBeans) {
            onNewsLoaded(newsBeans);
        }
    }
}
