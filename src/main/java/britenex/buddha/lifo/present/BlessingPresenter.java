/*
 * Adds a book to the store or removes it from the store off the main thread, then reports the
 * outcome to a book-store list view. Each public request starts an AsyncTask on a new cached
 * thread pool. The background step posts to the server through AppCallPost and DataHandle and
 * updates the local BookDao; the main-thread step calls the view and posts an EventBus message on
 * success. After an add, whether it succeeded or failed, a second task downloads the book file
 * unless it already exists under PathUtil.getBookPath(). cancel() clears the context and view and
 * cancels pending tasks, so no view is notified of later results.
 */
package britenex.buddha.lifo.present;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookStoreListP;
import britenex.buddha.book.interf.IBookStoreListV;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.reflect.TypeToken;

public class BlessingPresenter extends BasePresenter implements IBookStoreListP {
  /**
   * Receives add and delete results; cancel() sets it to null, and both result handlers check it
   * before calling it.
   */
  private IBookStoreListV view;
  /**
   * Holds only the latest delete task, since each call replaces the reference, so cancel() reaches
   * only this one.
   */
  private AsyncTask<BookBean, Void, Boolean> deleteTask;
  private AsyncTask<BookBean, Void, Integer> addTask;
  /**
   * Local book store: written after a successful add and cleared by scripture id after a
   * successful delete.
   */
  private BookDao bookDao;

  public BlessingPresenter(Context context, IBookStoreListV view) {
    super(context);
    this.view = view;
    bookDao = new BookDao(context);
  }

  @Override
  public void cancel() {
    try {
      // The context and view are dropped first; cancel(true) may interrupt a running background
      // step, and a cancelled AsyncTask skips onPostExecute.
      mContext = null;
      view = null;
      if (deleteTask != null) {
        deleteTask.cancel(true);
        deleteTask = null;
      }
      if (addTask != null) {
        addTask.cancel(true);
        addTask = null;
      }
    } catch (Exception e) {
      ExCatch.reportException(e);
    }
  }

  @Override
  public void deleteBookFromStore(BookBean bookBeanRes) {
    // A new cached pool per call lets several delete requests run in parallel instead of on
    // AsyncTask's serial executor.
    deleteTask = new DeleteBookFromStore().executeOnExecutor(Executors.newCachedThreadPool(),
        bookBeanRes);
  }

  @Override
  public void addBookToStore(BookBean bookBeanRes) {
    try {
      addTask = new BookJoinRequest().executeOnExecutor(Executors.newCachedThreadPool(),
          bookBeanRes);
    } catch (Exception e) {
      ExCatch.reportException(e);
    }
  }

  /**
   * One add request: the background step stores the book and the server's toast in fields, and
   * handleAddResult reads them back on the main thread.
   */
  class BookJoinRequest extends
      AsyncTask<BookBean, Void, Integer> {

    private BookBean bookBean;
    /**
     * Starts empty so the failure message is empty, not null, when the request throws before
     * getErrorToast runs.
     */
    private String toastMessage = "";
    private AsyncTask<String, Void, Void> joinTask;

    private BookJoinRequest() {
    }

    @Override
    protected Integer doInBackground(BookBean... param) {
      return requestAddBook(param);
    }

    @Override
    protected void onPostExecute(Integer result) {
      handleAddResult(result);
    }

    /**
     * 申请添加到职修
     */
    @SuppressWarnings("unchecked")
    protected Integer requestAddBook(BookBean... params) {
      // Returns the server's integer result, or null if anything throws. For example, a reply of 3
      // is returned as 3 and the book is saved, while an exception during the post returns null.
      Integer result = null;
      try {
        this.bookBean = params[0];
        Object[] url = AppCallPost.PostAddStore(bookBean.getScriptureBookId());
        Type type = new TypeToken<Integer>() {
        }.getType();
        DataHandle<Integer> dataHandle = new DataHandle<>(0).appCallPost(url, type);
        result = dataHandle.getResult();
        // Only a positive result writes the book locally; an exception while saving is reported
        // and does not change the returned result.
        if (result > 0) {
          try {
            //保存到数据库
            bookDao.saveBookByScripture(bookBean);
          } catch (Exception e) {
            ExCatch.reportException(e);
          }
        }
        // Read on every path, but handleAddResult shows it only when the add failed and the
        // network is up.
        toastMessage = dataHandle.getErrorToast();
      } catch (Exception e) {
        ExCatch.reportException(e);
        result = null;
      }
      return result;
    }

    /**
     * Runs on the main thread; a null result from a failed request is treated as a failure.
     */
    protected void handleAddResult(Integer result) {
      super.onPostExecute(result);
      try {
        if (view != null) {
          // Success means non-null and non-zero: a result of 1 notifies the view with an empty
          // message and posts the book on the EventBus, while 0 or null takes the failure branch.
          if (result != null && result != 0) {
            //添加成功
            view.addToStoreState(bookBean, true, "");
            EventBus.getDefault().post(new EventBusMessage(189, bookBean));
          } else {
            //添加失败
            if(!Common.isNetworkAvailable(MainApplication.instance)){
              view.addToStoreState(bookBean, false, mContext.getString(R.string.net_work_error));
            } else {
              view.addToStoreState(bookBean, false, toastMessage);
            }
          }
          // The file name is the URL text after its last '/'. For .../books/abc.epub it is
          // abc.epub, appended to the book directory; a URL with no '/' is used whole.
          String saveFilePath = PathUtil.getBookPath() + bookBean.getUrl().substring(bookBean.getUrl().lastIndexOf("/") + 1, bookBean.getUrl().length());
          File file = new File(saveFilePath);
          //如果电子书已存在就不再下载了
          if (!file.exists()) {
            new DownBookAsync().executeOnExecutor(Executors.newCachedThreadPool(),
                bookBean.getUrl(), saveFilePath);
          }
        }
      } catch (Exception e) {
        ExCatch.reportException(e);
      }
    }
  }

