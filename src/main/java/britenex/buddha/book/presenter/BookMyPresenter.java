/*
 * Drives the user's own scripture list: books stored locally under BookConstant.BOOK_TYPE_READ are
 * shown first, then pages fetched from the server replace or extend them. getMyBookStore runs
 * GetBookStoreCache, which fills mBookList from BookDao and, when asked, calls refresh to start
 * GetBookNewsRequest for page 1, while loadMore asks for the next page. Both tasks write into the
 * one mBookList that getList hands out and that removeBookFromList and addBookToList edit in
 * place. cancel nulls the view and mContext, so callbacks that run later skip their work.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.constants.BookConstant;
import britenex.buddha.book.interf.IBookListP;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 我的经书
 * IBookListP - 经书列表  相关接口
 */

public class BookMyPresenter extends BasePresenter implements IBookListP {
    private List<BookBean> mBookList = new ArrayList<>();
    private IBookListV mIBookListV;
    /**
     * 1-based page number sent to the server; loadMore raises it before the request and an empty
     * reply lowers it again.
     */
    private int pageIndex = 1;
    private int pageSize = 15;

    private BookDao mBookDao;

    public BookMyPresenter(Context context, IBookListV iBookListV) {
        super(context);
        this.mIBookListV = iBookListV;
        mBookDao = new BookDao(context);
    }

    /**
     * Latest task handles, kept only so cancel can stop them; each new launch overwrites the old
     * one.
     */
    private AsyncTask<String, Void, List<BookBean>> mSearchRequest;
    private AsyncTask<Boolean, Void, List<BookBean>> mGetCacheRequest;

    @Override
    public void cancel() {
        try {
            mContext = null;
            mIBookListV = null;
            if (mSearchRequest != null) {
                mSearchRequest.cancel(true);
                mSearchRequest = null;
            }
            if (mGetCacheRequest != null) {
                mGetCacheRequest.cancel(true);
                mGetCacheRequest = null;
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
     * 获得数据
     */
    public void getMyBookStore(boolean getFromService) {
        // The Boolean reaches doInBackground as objects[0] and decides whether a server refresh
        // follows the cached load.
        mGetCacheRequest = new GetBookStoreCache().executeOnExecutor(Executors.newCachedThreadPool(), getFromService);
    }

    /**
     * 获得记录条数
     */
    public long getBookReadNumber(int userCode) {
        // Counts locally stored books of the READ type; returns 0 when the DAO is missing or the
        // count throws, so an error looks the same as an empty store.
        if (mBookDao != null) {
            try {
                return mBookDao.countByType(BookConstant.BOOK_TYPE_READ);
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }


        }
        return 0;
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
        // Resetting to 1 tells the response handler to clear the list before adding the fresh
        // page.
        pageIndex = 1;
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
     * 从存储中获得记录有缓存和更新
     */

    private class GetBookStoreCache extends AsyncTask<Boolean, Void, List<BookBean>> {
        /**
         * Set in doInBackground and read in onPostExecute, carrying the flag from getMyBookStore
         * to the main-thread callback.
         */
        private boolean needGetFromService;

        @Override
        protected List<BookBean> doInBackground(Boolean... objects) {
            List<BookBean> bookList = null;
            try {
                needGetFromService = objects[0];
                bookList = mBookDao.queryInTempleByType(BookConstant.BOOK_TYPE_READ);
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            return bookList;
        }

        @Override
        protected void onPostExecute(List<BookBean> list) {
            super.onPostExecute(list);
            try {
                if (mIBookListV != null) {
                    // An empty cache leaves mBookList as it is, and the empty state is shown only
                    // when no server fetch follows, so the screen isn't shown empty just before
                    // network data arrives.
                    if (list != null && list.size() > 0) {
                        mBookList.clear();
                        mBookList.addAll(list);
                    }
                    if (mBookList != null && mBookList.size() != 0) {
                        mIBookListV.refashUIBook(mBookList, false);
                    } else {
                        if (!needGetFromService) {
                            mIBookListV.showEmptyBook();
                        }
                    }
                    // With a network, refresh starts a page-1 request whose result replaces the
                    // cached books; without one, a toast is shown and the cached list stays.
                    if (needGetFromService) {
                        if (Common.isNetworkAvailable(MainApplication.instance)) {
                            refresh();
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }


    /**
     * 获取经书列表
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
                dataHandle = dataHandle.appCallPost(AppCallPost.getBookListStore(pageIndex, pageSize), new TypeToken<List<BookBean>>() {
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
                // Undoes loadMore's increment when a later page comes back empty; e.g. pageIndex 3
                // with no data goes back to 2, so the next loadMore asks for page 3 again.
                if ((list == null || list.size() == 0) && pageIndex > 1) {
                    pageIndex--;
                }
                if (mIBookListV != null) {
                    //下拉刷新新时，清空集合原数据
                    if (list != null && list.size() > 0 && pageIndex == 1) {
                        // The list is cleared only when page 1 actually returned data, so a failed
                        // refresh keeps the cached or earlier books on screen.
                        mBookList.clear();
                    }
                    // noMoreData stays true for a null or empty page, telling the view there is
                    // nothing further to load.
                    if (list != null && list.size() != 0) {
                        noMoreData = false;
                        mBookList.addAll(list);
                    }
                    if (mBookList != null && mBookList.size() != 0 && mBookList.size() > 0) {
                        mIBookListV.refashUIBook(mBookList, noMoreData);
                    } else {
                        // Reached only when mBookList is still empty after merging; connectivity
                        // picks the no-network or the empty view.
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

    /**
     * Removes the first entry whose scripture book id equals the given book's, then stops; with no
     * match the list is unchanged, and the view is not told here.
     */
    public void removeBookFromList(BookBean book, int bookId) {
        try {
            if (mBookList != null) {
                for (int i = 0; i < mBookList.size(); i++) {
                    if (mBookList.get(i).getScriptureBookId() == (book.getScriptureBookId())) {
                        mBookList.remove(i);
                        break;
                    }
                }
            }
            mBookList.size();
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    public void addBookToList(BookBean book) {
        try {
            // Marks the book with BOOK_TYPE_STORE and puts it at the front of mBookList so it
            // shows first; nothing is written to the local database here.
            book.setType(BookConstant.BOOK_TYPE_STORE);
            if (mBookList != null) {
                mBookList.add(0, book);
            }
            mBookList.size();
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }
}
