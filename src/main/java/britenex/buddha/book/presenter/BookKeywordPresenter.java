/*
 * Backs the scripture search screen with two keyword lists: recent searches read from the local
 * SearchBookHistoryDao and hot keywords fetched over the network. refresh starts both loads, while
 * loadMore and a successful insertHistory reload only the history. Each AsyncTask builds its list
 * off the main thread, then in onPostExecute copies a non-empty result into mHistoryList or mList
 * and tells IBookKeywordV what to show. The view reads those same list objects back through
 * getHistoryList and getHotList. cancel nulls the view, so a task that finishes afterwards changes
 * nothing.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookKeywordP;
import britenex.buddha.book.interf.IBookKeywordV;
import britenex.buddha.db.SearchBookHistoryDao;
import britenex.buddha.entity.SearchBookHistoryBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 经书搜索
 * IBookKeywordP 相关接口
 */

public class BookKeywordPresenter extends BasePresenter implements IBookKeywordP {
    private AsyncTask mHotSearchAsyncTask;
    /**
     * Holds the latest GetKeywordFromDB task, started by refresh, loadMore or insertHistory; each
     * launch overwrites the previous handle.
     */
    private AsyncTask mListAllByTypeNewPost;
    private int mUserCode = 0;
    private Context mContext;
    private IBookKeywordV mIBookKeywordV;
    /**
     * mList holds hot keywords and mHistoryList recent searches; both are refilled in place with
     * clear and addAll, so a list the view got from a getter sees later updates.
     */
    private List<SearchBookHistoryBean> mList;
    private List<SearchBookHistoryBean> mHistoryList;
    private SearchBookHistoryDao mHistoryDao;

    public BookKeywordPresenter(Context context, IBookKeywordV iBookKeywordV) {
        super(context);
        this.mContext = context;
        this.mIBookKeywordV = iBookKeywordV;
        this.mList = new ArrayList<>();
        this.mHistoryList = new ArrayList<>();
        mHistoryDao=new SearchBookHistoryDao(mContext);
    }

