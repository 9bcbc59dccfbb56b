/*
 * Shows a paged news list for one news type. It inflates a recycler layout, binds its views and
 * picks one of two adapters by view type; both adapters are given the same newsList. On creation
 * it reads cached items for the type from a shared NewsBeanDao in the background, shows them, and
 * then requests the current page (1 at start) from the network through News.ListByType.
 * Pull-to-refresh goes back to page 1, and load-more moves to the next page while hasMore is set.
 * Each ListByType result replaces the list (page 1) or extends it, and a non-empty page 1 is also
 * rewritten into the database cache. release unbinds the views and cancels pending tasks.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.News;
import britenex.buddha.db.NewsBeanDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class NewsPager implements SuperRecyclerView.LoadingListener {
    /**
     * Inflated layout that holds both bound views; the host gets it through getRootView.
     */
    View rootView;
    /**
     * One-based page number sent with each request: onRefresh resets it, onLoadMore increments it
     * and showResult may step it back.
     */
    public int page =1;
    /**
     * A response with exactly this many items is taken to mean another page may follow.
     */
    public static final int PAGE_SIZE=20;
    @Bind(R.id.empty_layout)
    EmptyTipView  mEmptyView;
    @Bind(R.id.recycler)
    SuperRecyclerView recyclerView;
    private Context context;
    private  RecyclerViewManage recyclerViewManage;
    private  NewsPageAdapter adapter;
    private  NewsPageAdapterWife adapterWife;
    private   int typeId;
    private  int viewType;
    private AsyncTask<Void, Void, List<NewsBean>> dbTask;
    /**
     * Static, so every NewsPager shares one DAO, created by the first pager with that pager's
     * context.
     */
    public static  NewsBeanDao newsDao;
    /**
     * This one list reference is handed to both adapters, so switching adapters shows the same
     * items without copying.
     */
    private List<NewsBean>  newsList=new ArrayList<>();
    private AsyncTask<Void, Void, List<NewsBean>> listTask;
    /**
     * Written by fetchList on a background thread and read by onLoadMore to decide whether to
     * request another page.
     */
    public boolean hasMore;
    /**
     * Set by onRefresh and cleared by fetchList after its delay, so only the first fetch after a
     * refresh waits.
     */
    public boolean refreshing;

    /**
     * Views must be bound before setupRecyclerView, which uses both of them, and the DAO must
     * exist before the database task reads it.
     */
    public NewsPager(Context context, int typeId, int viewType) {
        this.rootView =  View.inflate(context, R.layout.layout_recycler_view, null);
        ButterKnife.bind(this, rootView);
        this.context = context;
        this.typeId = typeId;
        this.viewType = viewType;
        setupRecyclerView(); 
        if (newsDao == null) {
            newsDao = new NewsBeanDao(context);
        }
        // Each task here and below runs on a newly created cached thread pool.
        dbTask = new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void setupRecyclerView() {
        adapter = new NewsPageAdapter(context, newsList);
        adapterWife = new NewsPageAdapterWife(context,newsList);
        recyclerViewManage = new RecyclerViewManage(context);
        // view type 20 uses the plain list adapter, any other the picture adapter
        if(viewType ==20 )
            recyclerViewManage.setupRefreshAndLoadMore(recyclerView, adapter,  recyclerViewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        else {
            recyclerViewManage.setupRefreshAndLoadMore(recyclerView, adapterWife, recyclerViewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        }
        recyclerView.setLoadingListener(this);
        // The empty view's retry shows the refresh indicator and posts an event with code 190.
        mEmptyView.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setRefreshing(true);
                EventBus.getDefault().post(new EventBusMessage(190));
            }
        });
    }

    public View getRootView() {
        return rootView;
    }
    /**
     * Reattaches the adapter that matches the new view type, with a fresh layout manager. An
     * IllegalStateException from that setup is printed and swallowed, so the notify below still
     * runs.
     */
    public void setViewType(int viewType){
        this.viewType=viewType;
        if(viewType ==20 ) {
            try{
                recyclerViewManage.setupRefreshAndLoadMore(recyclerView, adapter, recyclerViewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
            }catch (IllegalStateException e){
                e.printStackTrace();
            }

        }
        else {
            try{
                recyclerViewManage.setupRefreshAndLoadMore(recyclerView, adapterWife, recyclerViewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
            }catch (IllegalStateException e){
                e.printStackTrace();
            }

        }
            if(viewType ==20 ){
                adapter.notifyDataSetChanged();
            }else {
                adapterWife.notifyDataSetChanged();
            }
    }
    @Override
    public void onRefresh() {
        // The page is reset before the task starts, so fetchList requests page 1 and showResult
        // clears the list before adding.
        page=1;
        refreshing=true;
        listTask = new ListByType().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore() {
        // Once the last response was short, load-more is ended at once without a request.
        if(!hasMore){
            recyclerView.completeLoadMore();
        }else {
            page++;
            listTask = new ListByType().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }
    /**
     * Unbinding nulls recyclerView and mEmptyView, so showResult's null check drops results that
     * arrive later. cancel(true) may interrupt a running task.
     */
    public void release() {
        ButterKnife.unbind(this);
        if (this.dbTask != null){
            this.dbTask.cancel(true);
            this.dbTask = null;
        }
        if (this.listTask != null){
            this.listTask.cancel(true);
            this.listTask = null;
        }
        EventBus.getDefault().post(new EventBusMessage(191));
    }
    private class GetDataFromDb extends AsyncTask<Void, Void, List<NewsBean>> {
        @Override
        protected List<NewsBean> doInBackground(Void... params) {
            return loadFromDb(params);
        }

        @Override
        protected void onPostExecute(List<NewsBean> list) {
            deliverDbResult(list);
        }
        protected List<NewsBean> loadFromDb(Void... p) {
            // Runs on the background thread; the result is delivered to deliverDbResult on the UI
            // thread.
            return newsDao.getNewsByType(typeId);
        }

        protected void deliverDbResult(List<NewsBean> list) {
            super.onPostExecute(list);
            try {
                // An empty or null cache leaves the list and adapters as they are, but the network
                // request below still starts.
                if (list != null && list.size() > 0) {
                    newsList.clear();
                    newsList.addAll(list);
                    if(viewType ==20 )
                        adapter.notifyDataSetChanged();
                    else
                        adapterWife.notifyDataSetChanged();
                }
                // The network fetch is chained here, so it starts only after cached items are on
                // screen.
                listTask = new ListByType().executeOnExecutor(Executors.newCachedThreadPool());
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
    class ListByType extends AsyncTask<Void, Void, List<NewsBean>> {
        @Override
        protected List<NewsBean> doInBackground(Void... p) {
            return fetchList(p);
        }

        @Override
        protected void onPostExecute(List<NewsBean> lists) {
            showResult(lists);
        }

        /**
         * Runs in the background. Returns the parsed page, or null when the call is invalid or
         * throws; the exception is reported through ExCatch.
         */
        protected List<NewsBean> fetchList(Void... p) {
            try {
                long startTime = SystemClock.currentThreadTimeMillis();        // 开始时间
                AppCall call = News.ListByType(typeId, page, PAGE_SIZE);
                // a refresh keeps the indicator visible for at least one second
                if(refreshing){
                    long currentTime=SystemClock.currentThreadTimeMillis();
                    long elapsedTime=currentTime-startTime;
                    if(elapsedTime<1000)
                        SystemClock.sleep(1000-elapsedTime);
                    refreshing=false;
                }
                if (Common.isValidResult(call)) {
                    Type typeList = new TypeToken<List<NewsBean>>() {}.getType();
                    Gson gson=new Gson();
                    // Serializes call.Result back to JSON and parses it as List<NewsBean>, mapping
                    // whatever shape Result has onto NewsBean fields.
                    List<NewsBean> newsFromNet = gson.fromJson(gson.toJson(call.Result), typeList);
                    // Only a non-empty first page replaces the cached rows. Rows are deleted
                    // before saving, so the cache holds just the latest first page for this type.
                    if(page==1&&newsFromNet!=null&&newsFromNet.size()>0){
                        newsDao.deleteByType(typeId);
                        newsDao.saveNews(typeId,newsFromNet);
                    }
                    // For example, 20 items gives true, 13 gives false, and a null list gives
                    // false.
                    hasMore=(newsFromNet!=null&&newsFromNet.size()==PAGE_SIZE)?true:false;
                    return newsFromNet;
                }else{
                    // A null call keeps load-more enabled; a non-null but invalid result leaves
                    // hasMore as it was.
                    if(call==null){
                        hasMore=true;
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

        /**
         * Runs on the UI thread. A page-1 result replaces the list and later pages append to it;
         * both adapters see the change through the shared list.
         */
        protected void showResult(List<NewsBean> list) {
            super.onPostExecute(list);
            if (recyclerView != null) {
                try {
                    if (list != null && list.size() > 0) {
                        if (page == 1) {
                            newsList.clear();
                        }
                        mEmptyView.setVisibility(View.GONE);
                        newsList.addAll(list);
                        if(viewType ==20 )
                            adapter.notifyDataSetChanged();
                        else
                            adapterWife.notifyDataSetChanged();
                    } else {
                        // A later page that failed while more are expected is requested again on
                        // the next load-more.
                        if (page > 1 && hasMore) {
                            page--;
                        }
                        // The bad-network tip shows only when the first page fails and nothing is
                        // listed, for example when the cache was also empty. Otherwise the empty
                        // view is hidden.
                        if (page == 1&&newsList!=null&&newsList.size()<=0) {
                            mEmptyView.showBadNetwork();
                        }else{
                            mEmptyView.setVisibility(View.GONE);
                        }
                    }
                    // The refresh indicator is completed on success and failure alike, and code
                    // 191 is posted, as release also does.
                    recyclerView.completeRefresh();
                    EventBus.getDefault().post(new EventBusMessage(191));
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        }
    }
}
