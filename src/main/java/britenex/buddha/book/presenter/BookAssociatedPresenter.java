/*
 * Loads related-book recommendations by searching the server with a shortened form of a book's
 * title, one page at a time. getRecommendBooks trims the keyword with cutKeyWord and starts a
 * SearchRequest, which sends the keyword with the current pageIndex and pageSize. On the UI thread
 * the task clears the list on page 1, drops the current book, appends the rest to mBookList and
 * tells the view whether the list is empty or complete. loadMoreRecomBooks moves to the next page
 * before searching again. cancel clears the context and view so late results are ignored.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookRecommendPre;
import britenex.buddha.book.interf.IBookRecommendView;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Desc:经书相关推荐presenter
 */

public class BookAssociatedPresenter extends BasePresenter implements IBookRecommendPre{
    /**
     * Handle of the last search, kept so cancel can stop it. Each new search replaces it without
     * cancelling the previous one.
     */
    private AsyncTask<String, Void, List<BookBean>>        mSearchRequest;
    /**
     * Collects results across pages; getBookList hands this same list to the view.
     */
    private List<BookBean>    mBookList;
    private IBookRecommendView iBookRecommendView;
    /**
     * 要加载的页数
     */
    private int pageIndex=1;

    /**
     * 每页的大小
     */
    private int pageSize=15;
    public BookAssociatedPresenter(Context context, IBookRecommendView iBookRecommendView)
    {
        super(context);
        this.iBookRecommendView=iBookRecommendView;
        mBookList=new ArrayList<>();
    }
    @Override
    public void getRecommendBooks(String keyWord,int bookId)
    {
        // bookId is passed as a string because the task takes only String params; SearchRequest
        // parses it back.
        mSearchRequest = new SearchRequest()
                .executeOnExecutor(Executors
                                .newCachedThreadPool(),
                                cutKeyWord(keyWord)
                                ,String.valueOf(bookId)
                        );
    }
    @Override
    public void loadMoreRecomBooks(String keyWord,int bookId)
    {
        // pageIndex is only ever increased in this class, so later getRecommendBooks calls keep
        // asking for the advanced page.
        pageIndex++;
        // getRecommendBooks cuts the keyword itself, so the full title is passed here.
        getRecommendBooks(keyWord,bookId);
    }

    @Override
    public List<BookBean> getBookList()
    {
        return mBookList;
    }

    /**
     * 主标题字符数>=2个的时候，按字符的个数从末尾缩减，用于相关推荐的搜索。
     *
     * @param keyWord 主标题
     * @return 缩减后的关键字
     */
    public String cutKeyWord(String keyWord)
    {
        try
        {

            // Null, empty and one-character keywords come back unchanged. Example: 'ABC' (3)
            // becomes 'AB', 'ABCDEF' (6) becomes 'ABC', and a 10-character title keeps its first 6
            // characters.
            if (!TextUtils.isEmpty(keyWord) && keyWord.length() > 1)
            {
                //字符数<=3个，删除最后一个字符
                if (keyWord.length() <= 3)
                {
                    keyWord = keyWord.substring(0,keyWord.length() -1);
                }
                //3<字符数<=5个，删除最后两个字符
                else if (keyWord.length() <= 5)
                {
                    keyWord = keyWord.substring(0,keyWord.length() -2);
                }
                //5<字符数<=7个，删除最后三个字符
                else if (keyWord.length() <= 7)
                {
                    keyWord = keyWord.substring(0,keyWord.length() -3);
                }
                //字符数>7个，删除最后四个字符
                else
                {
                    keyWord = keyWord.substring(0,keyWord.length() -4);
                }
            }
        }
        catch (Exception e)
        {
            ExCatch.reportException(e);
        }

        return keyWord;
    }
    @Override
    public void cancel()
    {
        try
        {
            // With the view cleared, onPostExecute of any task not stopped here returns without
            // touching the list.
            mContext=null;
            iBookRecommendView=null;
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

    class SearchRequest extends AsyncTask<String, Void, List<BookBean>>{
        private int bookId=0;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BookBean> doInBackground(String... params) {
            List<BookBean>    listAdd = null;
            // Stored so onPostExecute can remove the current book from the page.
            bookId= Integer.valueOf(params[1]);
            try{
                // The search uses pageIndex and pageSize as they stand when this runs on the
                // background thread. The result is null if the request throws.
                DataHandle dataHandle = new DataHandle(new ArrayList<BookBean>()).appCallPost(
                        AppCallPost.Search(params[0]
                                ,pageIndex
                                ,pageSize
                        )
                        , new TypeToken<List<BookBean>>(){}.getType()
                );
                listAdd = (List<BookBean>) dataHandle.getResult();
            }catch (Exception e){
                ExCatch.reportException(e);
            }
            return listAdd;
        }
        @Override
        protected void onPostExecute(List<BookBean> result) {
            super.onPostExecute(result);
            try {
                if (null == iBookRecommendView || null == iBookRecommendView.getRecommendView())
                {
                    return;
                }
                //pageIndex==1表示数据重新加载，先清除旧的列表
                if(pageIndex==1){
                    // Page 1 replaces the list; later pages append to it.
                    mBookList.clear();
                }
                // Counted before the current book is removed. Example: a full page of 15 that
                // includes the current book still counts as 15, so more pages are expected.
                int fetchedCount = result == null ? 0 : result.size();
                if (null != result)
                {
                    //去掉当前经书本身
                    for (int i = 0; i < result.size(); i++)
                    {
                        if(bookId==result.get(i).getScriptureBookId()){
                            result.remove(i);
                        }
                    }
                    mBookList.addAll(result);
                }
                // The empty view is shown only when nothing has built up across all pages, not
                // when just this page is empty.
                if (mBookList.size() == 0)
                {
                    iBookRecommendView.showBookRecomEmpty();
                }
                else
                {
                    // A short page (under pageSize before the self-removal) is taken as the last
                    // page.
                    boolean isNoMoreData = result == null || fetchedCount < pageSize;
                    iBookRecommendView.refreshRecommendBooks(isNoMoreData);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