    /**
     * The view is nulled before mList, so the view check in each onPostExecute keeps a late result
     * away from the nulled list; a task cancelled with cancel(true) gets onCancelled instead of
     * onPostExecute.
     */
    @Override
    public void cancel() {
        try {
            mContext = null;
            mIBookKeywordV = null;
            mList = null;
            if (mListAllByTypeNewPost != null) {
                mListAllByTypeNewPost.cancel(true);
                mListAllByTypeNewPost = null;
            }

            if (mHotSearchAsyncTask != null) {
                mHotSearchAsyncTask.cancel(true);
                mHotSearchAsyncTask = null;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public List<SearchBookHistoryBean> getHistoryList() {
        return mHistoryList;
    }

    @Override
    public List<SearchBookHistoryBean> getHotList() {
        return mList;
    }

    /**
     * 刷新数据
     */
    @Override
    public void refresh(int userCode) {
        // Each task gets its own newly created cached pool, so the history and hot-keyword loads
        // run at the same time rather than on AsyncTask's serial default executor.
        mListAllByTypeNewPost = new GetKeywordFromDB().executeOnExecutor(Executors.newCachedThreadPool());
        mHotSearchAsyncTask = new HotSearchKeywordPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 加载更多数据
     */
    @Override
    public void loadMore() {
        mListAllByTypeNewPost = new GetKeywordFromDB().executeOnExecutor(Executors.newCachedThreadPool());
    }


    @Override
    public void insertHistory(String key){
        try {
            // The history is reloaded from the database only when addHistory returns a bean; a
            // null result leaves the shown history as it is.
            SearchBookHistoryBean searchBookHistoryBean=mHistoryDao.addHistory(key);
            if (searchBookHistoryBean!=null){
                mListAllByTypeNewPost = new GetKeywordFromDB().executeOnExecutor(Executors.newCachedThreadPool());
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void deleteHistory(int postion) {
        try {
            // The bean is taken from the shown list so the DAO deletes the record at that
            // position; an out-of-range position throws here, before any delete, and is only
            // reported.
            SearchBookHistoryBean searchBookHistoryBean=mHistoryList.get(postion);
            mHistoryDao.delete(searchBookHistoryBean);
            // The in-memory list is edited directly with no reload, and the view is not told here.
            mHistoryList.remove(postion);
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * 获取所有热门搜索的关键字
     */
    class HotSearchKeywordPost extends AsyncTask<Void, Void, List<SearchBookHistoryBean>> {
        private HotSearchKeywordPost() {

        }

        @Override
        protected List<SearchBookHistoryBean> doInBackground(Void... voids) {
            List<SearchBookHistoryBean> list=null;
            try {
                DataHandle<List<SearchBookHistoryBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                // Posts the hot-search request and turns the response into
                // List<SearchBookHistoryBean> through the Gson TypeToken; any failure leaves list
                // null.
                dataHandle = dataHandle.appCallPost(AppCallPost.getBookSearchHot(), new TypeToken<List<SearchBookHistoryBean>>() {
                }.getType());
                dataHandle.getAppcall();
                list = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<SearchBookHistoryBean> list) {
            super.onPostExecute(list);
            try {
                if (mIBookKeywordV != null) {
                    // A null or empty response keeps the previous hot keywords, so a failed reload
                    // still shows the last good list.
                    if (list != null && list.size() != 0) {
                        mList.clear();
                        mList.addAll(list);
                    }

                    if (mList != null && mList.size() != 0 && mList.size() > 0) {
                        mIBookKeywordV.refrashUIHotKey(mList, false);
                    } else {
                        // With nothing to show, connectivity picks between the no-network state
                        // and the empty state.
                        if (!Common.isNetworkAvailable(mContext)) {
                            mIBookKeywordV.noNetWorkHotKey();
                        } else {
                            mIBookKeywordV.showEmptyHotKey();
                        }
                    }
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }


    /**
     * 从数据查询搜索记录
     */
    private class GetKeywordFromDB extends AsyncTask<Void, Void, List<SearchBookHistoryBean>> {

        @Override
        protected List<SearchBookHistoryBean> doInBackground(Void... voids) {
            List<SearchBookHistoryBean> list=null;
            try {
                 // When there are more than five records only the first five are kept; e.g. eight
                 // records give items 0 to 4, while five or fewer, or null, pass through
                 // unchanged.
                 list = mHistoryDao.getHistory();
                List<SearchBookHistoryBean>  newHistoryList= new ArrayList<>();
                if (list == null) {
                    newHistoryList = list;
                } else {
                    if(list != null && list.size() > 5){
                        newHistoryList.add(list.get(0));
                        newHistoryList.add(list.get(1));
                        newHistoryList.add(list.get(2));
                        newHistoryList.add(list.get(3));
                        newHistoryList.add(list.get(4));
                    }else{
                        newHistoryList = list;
                    }
                }
                return newHistoryList;
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            // Reached only after an exception: null if the DAO threw, otherwise the full list it
            // returned.
            return list;
        }

        @Override
        protected void onPostExecute(List<SearchBookHistoryBean> list) {
            super.onPostExecute(list);
            try {
                if (mIBookKeywordV != null) {
                    // A null or empty result leaves mHistoryList unchanged; the empty state
                    // appears only when mHistoryList itself holds nothing.
                    if (list != null && list.size() != 0) {
                        mHistoryList.clear();
                        mHistoryList.addAll(list);
                    }
                    if (mHistoryList != null && mHistoryList.size() != 0 && mHistoryList.size() > 0) {
                        mIBookKeywordV.refrashUIHistoryKey(mHistoryList, false);
                    } else {
                        mIBookKeywordV.showEmptyHistorykey();
                    }
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

}