  public void updateBookStatus(BookBean bookBean,int scriptureId){
    try{
      // Removes local entries matching type 100 and the given scripture id; a failure is only
      // reported.
      bookDao.deleteByTypeAndScripture(100, scriptureId);
    }catch (Exception e){
      ExCatch.reportException(e);
    }
  }


  /**
   * Downloads params[0] to the file path params[1] and logs any error text on the main thread; it
   * never reports to the view.
   */
  private class DownBookAsync extends AsyncTask<String, Void, Void> {
    private String filePath = "";
    private String errorDetail = "";
    private String errorToast = "";

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
    }

    @Override
    protected Void doInBackground(String... params) {
      return downloadBook(params);
    }

    protected Void downloadBook(String... params) {
      // A non-200 response writes no file and records the response code in errorDetail. An
      // exception deletes any partial file and records the exception.
      try {
        filePath = params[1];
        URL url = new URL(params[0]);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        // Gives up connecting after 5 seconds.
        conn.setConnectTimeout(5000);
        int responseCode = conn.getResponseCode();
        if (responseCode == HttpURLConnection.HTTP_OK) {
          InputStream inputStream = conn.getInputStream();
          // Copies in 4 KB chunks, writing only the ch bytes that each read returned.
          byte[] buff = new byte[1024*4];
          FileOutputStream fos = new FileOutputStream(params[1]);
          int ch = 0;
          while ((ch = inputStream.read(buff)) != -1) {
            fos.write(buff, 0, ch);
          }
          fos.flush();
          fos.close();
        } else {
          errorDetail = MainApplication.instance.getString(R.string.book_get_error) + "：[ (DownBookAsync.doInBackground) ResponseCode:" + responseCode + "]";
          errorToast = MainApplication.instance.getString(R.string.book_get_error);
        }
      } catch (Exception e) {
        // mContext may already be null after cancel(), so the application context is used here.
        new File(filePath).delete();
        errorDetail = MainApplication.instance.getString(R.string.book_get_fail) + "：[ (DownBookAsync.doInBackground) Exception:" + e + "]";
        errorToast = MainApplication.instance.getString(R.string.book_get_fail) + ":" + e;
        ExCatch.reportException(e);
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void result) {
      logError(result);
    }

    protected void logError(Void result) {
      // Logs only when a failure filled errorDetail; a successful download leaves it empty and
      // logs nothing.
      super.onPostExecute(result);
      try {
        if (!TextUtils.isEmpty(errorDetail)) {
          LogUtil.getInstance().error(TAG, ": " + errorDetail);
        }
      } catch (Exception e) {
        ExCatch.reportException(e);
      }
    }
  }



  /**
   * 撤销添加/删除
   */
  class DeleteBookFromStore extends AsyncTask<BookBean, Void, Boolean> {

    /**
     * Set in the background step and read on the main thread by handleDeleteResult.
     */
    private BookBean bookBean;
    private String errorToast = "";

    private DeleteBookFromStore() {
    }

    @Override
    protected Boolean doInBackground(BookBean... param) {
      return requestDelete(param);
    }

    @Override
    protected void onPostExecute(Boolean done) {
      handleDeleteResult(done);
    }

    /**
     * 申请从职修移除
     */
    @SuppressWarnings("unchecked")
    protected Boolean requestDelete(BookBean... params) {
      // Returns the server's Boolean, or null if anything throws; on true, the local entry of type
      // 200 for this scripture id is also removed.
      Boolean done = null;
      try {
        bookBean = params[0];
        Object[] url = AppCallPost.RemoveFromDownList(bookBean.getScriptureBookId());
        Type type = new TypeToken<Boolean>() {
        }.getType();
        DataHandle<Boolean> dataHandle = new DataHandle<>(Boolean.FALSE).appCallPost(url, type);
        // Read before the result so a server message is kept even when the result is false.
        errorToast = dataHandle.getErrorToast();
        done = dataHandle.getResult();
        if (done) {
          //删除成功
          bookDao.deleteByTypeAndScripture(200, bookBean.getScriptureBookId());
        }
      } catch (Exception e) {
        ExCatch.reportException(e);
        done = null;
      }
      return done;
    }

    protected void handleDeleteResult(Boolean done) {
      // On true, the view is notified with the server toast and the book is posted on the
      // EventBus. On false, the network-error string is shown when offline, and the server toast
      // otherwise.
      super.onPostExecute(done);
      try {
        if (view != null) {
          if (done) {
            view.deleteState(bookBean,done,errorToast);
            EventBus.getDefault().post(new EventBusMessage(264, bookBean));
          } else {
            //删除/撤销失败
            if(!Common.isNetworkAvailable(MainApplication.instance)){
              view.deleteState(bookBean,false,mContext.getString(R.string.net_work_error));
            }else {
              view.deleteState(bookBean,done,errorToast);
            }
          }
        }
      } catch (Exception e) {
        ExCatch.reportException(e);
      }
    }
  }
}
