/*
 * Loads a paged list of book sheets for a view. refresh cancels any pending request and starts
 * page 1, while loadMore requests the next page; each is an AsyncTask that posts the page index
 * and page size. On the UI thread the result is merged into mBookSheetList, which is cleared for
 * page 1, and the view receives the accumulated sheets with a no-more flag, or a no-network or
 * empty notice when none are loaded. cancel detaches the view and stops the last task started.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookSheetListP;
import britenex.buddha.book.interf.IBookSheetListV;
import britenex.buddha.entity.BookSheetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class BookSheetPresenter extends BasePresenter implements IBookSheetListP {
    private AsyncTask<String, Void, List<BookSheetBean>> mSearchRequest;
    /**
     * Holds every loaded sheet in fetch order; getList returns this live list, not a copy.
     */
    private List<BookSheetBean> mBookSheetList = new ArrayList<>();
    /**
     * Page number counted from 1, read by the task both when it posts and when it merges the
     * result.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private IBookSheetListV mSheetListV;

    public BookSheetPresenter(Context context, IBookSheetListV IBookListV) {
        super(context);
        this.mSheetListV = IBookListV;
    }

    @Override
    public void cancel() {
        try {
            mContext = null;
            // A null view makes any request that still completes skip its UI updates.
            mSheetListV = null;
            if (mSearchRequest != null) {
                // cancel(true) may interrupt the thread; a cancelled AsyncTask gets onCancelled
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
    public List<BookSheetBean> getList() {
        return mBookSheetList;
    }


    @Override
    public void refresh() {
        // Cancelling the earlier request keeps its result from reaching onPostExecute after the
        // list has been restarted.
        if (mSearchRequest != null) {
            mSearchRequest.cancel(true);
        }
        pageIndex = 1;
        // A fresh cached pool per call gives the task its own thread instead of AsyncTask's serial
        // executor.
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMore() {
        // loadMore starts a task without cancelling the previous one, so mSearchRequest tracks
        // only the newest. Example: refresh then loadMore requests page 2.
        pageIndex = pageIndex + 1;
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 查询图书书单
     */
    class GetBookNewsRequest extends AsyncTask<String, Void, List<BookSheetBean>> {
        private GetBookNewsRequest() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookSheetBean> doInBackground(String... params) {
            List<BookSheetBean> bookList = null;
            try {
                // TypeToken's anonymous subclass keeps the generic List<BookSheetBean> type at run
                // time for appCallPost.
                Type dataType = new TypeToken<List<BookSheetBean>>() {
                }.getType();
                DataHandle<List<BookSheetBean>> dataHandle = new DataHandle<List<BookSheetBean>>(new ArrayList<BookSheetBean>());
                bookList = dataHandle
                        .appCallPost(AppCallPost.getBookSheetList(pageIndex, pageSize), dataType)
                        .getResult();
            } catch (Exception ex) {
                // Exceptions are reported and null is returned, which onPostExecute treats as a
                // page with no sheets.
                ExCatch.reportException(ex);
            }
            return bookList;
        }

        @Override
        protected void onPostExecute(List<BookSheetBean> sheetList) {
            super.onPostExecute(sheetList);
            try {
                if (mSheetListV != null) {
                    // Only page 1 starts the list over; later pages are appended.
                    if (pageIndex == 1) {
                        mBookSheetList.clear();
                    }
                    // true when this page brought no new data
                    boolean noMore = sheetList == null || sheetList.size() == 0;
                    if (sheetList != null) {
                        mBookSheetList.addAll(sheetList);
                    }
                    if (mBookSheetList != null && mBookSheetList.size() > 0) {
                        // Example: 20 sheets loaded and an empty next page call
                        // refashUIBookSheet(20 sheets, true). An empty first page falls through to
                        // the network check.
                        mSheetListV.refashUIBookSheet(mBookSheetList, noMore);
                    } else if (!Common.isNetworkAvailable(MainApplication.instance)) {// 没有数据情况下，提示没有网络
                        mSheetListV.noNetWorkBookSheet();
                    } else { // 没有数据情况下
                        mSheetListV.showEmptyBookSheet();
                    }
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }
}
