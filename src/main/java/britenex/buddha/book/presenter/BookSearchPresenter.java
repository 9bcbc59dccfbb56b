/*
 * Runs a paged keyword search for books and reports results to a view. refresh stores the keyword,
 * cancels any pending search and starts page 1, while loadMore requests the next page for the
 * stored keyword. Each request is an AsyncTask that receives the keyword as its execute argument
 * and posts it with the page index and size. On the UI thread the result is merged into mBookList
 * (cleared for page 1), and the view gets the accumulated list and a no-more flag, or a no-network
 * or empty notice. cancel detaches the view and stops the last search.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.book.interf.IBookSearchListP;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class BookSearchPresenter extends BasePresenter implements IBookSearchListP {
    private AsyncTask<String, Void, List<BookBean>> mSearchRequest;
    /**
     * Holds all loaded search pages; getList returns this live list, not a copy.
     */
    private List<BookBean> mBookList = new ArrayList<>();
    private int pageIndex = 1;
    private int pageSize = 15;
    private IBookListV mIBookListV;
    /**
     * Keyword stored by refresh and sent again by every loadMore, so refresh must run first.
     */
    private String mKeyword = "";

    public BookSearchPresenter(Context context, IBookListV IBookListV) {
        super(context);
        this.mIBookListV = IBookListV;
    }

    @Override
    public void cancel() {
        try {
            mContext = null;
            // A null view makes any search that still completes skip its UI updates.
            mIBookListV = null;
            if (mSearchRequest != null) {
                // cancel(true) may interrupt the worker thread; AsyncTask then calls onCancelled
                // rather than onPostExecute.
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
    public void refresh(String keyWord) {
        // Cancelling the earlier search keeps its results from reaching onPostExecute and mixing
        // into the new keyword's list.
        if (mSearchRequest != null) {
            mSearchRequest.cancel(true);
        }
        pageIndex = 1;
        mKeyword=keyWord;
        // The keyword is passed as the execute argument and arrives in doInBackground as
        // params[0]; a fresh cached pool gives the task its own thread.
        mSearchRequest = new SearchBookRequest().executeOnExecutor(Executors.newCachedThreadPool(), mKeyword);
    }

    @Override
    public void loadMore(String keyWord) {
        // The keyWord argument is not read here; the request reuses mKeyword from the last
        // refresh. Example: refresh then loadMore fetches page 2.
        pageIndex = pageIndex + 1;
        mSearchRequest = new SearchBookRequest().executeOnExecutor(Executors.newCachedThreadPool(), mKeyword);
    }

    /**
     * 搜索图书
     */
    class SearchBookRequest extends AsyncTask<String, Void, List<BookBean>> {
        private SearchBookRequest() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookBean> doInBackground(String... params) {
            List<BookBean> bookList = null;
            try {
                // The anonymous TypeToken subclass preserves the generic List<BookBean> type for
                // appCallPost.
                Type dataType = new TypeToken<List<BookBean>>() {
                }.getType();
                DataHandle<List<BookBean>> dataHandle = new DataHandle<List<BookBean>>(new ArrayList<BookBean>());
                // params[0] is the keyword given to executeOnExecutor by refresh or loadMore.
                bookList = dataHandle
                        .appCallPost(AppCallPost.searchBook(params[0], pageIndex, pageSize), dataType)
                        .getResult();
            } catch (Exception ex) {
                // Exceptions are reported and null is returned, which onPostExecute treats as no
                // new data.
                ExCatch.reportException(ex);
            }
            return bookList;
        }

        @Override
        protected void onPostExecute(List<BookBean> bookList) {
            super.onPostExecute(bookList);
            try {
                if (mIBookListV != null) {
                    // Page 1 replaces earlier results; any later page is appended.
                    if (pageIndex == 1) {
                        mBookList.clear();
                    }
                    // true when this page brought no new data
                    boolean noMore = bookList == null || bookList.size() == 0;
                    if (bookList != null) {
                        mBookList.addAll(bookList);
                    }
                    if (mBookList != null && mBookList.size() > 0) {
                        // Example: 45 books from three pages plus an empty page 4 calls
                        // refashUIBook(45 books, true). An empty first page instead reaches the
                        // network check.
                        mIBookListV.refashUIBook(mBookList, noMore);
                    } else if (!Common.isNetworkAvailable(MainApplication.instance)) {// 没有数据情况下，提示没有网络
                        mIBookListV.noNetWorkBook();
                    } else { // 没有数据情况下
                        mIBookListV.showEmptyBook();
                    }
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

}
