/*
 * Loads a paged list of recommended books for a view. refresh fetches page 1 and loadMore fetches
 * the next page, and each starts a background AsyncTask that posts type 0 with the current page
 * index and page size. On the UI thread the task merges the result into mBookList, clearing it
 * first when the page is 1. The view then gets the whole accumulated list with a no-more flag, or
 * a no-network or empty notice when nothing is loaded. cancel detaches the view so that late
 * results are dropped.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookRecomP;
import britenex.buddha.book.interf.IBookRecomV;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class BookRecommendsPresenter extends BasePresenter implements IBookRecomP {
    /**
     * Holds the latest request started, kept only so cancel can stop it.
     */
    private AsyncTask<String, Void, List<BookBean>> mSearchRequest;
    /**
     * Holds the pages in the order they were fetched; getList and the view both receive this same
     * live instance, not a copy.
     */
    private List<BookBean> mBookList = new ArrayList<>();
    /**
     * Page number counted from 1. The task reads it when it runs and again when it finishes, not
     * when it is created.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private IBookRecomV mIBookListV;

    public BookRecommendsPresenter(Context context, IBookRecomV IBookListV) {
        super(context);
        this.mIBookListV = IBookListV;
    }

    @Override
    public void cancel() {
        try {
            // With the view null, any request that still completes skips all its UI work in
            // onPostExecute.
            mContext = null;
            mIBookListV = null;
            if (mSearchRequest != null) {
                // cancel(true) may interrupt the background thread, and AsyncTask then calls
                // onCancelled instead of onPostExecute for this task.
                mSearchRequest.cancel(true);
                mSearchRequest = null;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public List<BookBean> getList() {
        return mBookList;
    }


    @Override
    public void refresh() {
        // Resetting to 1 makes the finished task clear the old pages before adding the new ones.
        pageIndex = 1;
        // A new cached pool per call runs the task on its own thread rather than on AsyncTask's
        // shared serial executor.
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMore() {
        // Example: refresh sets the index to 1, so two loadMore calls request page 3, with 15 rows
        // each by default.
        pageIndex = pageIndex + 1;
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 查询推荐图书
     */
    class GetBookNewsRequest extends AsyncTask<String, Void, List<BookBean>> {
        private GetBookNewsRequest() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookBean> doInBackground(String... params) {
            List<BookBean> bookList = null;
            try {
                // The anonymous TypeToken subclass captures the full generic type List<BookBean>,
                // which a plain class literal cannot express, and it is passed to appCallPost.
                Type dataType = new TypeToken<List<BookBean>>() {
                }.getType();
                DataHandle<List<BookBean>> dataHandle = new DataHandle<List<BookBean>>(new ArrayList<BookBean>());
                bookList = dataHandle
                        .appCallPost(AppCallPost.getBookListByType(0, pageIndex, pageSize), dataType)
                        .getResult();
            } catch (Exception ex) {
                // A failed call is reported and null is returned, which onPostExecute handles as
                // an empty page.
                ExCatch.reportException(ex);
            }
            return bookList;
        }

        @Override
        protected void onPostExecute(List<BookBean> bookList) {
            super.onPostExecute(bookList);
            try {
                if (mIBookListV != null) {
                    // Only a page-1 result replaces the list; every later page is appended to it.
                    if (pageIndex == 1) {
                        mBookList.clear();
                    }
                    // true when this page brought no new data
                    boolean noMore = bookList == null || bookList.size() == 0;
                    if (bookList != null) {
                        mBookList.addAll(bookList);
                    }
                    // Example: with 30 books loaded, an empty page 3 calls refashUIBookRecom(30
                    // books, true). An empty page 1 leaves the list empty and falls through to the
                    // network check.
                    if (mBookList != null && mBookList.size() > 0) {
                        mIBookListV.refashUIBookRecom(mBookList, noMore);
                    } else if (!Common.isNetworkAvailable(MainApplication.instance)) {// 没有数据情况下，提示没有网络
                        mIBookListV.noNetWorkBookRecom();
                    } else { // 没有数据情况下
                        mIBookListV.showEmptyBookRecom();
                    }
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

}
