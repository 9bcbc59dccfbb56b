/*
 * Base class for FileDownloader task callbacks. Subclasses must handle completion, progress and
 * error (the error arrives as a String). The pending, connected, warn, retry, paused and canceled
 * callbacks do nothing by default, so a listener overrides only those it needs.
 */
package britenex.buddha.music.abstr;

import com.liulishuo.filedownloader.BaseDownloadTask;

public abstract class DownLoadAbstr {
   public abstract void onCompleted(BaseDownloadTask task);
    public abstract void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);
    public abstract void onError(BaseDownloadTask task, String e);

    public void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes){}
    public void onConnected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes){}
    public void onWarn(BaseDownloadTask task){}
    public void onRetry(final BaseDownloadTask task, final String ex, final int retryingTimes, final int soFarBytes){}
    public void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes){}
    public void onCanceled(BaseDownloadTask task){}

}
