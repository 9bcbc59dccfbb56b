/*
 * Opens a scripture book for reading, downloading its file first when no local copy exists.
 * openBook builds the local path from the last segment of the book URL. It then calls readBook
 * directly, or starts DownBookAsync through downBook, whose stored listener gets the outcome on
 * the UI thread. For one package the finished download is first reported to the server by
 * PostForDownV2Post, which opens the book on success. readBook saves the book as read, reports the
 * read with PostForRead and starts ReadActivity. Each background task runs on its own new cached
 * thread pool, and cancel stops the download and download-report tasks.
 */
package britenex.buddha.book.manage;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.book.constants.BookConstant;
import britenex.buddha.book.gcreadbook.activity.ReadActivity;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 主要功能：下载书文件，判断书文件是否存在。
 */

public class BookManage
{
    /**
     * Handle of the last download-report task, kept so cancel can stop it.
     */
    AsyncTask                                           mPostForDownV2Post;
    /**
     * Handle of the running download, kept so cancel can stop it.
     */
    private AsyncTask                                              mDownBookAsync;
    /**
     * Handle of the last read-report task; cancel does not touch this one.
     */
    private AsyncTask<Integer, Void, Integer>                      mPostForReadV2Post;
    /**
     * Used for toasts, string resources, the loading dialog, the package check and starting
     * ReadActivity.
     */
    Context      mContext;
    private BookDao             mBookDao;
    /**
     * Listener for the current download. downBook overwrites it and DownBookAsync reads it when
     * done, so if two downloads overlap, both report to the last listener set.
     */
    private BookManageInterf    mBookManageInterf;
    /**
     * Retries left for the media2-to-media fallback in openBook's error handler. It is shared by
     * every openBook call on this instance and set back to 3 once a failure does not qualify.
     */
    int count =3;
    private BookManage(){

    }

