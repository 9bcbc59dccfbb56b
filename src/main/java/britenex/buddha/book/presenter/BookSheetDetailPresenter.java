/*
 * Loads, page by page, the books in one book sheet chosen by id and shows them in a view. refresh
 * starts again at page 1 and loadMore moves to the next page; each starts a background AsyncTask
 * that posts the sheet id, the page index and the page size. On the UI thread the result is merged
 * into mBookList, which is cleared for page 1, and the view gets the accumulated list with a
 * no-more flag, or a no-network or empty notice. cancel detaches the view and stops the last task.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookListP;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class BookSheetDetailPresenter extends BasePresenter implements IBookListP {
    private AsyncTask<String, Void, List<BookBean>> mSearchRequest;
    /**
     * Accumulates the sheet's loaded pages; getList returns this same live list.
     */
    private List<BookBean> mBookList = new ArrayList<>();
    /**
     * Page number counted from 1, read by the task when it posts and again when it merges.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private IBookListV mIBookListV;
    /**
     * Sheet id fixed at construction and sent with every page request.
     */
    private int mBookSheetId=0;

    public BookSheetDetailPresenter(Context context, IBookListV IBookListV,int id) {
        super(context);
        this.mIBookListV = IBookListV;
        this.mBookSheetId=id;
    }

    @Override
    public void cancel() {
        try {
            mContext = null;
            // With the view null, a request that still completes skips its UI work.
            mIBookListV = null;
            if (mSearchRequest != null) {
                // cancel(true) may interrupt the background thread, and AsyncTask then calls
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
        // Page 1 makes onPostExecute discard the earlier pages before adding new ones.
        pageIndex = 1;
        // A new cached pool per call runs the task on its own thread rather than AsyncTask's
        // serial executor.
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMore() {
        // Example: refresh followed by two loadMore calls requests page 3 of the sheet.
        pageIndex = pageIndex + 1;
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 查询书单中的图书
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
                // The anonymous TypeToken subclass captures the generic List<BookBean> type, which
                // appCallPost receives as dataType.
                Type dataType = new TypeToken<List<BookBean>>() {
                }.getType();
                DataHandle<List<BookBean>> dataHandle = new DataHandle<List<BookBean>>(new ArrayList<BookBean>());
                bookList = dataHandle
                        .appCallPost(AppCallPost.getBookSheetDetailList(mBookSheetId, pageIndex, pageSize), dataType)
                        .getResult();
            } catch (Exception ex) {
                // A failed call is reported and yields null, which is handled as an empty page.
                ExCatch.reportException(ex);
            }
            return bookList;
        }

        @Override
        protected void onPostExecute(List<BookBean> bookList) {
            super.onPostExecute(bookList);
            try {
                if (mIBookListV != null) {
                    // Any page after the first is appended to what is already shown.
                    if (pageIndex == 1) {
                        mBookList.clear();
                    }
                    // true when this page brought no new data
                    boolean noMore = bookList == null || bookList.size() == 0;
                    if (bookList != null) {
                        mBookList.addAll(bookList);
                    }
                    // The branch is chosen by the accumulated list's size, and the view is handed
                    // the accumulated list.
                    if (mBookList != null && mBookList.size() > 0) {
                        // Example: 15 books from page 1 followed by an empty page 2 calls
                        // refashUIBook(15 books, true).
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
