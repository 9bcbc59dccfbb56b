/*
 * Checks a remote text file for a newer version code and, if the user accepts, downloads the
 * release APK and hands it to the system installer. checkUpdate reads the installed version code,
 * then fetches the remote version file, which also fills the static version name and notes.
 * startDownload runs downloadFile on a worker thread; that thread reports each stage by posting a
 * status code to handler, which runs on the thread that built this object and drives the progress
 * dialog, toasts and the final install. showProgressDialog must have created progressDialog before
 * handler processes the first status message, and the dialog's close button stops the worker
 * through the shared keepDownloading flag.
 */
package britenex.buddha.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.webkit.URLUtil;
import android.widget.Toast;

import britenex.buddha.R;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class AutoUpdate {

    // 下载状态
    private final static int DOWNLOAD_START = 0;
    private final static int DOWNLOAD_RUN = 1;
    private final static int DOWNLOAD_END = 2;
    private final static int DOWNLOAD_ERROR = 3;
    private final static int DOWNLOAD_CANCEL = 4;
    private final static int DOWNLOAD_ERROR_FILE_TYPE = 5;

    private final static String TAG = "AutoUpdate";
    /**
     * 当前应用的版本号
     */
    private int localVersionCode = 0;
    /**
     * 服务器最新版本号
     */
    private static int remoteVersionCode = 0;
    /**
     * Static, so the version name and notes from the last fetchRemoteVersion call are visible to
     * any caller without an AutoUpdate instance.
     */
    public static String updateNotes = "";
    public static String remoteVersionName = "";
    private String lastUrl = "";
    Context context;
    /**
     * 文件保存的路径
     */
    private String filePath = "";
    /**
     * 下载文件的扩展名
     */
    private String fileExtension = "";
    private String fileName = "";
    private File downloadDir = null;
    /**
     * 下载的文件
     */
    File downloadedFile = null;
    /**
     * 总长度，已经下载的长度
     */
    int totalSize, downloadedSize;
    /**
     * 进度
     */
    DownLoadProgressDialog progressDialog;
    /**
     * 是否要继续下载？
     */
    Boolean keepDownloading = true;

    public AutoUpdate(Context context) {
        this.context = context;
    }

    /**
     * 检查网络服务器有更新的版本
     */
    public int checkUpdate() {
        //本地版本
        getLocalVersionName(context);
        //远程版本
        fetchRemoteVersion();
        // remoteVersionCode is static and only changes on a successful parse, so after a failed
        // fetch this compares against the previous value, or 0 if none was read, and then returns
        // 0.
        if (localVersionCode < remoteVersionCode) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 获取当前应用程序的版本名
     */
    public String getLocalVersionName(Context ctx) {
        String version = null;
        try {
            // Besides returning the version name, this sets localVersionCode, which checkUpdate
            // needs for its comparison; if the package lookup fails the code stays 0.
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            localVersionCode = packageInfo.versionCode;
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return version;
    }

    /**
     * 获取远程服务器的版本号
     */
    public int fetchRemoteVersion() {
        // Counts lines read from the version file; the return value tells how many lines arrived
        // before the end or an error, 0 if nothing was read.
        int lines = 0;
        // Reset so repeated calls rebuild the notes instead of appending to the previous text.
        updateNotes = "";
        HttpURLConnection con = null;

        try {
            URL myURL = new URL("https://cdn.app.example/Media/apk/version.txt");
            con = (HttpURLConnection) myURL
                    .openConnection();
            con.connect();
            InputStream tempIn = con.getInputStream();
            // The version file is decoded as GB2312, so the notes must be stored in that encoding
            // to display correctly.
            BufferedReader reader = new BufferedReader(new InputStreamReader(tempIn,
                    "GB2312"));

            String line = "";
            while ((line = reader.readLine()) != null) {
                // Expected layout: first line the integer version code, second line the version
                // name, every further line one note line; for example "42", "2.1", "Fixes" gives
                // code 42, name "2.1" and notes "Fixes\n".
                if (lines == 0) {
                    remoteVersionCode = Integer.parseInt(line);
                } else if (lines == 1) {

                    remoteVersionName = "" + line;
                } else {
                    updateNotes += line + "\n";
                }
                lines++;
            }
        } catch (Exception ex) {
            // A non-numeric first line or a network error ends the read here; fields already set
            // keep their values and the line count so far is returned.
            ThrowableExtension.printStackTrace(ex);
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return lines;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case DOWNLOAD_START:
                        progressDialog.setTotalSize(totalSize);
                        progressDialog.setDownloadedSize(downloadedSize);
                        break;
                    case DOWNLOAD_RUN:
                        progressDialog.setDownloadedSize(downloadedSize);
                        break;
                    case DOWNLOAD_END:
                        // On completion only an APK that passes the signature check is opened for
                        // installing; otherwise the file is removed and the type-error toast is
                        // shown.
                        if (isSignedLikeThisApp(downloadedFile)) {
                            openFile(downloadedFile);
                        } else {
                            deleteDownloadedFile();
                            Toast.makeText(context,
                                    context.getString(R.string.down_type_error), Toast.LENGTH_SHORT)
                                    .show();
                        }
                        progressDialog.cancel();
                        break;
                    case DOWNLOAD_ERROR:
                        Toast.makeText(
                                context,
                                context.getString(R.string.please_confirm_sdcard_exit),
                                Toast.LENGTH_SHORT).show();
                        progressDialog.cancel();
                        break;
                    // The dialog is not cancelled here because the close button that set
                    // keepDownloading to false has already cancelled it.
                    case DOWNLOAD_CANCEL:
                        Toast.makeText(
                                context,
                                context.getString(R.string.already_cancel_download_apk),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case DOWNLOAD_ERROR_FILE_TYPE:
                        Toast.makeText(context,
                                context.getString(R.string.down_type_error), Toast.LENGTH_SHORT)
                                .show();
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    public void startDownload(String url) {
        // Extension and name come from the fixed release APK address, not from url, giving "apk"
        // and "app_release"; they become the suffix and prefix of the temporary file.
        fileExtension = "https://cdn.app.example/Media/apk/app_release.apk".substring(
                "https://cdn.app.example/Media/apk/app_release.apk".lastIndexOf(".") + 1,
                "https://cdn.app.example/Media/apk/app_release.apk".length()).toLowerCase();
        fileName = "https://cdn.app.example/Media/apk/app_release.apk".substring(
                "https://cdn.app.example/Media/apk/app_release.apk".lastIndexOf("/") + 1,
                "https://cdn.app.example/Media/apk/app_release.apk".lastIndexOf("."));
        // The download always runs on the new thread below, never on the calling thread.
        lastUrl = url;
        new Thread(new Runnable() {
            public void run() {
                downloadFile(url);
            }
        }).start();
    }

    /**
     * Runs on the worker thread and never touches views; every outcome is reported through
     * notifyHandler, and an exception at any step becomes DOWNLOAD_ERROR.
     */
    private void downloadFile(String url) {
        FileOutputStream out = null;
        InputStream stream = null;
        HttpURLConnection con = null;
        try {
            URL myURL;
            // 判断是否是URL
            if (URLUtil.isNetworkUrl(url)) {
                myURL = new URL(url);
                con = (HttpURLConnection) myURL.openConnection();
                con.connect();
                con.setConnectTimeout(20000);
                stream = con.getInputStream();
                // 获取文件大小
                totalSize = con.getContentLength();
                if (stream == null) {
                    throw new RuntimeException("stream is null");
                }

                // 判断文件挂载
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // 文件不能挂载
                    notifyHandler(DOWNLOAD_ERROR);
                    return;
                } else {
                    // 文件挂载目录
                    downloadDir = new File(Environment.getExternalStorageDirectory().toString()
                            + "/download");
                    // 如果文件不存在，则创建文件的目录
                    if (!downloadDir.exists()) {
                        downloadDir.mkdirs();
                    }
                    // 创建一个临时文件来保存下载的内容
                    downloadedFile = File.createTempFile(fileName, "." + fileExtension, downloadDir);
                    filePath = downloadedFile.getAbsolutePath();
                    out = new FileOutputStream(downloadedFile);

                    // 写入文件
                    byte buf[] = new byte[1024];
                    int numRead;
                    downloadedSize = 0;
                    // Status messages carry no data; the handler reads totalSize and
                    // downloadedSize from the fields when it processes the message.
                    notifyHandler(DOWNLOAD_START);
                    while ((numRead = stream.read(buf)) > 0) {
                        out.write(buf, 0, numRead);
                        downloadedSize += numRead;
                        notifyHandler(DOWNLOAD_RUN);
                        if (downloadedSize == totalSize) {
                            // 已经下载完毕
                            handler.removeMessages(DOWNLOAD_RUN);
                            break;
                        }
                        // The flag is checked only after a chunk has been written, so cancelling
                        // takes effect at the next 1024-byte boundary at the latest.
                        if (!keepDownloading) {
                            // 取消下载
                            break;
                        }
                    }

                    // 下载完后的处理
                    if (keepDownloading) {
                        notifyHandler(DOWNLOAD_END);
                    } else {
                        // 取消下载
                        notifyHandler(DOWNLOAD_CANCEL);
                    }

                    stream.close();
                }
            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            notifyHandler(DOWNLOAD_ERROR);
        } finally {
            // Streams are closed here only when the output file was opened; on the
            // unmounted-storage path out is still null and nothing is closed.
            if (out != null && stream != null) {
                try {
                    out.close();
                    stream.close();
                } catch (Exception ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
            }
        }
    }

    /**
     * Must be called before the handler processes DOWNLOAD_START, because that case uses
     * progressDialog; posting from the worker thread queues the message behind the current
     * main-thread work, so calling this right after startDownload on the same thread is in time.
     */
    public void showProgressDialog() {
        progressDialog = new DownLoadProgressDialog(context);
        progressDialog
                .setMessage(context.getString(R.string.please_wait_download));
        progressDialog.setButton(context.getString(R.string.gx_start_dialog_close),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Signals the worker loop to stop, then removes the partial file at the
                        // path recorded when it was created.
                        keepDownloading = false;
                        deleteDownloadedFile();
                        dialog.cancel();
                    }
                });
        progressDialog.show();
        // Only the close button can end the dialog; back presses and outside touches are ignored.
        progressDialog.setCancelable(false);
    }

    /**
     * Sends the status code with no payload; the handler dispatches on what.
     */
    private void notifyHandler(int msgType) {
        Message msg = new Message();
        msg.what = msgType;
        handler.sendMessage(msg);
    }

    public void deleteDownloadedFile() {
        // Uses filePath from the last created temporary file; if nothing exists at that path the
        // call does nothing.
        File toDelete = new File(filePath);
        if (toDelete.exists()) {
            toDelete.delete();
        }
    }

    /**
     * Accepts a downloaded APK only when it parses as an archive of this app's own package and its
     * signature set equals the installed app's; a parse failure, another package name, missing
     * signatures or any exception returns false.
     */
    private boolean isSignedLikeThisApp(File f) {
        if (f == null || !f.getName().toLowerCase().endsWith(".apk")) {
            // Null or non-APK files are not checked and count as acceptable.
            return true;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(f.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Sets compare signatures regardless of order, so the same signers listed in a
            // different order still match.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }

    private String getMimeType(File f) {
        String type = "";
        String fName = f.getName();
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length())
                .toLowerCase();

        if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
                || end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*";
        }
        if (end.equals("apk")) {
            // do nothing
        } else {
            // Only the generic categories get a subtype wildcard; the APK type is already
            // complete.
            type += "/*";
        }
        return type;
    }

    private void openFile(File f) {
        Intent intent = new Intent();
        // NEW_TASK lets startActivity work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);

        String type = getMimeType(f);
        // Passes a file URI of the downloaded file together with the type chosen by getMimeType,
        // so the installer or viewer matching that type is offered.
        intent.setDataAndType(Uri.fromFile(f), type);
        context.startActivity(intent);
    }
}