    /**
     * Creates the BookDao on the given context so readBook can record reads.
     */
    public BookManage(Context context)
    {
        this.mContext=context;
        mBookDao    = new BookDao(mContext);
    }
    //打开经书:判断有没有下载，没有下载先下载，有下载直接阅读。
    public void openBook(BookBean bookBean){
        openBook(bookBean,0);
    }
    /**
     * The sheet id is only passed through to readBook and the read report; the download does not
     * use it.
     */
    public void openBook(final BookBean bookBean, final int mBookSheetId){
        try {
            // The file name is everything after the last '/', so a URL ending in /abc.txt maps to
            // PathUtil.getBookPath() + abc.txt. A URL with no '/' keeps the whole string, because
            // lastIndexOf returns -1 and the substring starts at 0.
            final String bookPath = new StringBuilder(PathUtil.getBookPath())
                    .append(bookBean.getUrl().substring(bookBean.getUrl().lastIndexOf("/")+1, bookBean.getUrl().length()))
                    .toString();
            File mBookFile = new File(bookPath);
            //判断本地有没有下载经书
            if(!mBookFile.exists()){
                // Downloads straight to the final book path; the listener runs on the UI thread
                // once DownBookAsync finishes.
                downBook(bookBean.getUrl(), bookPath, new BookManageInterf(){

                    @Override
                    public void onResponse()
                    {
                        //如果是佛教易语版本下载经书时调用接口
                        if (PackageJudgeUtil.isFjyyPackage(mContext))
                        {
                            // In this package the download is reported first, and
                            // PostForDownV2Post opens the book only if that report succeeds.
                            mPostForDownV2Post = new PostForDownV2Post().executeOnExecutor(Executors
                                            .newCachedThreadPool(),
                                    bookBean);
                        }
                        else
                        {
                            //阅读经书
                            readBook(bookBean, mBookSheetId);
                        }

                    }

                    @Override
                    public void onError(String error, String showError)
                    {
                        // The no-network toast appears for every download failure, before the
                        // retry check, whatever the cause.
                        Toast.makeText(mContext, mContext.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                        //如果判断信息包含 failed to connect to media2 ，将url media2换成media 再请求，如果有网络则读取。
                        if (error.contains("failed to connect to media2") && count>0) {
                            // Example: with count at 3, a failure on a media2 URL rewrites the URL
                            // in the bean, calls openBook again and leaves count at 2. openBook
                            // returns as soon as the new download is queued, so the decrement
                            // happens before that retry ends.
                            bookBean.setUrl(bookBean.getUrl().replace("media2", "media"));
                            openBook(bookBean, mBookSheetId);
                             count--;
                        }else{
                            // Any failure that is not a retryable media2 error restores the full
                            // budget for the next open.
                            count =3;
                        }

                    }
                });
            }else{
                // Already on disk, so the book is read with no network access.
                readBook(bookBean,mBookSheetId);
            }
        } catch (Exception e) {
            // A failure while building the path, such as a null URL, is reported and the book is
            // not opened.
            ExCatch.reportException(e);
        }
    }
    //阅读经书
    public void readBook(BookBean bookBean, int mBookSheetId)
    {
        // readBook does not check that the file exists. It saves the read, starts PostForRead with
        // the book id and sheet id, rebuilds the same path openBook uses, and opens ReadActivity
        // with the title, bean, path, id and download flag.
        if (null != mBookDao)
        {
            // The bean is changed in place before saving: it becomes a read-type record with _Id 0
            // and the current time as last read time. That same bean is then put into the intent.
            bookBean.setType(BookConstant.BOOK_TYPE_READ);
            bookBean.set_Id(0);
            bookBean.setLastReadTime(System.currentTimeMillis());
            mBookDao.saveOrUpdate(bookBean, BookConstant.BOOK_TYPE_READ);

            // Posted after the save, and only when a BookDao exists.
            EventBus.getDefault().post(new EventBusMessage(263));
        }
        //记录阅读行为
        mPostForReadV2Post = new PostForRead()
                .executeOnExecutor(Executors
                                .newCachedThreadPool(),
                        bookBean.getScriptureBookId(),mBookSheetId);
        //经书本地路径
        final String bookPath = new StringBuilder(PathUtil.getBookPath())
                .append(bookBean.getUrl()
                        .substring(bookBean.getUrl()
                                .lastIndexOf("/") + 1,
                                bookBean.getUrl().length()))
                .toString();
        //开启阅读经书界面
        mContext.startActivity(new Intent(mContext, ReadActivity.class)
                .putExtra("bookname", bookBean.getTitle())
                .putExtra("book_bean", bookBean)
                .putExtra("bookpath", bookPath)
                .putExtra("bookId", bookBean.getScriptureBookId())
                .putExtra("isDown", bookBean.getIsDown()));
    }

    //记录用户阅读
    class PostForRead extends AsyncTask<Integer, Void, Integer> {
        /**
         * Kept from the params so onPostExecute can post them on success.
         */
        private int mScriptureBookId;
        private int mBookSheetId;
        /**
         * Stays empty unless the server call returns an error text.
         */
        private String mErrorToast = "";

        @Override
        protected Integer doInBackground(Integer... params) {
            // Stays null if the request throws.
            Integer integer = null;
            try {
                mScriptureBookId = params[0];
                mBookSheetId = params[1];
                String channel = ChannelUtil.getChannel(mContext, "fy100000");
                // Reports the read with the book id, device id, channel and sheet id, and expects
                // an Integer result.
                DataHandle dataHandle = new DataHandle(Integer.MIN_VALUE)
                        .appCallPost(AppCallPost.PostForReadV2(mScriptureBookId, Utils.
                                        getDeviceId2(),
                                channel, mBookSheetId), new TypeToken<Integer>() {
                        }.getType());
                integer = (Integer) dataHandle
                        .getResult();
                mErrorToast = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return integer;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                // Events are posted only for a nonzero result with no error text; a failed read
                // report shows nothing to the user.
                if (integer != 0 && TextUtils
                        .isEmpty(mErrorToast)) {
                    EventBus.getDefault().post(new EventBusMessage(262, mScriptureBookId));
                    EventBus.getDefault().post(new EventBusMessage(267, mBookSheetId));
                }
            }catch (Exception e){
                ExCatch.reportException(e);
            }
        }
    }
    //下载经书
    public void downBook(String        downloadUrl
            , String        filePath
            , BookManageInterf mBookManageInterf) {

        this.mBookManageInterf  = mBookManageInterf;

        mDownBookAsync = new DownBookAsync().executeOnExecutor(Executors.newCachedThreadPool()
                , downloadUrl
                , filePath);
    }

    //记录用户下载
    class PostForDownV2Post
            extends AsyncTask<BookBean, Void, Integer>
    {
        /**
         * Stays empty unless the server gives an error text, which is toasted on failure.
         */
        private String errorToast="";
        private BookBean mBookBean;
        private int mScriptureBookId;

        @Override
        protected Integer doInBackground(BookBean... params) {
            Integer integer= null;
            try {
                mBookBean = params[0];
                // Converts the book id to int through its string form, so a value outside int
                // range throws and is reported.
                mScriptureBookId = Integer.parseInt(mBookBean.getScriptureBookId() + "");
                String channel = ChannelUtil.getChannel(mContext, "fy100000");
                // Reports the download with the book id, device id and channel; an Integer result
                // is expected.
                DataHandle dataHandle = new DataHandle(Integer.MIN_VALUE)
                        .appCallPost(AppCallPost.PostForDownV2(mScriptureBookId, Utils
                                        .getDeviceId2(), channel),
                                new TypeToken<Integer>() {}.getType());
                integer = (Integer) dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return integer;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                    // Success needs a nonzero result and no error text. It posts event 37 and
                    // opens the book with sheet id 0 rather than the sheet id given to openBook.
                    // Otherwise the server's error text is toasted.
                    if (result != 0 && TextUtils.isEmpty(errorToast)) {
                        EventBus.getDefault().post(new EventBusMessage(37));
                        readBook(mBookBean, 0);
                    } else {
                        Toast.makeText(mContext, errorToast, Toast.LENGTH_SHORT).show();
                    }
                } catch(Exception e){
                    ExCatch.reportException(e);
                }
        }
    }

    /**
     * Downloads one URL (params[0]) to one file path (params[1]). error and showError stay empty
     * on success, and onPostExecute uses that to tell success from failure.
     */
    private class DownBookAsync extends AsyncTask<String, Void, Void>
    {
        private GCDialogNew mLoadingDialog;

        private String bookFile     = "";
        private String error        = "";
        private String showError   = "";

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            // Shown on the UI thread before the download starts, and dismissed in onPostExecute
            // after the listener has run.
            mLoadingDialog = new DialogManage().showLoadingDialogWithContext(
                    mContext);
            mLoadingDialog.show();
        }

        @Override
        protected Void doInBackground(String... params)
        {
            FileOutputStream    outputStream= null;
            InputStream         inputStream = null;

            try
            {
                // Saved first so the catch block can delete a partial file.
                bookFile = params[1];

                URL downloadUrl = new URL(params[0]);

                HttpURLConnection urlConnection = (HttpURLConnection) downloadUrl.openConnection();

                urlConnection.setRequestMethod("GET");
                // Only the connect step is limited, to 5000 ms; no read timeout is set.
                urlConnection.setConnectTimeout(5000);

                // Any status other than 200, such as 404, writes no file and records the code in
                // error.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
                {
                    inputStream = urlConnection.getInputStream();

                    // Copies in 4096-byte chunks and writes only byteNumber bytes of each read, so
                    // a short last chunk is not padded.
                    byte[] bytes = new byte[4096];

                    outputStream = new FileOutputStream(params[1]);

                    int byteNumber = 0;

                    while ((byteNumber = inputStream.read(bytes)) != -1)
                    {
                        outputStream.write(bytes, 0, byteNumber);
                    }

                    outputStream.flush();
                    outputStream.close();
                }
                else
                {
                    error = mContext.getString(R.string.book_get_error)
                            + "："
                            + "[ (DownBookAsync.doInBackground)"
                            + " ResponseCode:"
                            + urlConnection.getResponseCode()
                            + "]";
                    showError =mContext.getString(R.string.book_get_error);
                }
            }
            catch (Exception e)
            {
                // A partial file can exist only once the output stream is open, so the file is
                // closed and deleted only then. An error before that point leaves nothing to
                // remove.
                if (outputStream != null)
                {
                    try
                    {
                        outputStream.close();
                    }
                    catch (Exception ignored)
                    {
                    }
                    new File(bookFile).delete();
                }
                // error keeps the exception text for logging, and showError holds the text for
                // display.
                error = mContext.getString(R.string.book_get_fail)
                        + "："
                        + "[ (DownBookAsync.doInBackground)"
                        + " Exception:"
                        + e
                        + "]";
                showError =mContext.getString(R.string.book_get_fail)+":"+e;

                ExCatch.reportException(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            try
            {
                // Even with no error recorded, the file must exist before onResponse is called;
                // otherwise onError gets the book_local_not_exit text.
                if (TextUtils.isEmpty(error))
                {
                    if (new File(bookFile).exists())
                    {
                        mBookManageInterf.onResponse();
                    }
                    else
                    {
                        error = mContext.getString(R.string.book_local_not_exit)
                                + ": (DownBookAsync.onPostExecute) ";
                        showError =mContext.getString(R.string.book_local_not_exit);

                        mBookManageInterf.onError(error,showError);
                    }
                }
                else
                {
                    mBookManageInterf.onError(error,showError);
                }

                // The dialog is dismissed only after the listener has run.
                if (mLoadingDialog != null)
                {
                    mLoadingDialog.dismissDialog();
                    mLoadingDialog = null;
                }
            }
            catch (Exception e)
            {
                ExCatch.reportException(e);
            }

        }
    }

    /**
     * Told how a download went: onResponse once the file is there, onError with the error to log
     * and the one to show.
     */
    public interface BookManageInterf {
        void onResponse();

        void onError(String error, String showError);
    }

    /**
     * Cancels the download and the download-report task with interruption and drops their handles.
     * A cancelled AsyncTask runs onCancelled instead of onPostExecute, so no listener call or
     * toast follows. The read-report task is left running.
     */
    public void cancel()
    {
        try
        {
            if (mDownBookAsync != null)
            {
                mDownBookAsync.cancel(true);
                mDownBookAsync = null;
            }
            if (mPostForDownV2Post!=null){
                mPostForDownV2Post.cancel(true);
                mPostForDownV2Post = null;
            }
        }
        catch (Exception e)
        {
            ExCatch.reportException(e);
        }
    }
}
