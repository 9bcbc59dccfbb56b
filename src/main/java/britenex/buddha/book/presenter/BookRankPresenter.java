/*
 * Loads a paged ranking of scriptures for one type from the server with
 * AppCallPost.getRankBookList, keeping the pages gathered so far in mBookList. refresh resets to
 * page 1 and loadMore moves to the next page; each starts a GetBookNewsRequest that fetches in the
 * background and, on the main thread, merges the page and tells IBookListV to show the list, a
 * no-network state or an empty state. cancel nulls the view, so a result that arrives later is
 * ignored.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * IBookListP - 经书列表  相关接口
 */

public class BookRankPresenter extends BasePresenter implements IBookListP {
    private List<BookBean> mBookList = new ArrayList<>();
    private IBookListV mIBookListV;
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Ranking type sent with every page request; set only in the constructor.
     */
    private  int mTypeId=0;//经书类型

    public BookRankPresenter(Context context, IBookListV iBookListV,int typeId) {
        super(context);
        this.mIBookListV = iBookListV;
        this.mTypeId=typeId;
    }

    private AsyncTask<String, Void, List<BookBean>> mSearchRequest;

    @Override
    public void cancel() {
        // The view is nulled so a request that finishes after cancel skips its UI work, and
        // cancel(true) can interrupt a fetch still running.
        try {
            mContext = null;
            mIBookListV = null;
            if (mSearchRequest != null) {
                mSearchRequest.cancel(true);
                mSearchRequest = null;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * 获取页面大小
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    /**
     * 获取经书列表数据
     */
    @Override
    public List<BookBean> getList() {
        return mBookList;
    }

    /**
     * 刷新数据
     */
    @Override
    public void refresh() {
        pageIndex = 1;
        // Each request runs on its own newly created cached pool instead of AsyncTask's serial
        // default executor.
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 加载更多数据
     */
    @Override
    public void loadMore() {

        pageIndex++;
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 获取经书排行列表
     */
    class GetBookNewsRequest extends AsyncTask<String, Void, List<BookBean>> {
        private GetBookNewsRequest() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected List<BookBean> doInBackground(String... strings) {
            List<BookBean> bookList = null;
            try {
                DataHandle<List<BookBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                // mTypeId, the current page and the page size pick the ranking page; the response
                // becomes List<BookBean> through the Gson TypeToken, and any failure yields null.
                dataHandle = dataHandle.appCallPost(AppCallPost.getRankBookList(mTypeId,pageIndex, pageSize), new TypeToken<List<BookBean>>() {
                }.getType());
                bookList = dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            return bookList;
        }

        @Override
        protected void onPostExecute(List<BookBean> list) {
            boolean noMoreData = true;
            super.onPostExecute(list);
            try {
                if (mIBookListV != null) {
                    //下拉刷新新时，清空集合原数据
                    if (pageIndex == 1) {
                        // Page 1 is cleared before the result is checked, so a failed refresh
                        // empties mBookList and the no-network or empty state follows.
                        mBookList.clear();
                    }
                    if (list != null && list.size() != 0) {
                        noMoreData = false;
                        mBookList.addAll(list);
                    } else if (pageIndex > 1) {
                        // An empty later page undoes loadMore's increment; e.g. page 3 with no
                        // data goes back to 2, so the next loadMore asks for page 3 again.
                        pageIndex--;
                    }
                    if (mBookList != null && mBookList.size() != 0 && mBookList.size() > 0) {
                        // The whole gathered mBookList goes to the view, with noMoreData true when
                        // this page was empty, so earlier pages stay shown after a failed
                        // load-more.
                        mIBookListV.refashUIBook(mBookList, noMoreData);
                    } else {
                        // Reached only when mBookList is empty; connectivity picks the no-network
                        // or the empty view.
                        if (!Common.isNetworkAvailable(MainApplication.instance)) {
                            mIBookListV.noNetWorkBook();
                        } else {
                            mIBookListV.showEmptyBook();
                        }
                    }

                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }
}
