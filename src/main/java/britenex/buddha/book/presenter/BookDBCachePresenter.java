/*
 * Shows the books cached in the local database as a single list. refresh resets the page and
 * starts GetBookNewsRequest, which queries BookDao for type 0 on a background thread. Back on the
 * UI thread it refills mBookList with the rows and tells the view whether the list is empty.
 * loadMore runs the same query, but onPostExecute discards the rows for any page after the first,
 * so the view gets an empty page marked as the last. cancel clears the context and view so a query
 * that finishes later does nothing.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookListP;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Desc:数据库缓存经书presenter
 */

public class BookDBCachePresenter extends BasePresenter  implements IBookListP
{
    /**
     * Handle of the last query, replaced by each refresh or loadMore and cancelled by cancel.
     */
    private AsyncTask<Integer, Void, List<BookBean>>        mSearchRequest;
    private IBookListV mIBookListV;
    private BookDao             mBookDao;
    /**
     * Shared with the view through getList, and rebuilt only on page 1.
     */
    private List<BookBean>    mBookList;
    private int pageIndex=1;

    /**
     * 每页的大小
     */
    private int pageSize=15;

    public BookDBCachePresenter(Context context, IBookListV    iBookListV) {
        super(context);
        this.mIBookListV=iBookListV;
        mBookDao = new BookDao(context);
        mBookList=new ArrayList<>();
    }
    @Override
    public void cancel() {
        try
        {
            mContext=null;
            mIBookListV=null;
            if (mSearchRequest != null)
            {
                mSearchRequest.cancel(true);
                mSearchRequest = null;
            }
        }
        catch (Exception e)
        {
            ExCatch.reportException(e);
        }

    }
    public int getPageSize()
    {
        return pageSize;
    }

    /**
     * Changes only the threshold for the no-more-data flag; the query itself is not limited by it.
     */
    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }

    @Override
    public List<BookBean> getList() {
        return mBookList;
    }

    @Override
    public void refresh() {
        pageIndex=1;
        // Type 0 is what GetBookNewsRequest hands to BookDao.queryByType.
        mSearchRequest = new GetBookNewsRequest()
                .executeOnExecutor(Executors
                                .newCachedThreadPool(),
                      0);
    }
    @Override
    public void loadMore() {
        // Because the query is not paged, onPostExecute adds no records for later pages.
        pageIndex++;
        mSearchRequest = new GetBookNewsRequest()
        .executeOnExecutor(Executors
                        .newCachedThreadPool(),
                0);
    }

    public void getMYBookStoreCache() {

    }
    private class GetBookNewsRequest extends AsyncTask<Integer, Void, List<BookBean>>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookBean> doInBackground(Integer... params) {
            List<BookBean>    listAdd = null;
            try{
                //获取经书的缓存
                listAdd = mBookDao.queryByType(params[0]);
            }catch (Exception e){
                ExCatch.reportException(e);
            }
            // null if the query throws, which onPostExecute treats as no rows.
            return listAdd;
        }
        @Override
        protected void onPostExecute(List<BookBean> result) {
            super.onPostExecute(result);
            try {
                if (null == mIBookListV || null == mIBookListV)
                {
                    return;
                }
                //pageIndex==1表示数据重新加载，先清除旧的列表
                if(pageIndex==1){
                    mBookList.clear();
                }
                else
                {
                    // The query is not paged, so later pages hold no new records.
                    result = new ArrayList<>();
                }
                // Only a non-empty result is appended, so a null or empty page leaves the list as
                // it is.
                if (null != result && result.size()>0)
                {
                    mBookList.addAll(result);
                }
                if (mBookList.size() == 0)
                {
                    // Reached when page 1 returned no rows, or on a later page when page 1 had
                    // none.
                    mIBookListV.showEmptyBook();
                }
                else
                {
                    // Example: 10 rows with pageSize 15 gives true. Exactly 15 rows gives false,
                    // and the next loadMore then yields an empty page with true. The view receives
                    // only this call's rows, not the whole list.
                    boolean isNoMoreData = result == null || result.size() < pageSize;
                    mIBookListV.refashUIBook(result,isNoMoreData);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
