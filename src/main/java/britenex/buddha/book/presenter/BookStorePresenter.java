/*
 * Adds a book to the user's store on the server, or removes it, mirrors the change in the local
 * BookDao, and reports the outcome to an IBookStoreListV view. Each public call starts an
 * AsyncTask on a new cached thread pool. The task posts to the server in doInBackground and
 * touches the database only when the server reports success. In onPostExecute it calls the view
 * and posts an EventBus message. After a join attempt, the book file is downloaded into the book
 * directory if it is not already there. cancel() drops the context and view and cancels both
 * tracked tasks.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.constants.BookConstant;
import britenex.buddha.book.interf.IBookStoreListP;
import britenex.buddha.book.interf.IBookStoreListV;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class BookStorePresenter extends BasePresenter implements IBookStoreListP {


    /**
     * Set to null by cancel(), so every onPostExecute checks it before calling the view.
     */
    private IBookStoreListV mIBookStoreListV;
    private BookDao mBookDao;


    /**
     * These references are kept only so cancel() can stop the tasks; each new call overwrites
     * them, so only the latest task of each kind gets cancelled.
     */
    private AsyncTask<BookBean, Void, Boolean> mDeleteBookTask;
    private AsyncTask<BookBean, Void, Integer> mJoinStoreTask;

    public BookStorePresenter(Context context, IBookStoreListV iBookStoreListV){
        super(context);
        mIBookStoreListV = iBookStoreListV;
        mBookDao = new BookDao(context);
    }

    @Override
    public void cancel() {
        // Cancelling with true interrupts the worker thread, and a cancelled AsyncTask runs
        // onCancelled instead of onPostExecute, so no result reaches the view afterwards.
        try {
            super.mContext = null;
            mIBookStoreListV = null;
            if (mDeleteBookTask != null){
                mDeleteBookTask.cancel(true);
                mDeleteBookTask = null;
            }
            if (mJoinStoreTask != null){
                mJoinStoreTask.cancel(true);
                mJoinStoreTask = null;
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    /**
     * 从已加入书库移除
     * @param scriptureBookId 要移除的书
     */
    @Override
    public void deleteBookFromStore(BookBean scriptureBookId){
        // A new cached pool is created for each call, so the task runs right away without waiting
        // on other AsyncTasks.
        mDeleteBookTask = new DeleteBookFromStore().executeOnExecutor(Executors.newCachedThreadPool(), scriptureBookId);
    }

    /**
     * mBookBean keeps the argument for onPostExecute, and mError keeps the server's error toast to
     * show on failure.
     */
    class DeleteBookFromStore extends AsyncTask<BookBean, Void, Boolean> {

        private String mError = "";
        private BookBean mBookBean;
        @Override
        protected Boolean doInBackground(BookBean... objects) {
            Boolean result = null;
            try {
                mBookBean = objects[0];
                // The DataHandle is seeded with false before the remove-from-download-list post is
                // made with the book's scripture id.
                DataHandle<Boolean> dataHandle = new DataHandle<Boolean>(false).appCallPost(AppCallPost.RemoveFromDownList(objects[0].getScriptureBookId()), new TypeToken<Boolean>() {
                }.getType());
                mError = dataHandle.getErrorToast();
                result = dataHandle.getResult();
                // Only on server success is the BOOK_TYPE_READ row for this scripture id deleted
                // and the book saved again through saveBookByScripture.
                if(result){
                    mBookDao.deleteByTypeAndScripture(BookConstant.BOOK_TYPE_READ,objects[0].getScriptureBookId());
                    mBookDao.saveBookByScripture(objects[0]);
                }
            }catch (Exception e){
                ExCatch.reportException(e);
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                if(mIBookStoreListV != null){
                    // On success the view is told, and other subscribers are notified through
                    // EventBus with code 264 and the book. On failure, the message depends on the
                    // network state: when offline it is the net_work_error resource, otherwise the
                    // server's mError.
                    if(aBoolean){
                        mIBookStoreListV.deleteState(mBookBean,aBoolean,mError);
                        //EventBus发送消息
                        EventBus.getDefault().post(new EventBusMessage(264,mBookBean));
                    }else {
                        //提示
                        if(!Common.isNetworkAvailable(MainApplication.instance)){
                            mIBookStoreListV.deleteState(mBookBean,false,mContext.getString(R.string.net_work_error));
                        }else{
                            mIBookStoreListV.deleteState(mBookBean,aBoolean,mError);
                        }

                    }
                }
            }catch (Exception e){
                ExCatch.reportException(e);
            }
        }
    }


    /**
     * 加入到书库
     * @param bookBean 要加入的书
     */
    @Override
    public void addBookToStore(BookBean bookBean) {
        try {
            // Errors raised while starting the task are reported, not thrown to the caller.
            mJoinStoreTask = new BookJoinRequest().executeOnExecutor(Executors.newCachedThreadPool(),bookBean);
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    /**
     * Removes only the local BOOK_TYPE_STORE row for this book; any exception is reported and
     * swallowed.
     */
    public void deleteBookDB(BookBean book,int userId){
        try{
            // deleteByTypeAndScripture takes a book id, so the book's own id is passed.
            mBookDao.deleteByTypeAndScripture(BookConstant.BOOK_TYPE_STORE,book.getScriptureBookId());
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    /**
     * 加入到书库
     */
    class BookJoinRequest extends AsyncTask<BookBean,Void,Integer>{
        private String mError = "";
        private BookBean mBookBean;
        private AsyncTask<String, Void, Void> mDownBookAsync;

        @Override
        protected Integer doInBackground(BookBean... objects) {
            Integer result = null;
            try {
                mBookBean = objects[0];
                // The DataHandle is seeded with 0; a result above 0 means the book was added, and
                // only then is it saved locally.
                DataHandle<Integer> dataHandle = new DataHandle<Integer>(0).appCallPost(AppCallPost.PostAddStore(objects[0].getScriptureBookId()), new TypeToken<Integer>() {
                }.getType());
                result = dataHandle.getResult();
                if(result > 0){
                    // A local save failure is caught here, so the server result is still returned
                    // and mError is still read.
                    try{
                        mBookDao.saveBookByScripture(objects[0]);
                    }catch (Exception e){
                        ExCatch.reportException(e);
                    }
                }
                mError = dataHandle.getErrorToast();
            }catch (Exception e){
                ExCatch.reportException(e);
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                if(mIBookStoreListV !=null){
                    // Any non-zero result is shown as success with an empty message; a zero result
                    // picks the offline or server message in the same way as the delete task.
                    if(integer != 0 ){
                        mIBookStoreListV.addToStoreState(mBookBean,true,"");
                        //EventBus发送消息
                        EventBus.getDefault().post(new EventBusMessage(189,mBookBean));
                    }else {
                        //提示
                        if(!Common.isNetworkAvailable(MainApplication.instance)){
                            mIBookStoreListV.addToStoreState(mBookBean,false,mContext.getString(R.string.net_work_error));
                        }else{
                            mIBookStoreListV.addToStoreState(mBookBean,false,mError);
                        }

                    }
                    //判断下载是否已经存在
                    String path = PathUtil.getBookPath()+mBookBean.getUrl().substring(mBookBean.getUrl().lastIndexOf("/")+1,mBookBean.getUrl().length());
                    // The path is the book directory plus the URL's last segment: "a/b/sutra.epub"
                    // gives getBookPath()+"sutra.epub", and a URL without "/" gives lastIndexOf
                    // -1, so the whole URL is used. The download starts whether or not the join
                    // succeeded, and only when no file exists at that path.
                    File file = new File(path);
                    if(!file.exists()){
                        mDownBookAsync = new DownBookAsync().executeOnExecutor(Executors.newCachedThreadPool(),mBookBean.getUrl(),path);
                    }
                }
            }catch (Exception e){
                ExCatch.reportException(e);
            }

        }
    }

    //启动一个线程下载
    private class DownBookAsync extends AsyncTask<String, Void, Void> {
        /**
         * error holds the detailed message that gets logged, and showError holds a shorter form;
         * both stay empty when the download succeeds.
         */
        private  String bookFile="";
        private  String error="";
        private  String showError="";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // bookFile is set first so that the catch block knows which partly written file to
                // delete.
                bookFile = params[1];
                URL url = new URL(params[0]);

                HttpURLConnection urlcon = (HttpURLConnection) url.openConnection();
                // Only the connect timeout is set here.
                urlcon.setRequestMethod("GET");
                //设置超时时间5秒
                urlcon.setConnectTimeout(5000);
                // Only an HTTP 200 response writes a file; any other code just fills the error
                // messages.
                if (urlcon.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream is = urlcon.getInputStream();
                    int len = 0;
                    // 1024 << 2 gives a 4096-byte read buffer.
                    byte[] buff = new byte[1024 << 2];
                    // If reading fails part way, the catch below removes the partly written
                    // file, so a later join downloads it again.
                    FileOutputStream fos = new FileOutputStream(params[1]);
                    while ((len = is.read(buff)) != -1) {
                        fos.write(buff, 0, len);
                    }
                    fos.flush();
                    fos.close();
                 }else{
                    // mContext is null after cancel(), so this line throws; the catch below then
                    // skips the messages when the context is null.
                    error = mContext.getString(R.string.book_get_error)+"：[ (DownBookAsync.doInBackground) ResponseCode:"+urlcon.getResponseCode()+"]";
                    showError = mContext.getString(R.string.book_get_error);
                }
            } catch (Exception e) {
                new File(bookFile).delete();
                Context context = mContext;
                if (context != null) {
                    error =  context.getString(R.string.book_get_fail)+"：[ (DownBookAsync.doInBackground) Exception:"+e+"]";
                    showError =  context.getString(R.string.book_get_fail)+":"+e;
                }
                ExCatch.reportException(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try{
                // Only the detailed error is logged, and only when one was set.
                if(!TextUtils.isEmpty(error))
                    LogUtil.getInstance().error(TAG, ": " + error);
            }catch (Exception e){
                ExCatch.reportException(e);
            }

        }
    }



}
