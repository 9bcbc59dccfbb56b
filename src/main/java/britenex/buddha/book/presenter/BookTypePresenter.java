/*
 * Loads the books of one type page by page into a growing list that the view reads through
 * getList(). refresh() goes back to page 1 and cancels any running request, while loadMore() moves
 * to the next page. Both start a GetBookNewsRequest, which fetches page pageIndex of size pageSize
 * for mTypeId. In onPostExecute it clears the list on page 1, appends the new page and tells the
 * IBookListV what to show. cancel() drops the context and view and stops the tracked request.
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

public class BookTypePresenter extends BasePresenter implements IBookListP {

    /**
     * getList() returns this same instance, so the view sees later clears and appends.
     */
    private List<BookBean> mBookList = new ArrayList<>();
    private IBookListV mIBookListV;
    /**
     * Page numbers start at 1, and page 1 is the one that clears the list.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private int mTypeId = 0;
    /**
     * Holds the latest request only, shared by refresh and loadMore, so cancel() can stop it.
     */
    private AsyncTask<String, Void, List<BookBean>> mSearchRequest;

    public BookTypePresenter(Context context,IBookListV iBookListV,int typeId){
        super(context);
        mIBookListV=iBookListV;
        mTypeId = typeId;
    }

    @Override
    public void cancel() {
        try {
            mContext = null;
            mIBookListV = null;
            if(mSearchRequest != null){
                mSearchRequest.cancel(true);
                mSearchRequest = null;
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    public int getPageSize() {
        return pageSize;
    }
    /// <summary>
    /// 设置页大小
    /// </summary>
    /// <param name="pageSize"></param>
    public void setPageSize(int pageSize) {
        // Takes effect on the next request, because the task reads pageSize when it runs.
        this.pageSize = pageSize;
    }

    @Override
    public List<BookBean> getList() {
        return mBookList;
    }

    @Override
    public void refresh() {
        pageIndex = 1;
        // Both refresh and loadMore share mSearchRequest; a refresh cancels the previous one so
        // its late result is not applied.
        if (mSearchRequest != null) {
            mSearchRequest.cancel(true);
        }
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMore() {
        // The running request is not cancelled here; its reference is simply replaced by the new
        // one.
        pageIndex++;
        mSearchRequest = new GetBookNewsRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }
    /**
     * 按类型分页获取书籍列表
     */
    class GetBookNewsRequest extends AsyncTask<String,Void,List<BookBean>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookBean> doInBackground(String[] params) {
            List<BookBean> result = null;
            try {
                // pageIndex and pageSize are read when the task runs, not when it is started.
                DataHandle<List<BookBean>> dataHandle = new DataHandle<List<BookBean>>(new ArrayList<BookBean>())
                        .appCallPost(AppCallPost.getBookListByType(mTypeId, pageIndex, pageSize), new TypeToken<List<BookBean>>() {
                        }.getType());
                result = dataHandle.getResult();
            }catch (Exception e){
                ExCatch.reportException(e);
            }
            // Stays null when the call throws, which onPostExecute treats the same as an empty
            // page.
            return result;
        }

        @Override
        protected void onPostExecute(List<BookBean> bookBeen) {
            super.onPostExecute(bookBeen);
            try {
                if (mIBookListV != null) {
                    // Example: page 2 returns no items while 15 are already loaded, so isLastPage
                    // stays true and the list stays at 15. Any non-empty page sets it to false,
                    // even one shorter than pageSize.
                    boolean isLastPage = true;
                    if (pageIndex == 1) {
                        mBookList.clear();
                    }
                    if (bookBeen != null) {
                        if (bookBeen.size() != 0) {
                            mBookList.addAll(bookBeen);
                            isLastPage = false;
                        }
                    }
                    if (mBookList != null && mBookList.size() > 0) {
                        // Only the newly fetched page is passed on, not the whole list; it may be
                        // null or empty when the last page was reached.
                        mIBookListV.refashUIBook(bookBeen,isLastPage);
                    } else {
                        // With nothing loaded at all, the network check picks between the
                        // no-network view and the empty view.
                        if (!Common.isNetworkAvailable(MainApplication.instance)) {
                            mIBookListV.noNetWorkBook();
                        }else{
                            mIBookListV.showEmptyBook();
                        }
                    }
                }
            }catch (Exception e){
                ExCatch.reportException(e);
            }
        }
    }

}
