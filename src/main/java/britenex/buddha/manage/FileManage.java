/*
 * Downloads a URL to a local file on a worker thread and reports the outcome to a
 * FileManageInterf. download stores the callback and starts an AsyncTask. That task shows a
 * loading dialog, copies the response body to disk, and records any failure as a message and
 * title. Back on the UI thread, showResult picks onSuccess or onError and then closes the dialog.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.R;
import britenex.buddha.gc.GCDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileManage {
    /**
     * Used for string lookups and as the host of the loading dialog, so every path depends on it
     * being set.
     */
    private Activity activity;
    /**
     * Read in showResult when the task finishes, so a second download on this instance before the
     * first ends sends both results to the newer callback.
     */
    private FileManageInterf callback;

    public interface FileManageInterf{
        void onSuccess(String savedPath);

        void onError(String message,String title);
    }

    /**
     * Private so that a FileManage cannot be built without the Activity that every path needs.
     */
    private FileManage(){

    }

    public FileManage(Activity act){
        this.activity = act;
    }

    public void download(String path,String savePath,FileManageInterf callback){
        this.callback = callback;
        // A new cached pool is made on each call, and executeOnExecutor runs doInBackground there
        // instead of on AsyncTask's default executor; urls[0] is the source and urls[1] the target
        // path.
        ExecutorService executorService= Executors.newCachedThreadPool();
        new DownLoadAsync().executeOnExecutor(executorService, path,savePath);
    }

    private class DownLoadAsync extends AsyncTask<String, Void, Void> {
        private GCDialog dialog;
        private String savedPath = "";
        /**
         * An empty errorMessage is the success signal that showResult tests.
         */
        private String errorMessage = "";
        private String errorTitle = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before the background work; showResult dismisses it in both
            // outcomes.
            dialog = new DialogManage().showLoadingDialog(activity);
        }

        @Override
        protected Void doInBackground(String... urls) {
            InputStream in = null;
            FileOutputStream out = null;
            HttpURLConnection conn = null;
            // Set before anything that can throw, so showResult always has a path to check.
            savedPath = urls[1];
            try {
                URL url = new URL(urls[0]);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(1200);
                // Only status 200 writes a file; any other code records an error and leaves the
                // target path untouched, because the output stream is opened only inside this
                // branch.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    in = conn.getInputStream();
                    // Copies in 4096-byte chunks until read returns -1, flushing after each write.
                    byte[] b = new byte[1024 * 4];
                    int len;
                    out = new FileOutputStream(savedPath);
                    while ((len = in.read(b)) != -1) {
                        out.write(b, 0, len);
                        out.flush();
                    }
                }else{
                    errorMessage = activity.getString(R.string.download_bad) +"："+ "[ (DownLoadAsync.doInBackground) ResponseCode:"+conn.getResponseCode()+"]";
                    errorTitle = activity.getString(R.string.download_bad);
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = activity.getString(R.string.download_bad) +"："+ "[ (DownLoadAsync.doInBackground) Exception:"+e+"]";
                errorTitle = activity.getString(R.string.download_bad);
            }finally {
                // A failure while closing overwrites any earlier message, and after a complete
                // copy it turns the result into onError.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorMessage = activity.getString(R.string.download_close_stream) +"："+ "[ (DownLoadAsync.doInBackground) Exception:"+e+"]";
                        errorTitle = activity.getString(R.string.download_close_stream);
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorMessage = activity.getString(R.string.download_close_stream) +"："+ "[ (DownLoadAsync.doInBackground) Exception:"+e+"]";
                        errorTitle = activity.getString(R.string.download_close_stream);
                    }
                }
            }
            // The result travels through the fields, not the return value.
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            showResult(s);
        }
        /**
         * Success needs both an empty errorMessage and an existing file at savedPath; otherwise
         * onError receives the message and title, with a file-not-found pair filled in when no
         * error was recorded.
         */
        protected void showResult(Void s) {
            if (TextUtils.isEmpty(errorMessage)) {
                File file=new File(savedPath);
                if (file.exists()){
                    callback.onSuccess(savedPath);
                }else {
                    errorMessage = activity.getString(R.string.download_file_not_exi) + ": (DownBookAsync.onPostExecute) ";
                    errorTitle = activity.getString(R.string.download_file_not_exi);
                    callback.onError(errorMessage,errorTitle);
                }
            } else {
                callback.onError(errorMessage,errorTitle);
            }
            dialog.dismissCancel();
        }
    }
}
