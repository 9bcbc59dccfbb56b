/*
 * Loads a paged list of books related to a given book name and type id for a view. refresh
 * restarts from page 1 and loadMore asks for the next page; both start a background AsyncTask that
 * posts the name, the type id, the page index and the page size. On the UI thread the result is
 * merged into mBookList, which is cleared first for page 1. The view receives the accumulated list
 * with a no-more flag, or a no-network or empty notice while the list is still empty. cancel
 * detaches the view and stops the last task.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookRelativeListP;
import britenex.buddha.book.interf.IBookRelativeListV;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class BookRelativeTypePresenter extends BasePresenter implements IBookRelativeListP {
    private AsyncTask<String, Void, List<BookBean>> mSearchRequest;
    /**
     * Accumulates every loaded page; getList hands out this live list rather than a copy.
     */
    private List<BookBean> mBookList = new ArrayList<>();
    /**
     * Page number counted from 1, read by the task both when it posts and when it merges the
     * result.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private IBookRelativeListV mIBookListV;
    /**
     * Filters fixed at construction, sent with every page request together with mBookName.
     */
    private int mTypeId = 0;
    private String mBookName = "";

    public BookRelativeTypePresenter(Context context, IBookRelativeListV IBookListV, String bookName, int typeId) {
        super(context);
        this.mIBookListV = IBookListV;
        this.mBookName = bookName;
        this.mTypeId = typeId;
    }

    @Override
    public void cancel() {
        try {
            mContext = null;
            // Dropping the view makes a request that still completes skip its UI work in
            // onPostExecute.
            mIBookListV = null;
            if (mSearchRequest != null) {
                // cancel(true) may interrupt the running thread; a cancelled AsyncTask gets
                // onCancelled instead of onPostExecute.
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
        // Page 1 tells onPostExecute to clear the earlier results before adding the new ones.
        pageIndex = 1;
        // Each call builds a fresh cached pool, so the task gets its own thread instead of
        // AsyncTask's default serial executor.
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMore() {
        // Example: after refresh and one loadMore, the request asks for page 2, rows 16 to 30 when
        // pageSize is 15.
        pageIndex = pageIndex + 1;
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 查询相关图书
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
                // TypeToken's anonymous subclass keeps the generic List<BookBean> type at run
                // time, which appCallPost receives as dataType.
                Type dataType = new TypeToken<List<BookBean>>() {
                }.getType();
                DataHandle<List<BookBean>> dataHandle = new DataHandle<List<BookBean>>(new ArrayList<BookBean>());
                bookList = dataHandle
                        .appCallPost(AppCallPost.getRelationBookByType(mBookName, mTypeId, pageIndex, pageSize), dataType)
                        .getResult();
            } catch (Exception ex) {
                // On any exception the report is sent and null is returned, which counts as a page
                // with no data.
                ExCatch.reportException(ex);
            }
            return bookList;
        }

        @Override
        protected void onPostExecute(List<BookBean> bookList) {
            super.onPostExecute(bookList);
            try {
                if (mIBookListV != null) {
                    // Later pages are appended; only page 1 starts the list over.
                    if (pageIndex == 1) {
                        mBookList.clear();
                    }
                    // true when this page brought no new data
                    boolean noMore = bookList == null || bookList.size() == 0;
                    if (bookList != null) {
                        mBookList.addAll(bookList);
                    }
                    if (mBookList != null && mBookList.size() > 0) {
                        // Example: with 15 books from page 1, an empty page 2 calls
                        // refashUIRelativeBook(15 books, true). A null page 1 leaves nothing and
                        // moves on to the network check.
                        mIBookListV.refashUIRelativeBook(mBookList, noMore);
                    } else if (!Common.isNetworkAvailable(MainApplication.instance)) {// 没有数据情况下，提示没有网络
                        mIBookListV.noNetWorkRelativeBook();
                    } else { // 没有数据情况下
                        mIBookListV.showEmptyRelativeBook();
                    }
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

}
