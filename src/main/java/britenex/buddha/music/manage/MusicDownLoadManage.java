/*
 * Manages audio downloads for sound entries and fetches their lyric (lrc) files. Adding a sound
 * runs a background AsyncTask that reuses a copy already in the audio or temp directory. Otherwise
 * it creates a FileDownloader task, stores the task's path and id on the entity, inserts the
 * record through the DAO, and starts the task from onPostExecute. One shared FileDownloadListener
 * forwards events for non-lrc URLs to the DownLoadAbstr listener; on completion it marks the
 * record complete in the background and posts an EventBus message. init() must run first, because
 * the DAO and queue set stay null until then and every database task then does nothing.
 */
package britenex.buddha.music.manage;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.abstr.DownLoadAbstr;
import britenex.buddha.music.interf.DeleteListener;
import britenex.buddha.music.interf.LrcDownLoadListener;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton obtained through getInstance; the listeners set on it are shared by every
 * caller.
 */
public class MusicDownLoadManage {

    private final static String TAG = "MusicDownLoadManage";
    /**
     * Only one download listener is held at a time, and setDownLoadListener replaces it; every
     * non-lrc FileDownloader callback is forwarded to it when it is not null.
     */
    DownLoadAbstr downLoadListener;
    /**
     * Notified from DownLoadLrc.onPostExecute with the saved lyric path, and only when a file was
     * actually written.
     */
    private LrcDownLoadListener lrcDownLoadListener;
    /**
     * Notified from DeleteDb.onPostExecute, once for each deleted sound.
     */
    private DeleteListener deleteListener;
    /**
     * Created in init(); while it is null, every database task and hasSoundRecord skip their work.
     */
    private DtoSanskritSoundDao soundDao;
    /**
     * Built in init() around fileDownloadListener; CreateListDb adds its new tasks here and starts
     * it, and CreateDb only checks that it exists.
     */
    private FileDownloadQueueSet queueSet;
    private Context context;

    //下载失败
    public static final  int RESULT_ERROR     = -1;
    //下载取消
    public static final  int RESULT_CANCELLED = -2;
    //文件不存在
    public static final  int RESULT_NOT_FOUND = -3;
    //下载成功
    public static final  int RESULT_SUCCESS = 1;
    //稍后执行文件下载
    public static final  int RESULT_RETRY = 3;

    /**
     * volatile so the double-checked locking in getInstance never exposes a partly built instance
     * to another thread.
     */
    private volatile static MusicDownLoadManage INSTANCE;

    /**
     * Leaves context null, so init() would hand a null context to the DAO.
     */
    protected MusicDownLoadManage() {
    }

    protected MusicDownLoadManage(Context context) {
        this.context = context;
    }

    /**
     * The context is used only on the first call; later calls ignore it and return the existing
     * instance. The application context is stored rather than the caller's, so an Activity passed
     * in is not retained.
     */
    public static MusicDownLoadManage getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (MusicDownLoadManage.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MusicDownLoadManage(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }
    //设置监听
    private FileDownloadListener fileDownloadListener = new FileDownloadListener() {
        // Each callback below first checks the URL's file extension and returns for "lrc" before
        // reaching downLoadListener. In error, the cleanup of files runs before that check.
        @Override
        protected void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
            LogUtil.getInstance().error(TAG, "pending: ");
            // 准备 --等待
            //过滤lrc
            if ("lrc".equals(FileUtil.getFileExtension(task.getUrl()))) {
                return;
            }
            if (downLoadListener != null) {
                downLoadListener.onPending(task, soFarBytes, totalBytes);
            }
        }

        @Override
        protected void connected(final BaseDownloadTask task, final String etag, final boolean fromBreakpoint, final int soFarBytes, final int totalBytes) {
            LogUtil.getInstance().error(TAG, "connected: ");
            //连接
            //过滤lrc
            if ("lrc".equals(FileUtil.getFileExtension(task.getUrl()))) {
                return;
            }
            if (downLoadListener != null) {
                downLoadListener.onConnected(task, etag, fromBreakpoint, soFarBytes, totalBytes);
            }
        }

        @Override
        protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
            // Logs at error level for every progress tick, and createTask asks for up to 100 ticks
            // per task.
            LogUtil.getInstance().error(TAG, "progress: " + soFarBytes);
            // 进行中
            //过滤lrc
            if ("lrc".equals(FileUtil.getFileExtension(task.getUrl()))) {
                return;
            }
            if (downLoadListener != null) {
                downLoadListener.onProgress(task, soFarBytes, totalBytes);
            }
        }

        @Override
        protected void blockComplete(final BaseDownloadTask task) {
            LogUtil.getInstance().error(TAG, "blockComplete: ");
            //过滤lrc
            if ("lrc".equals(FileUtil.getFileExtension(task.getUrl()))) {
                return;
            }
            if (downLoadListener != null) {
                // blockComplete is forwarded to the listener as onWarn.
                downLoadListener.onWarn(task);
            }
        }

        @Override
        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
            LogUtil.getInstance().error(TAG, "retry: ");
            //错误重试
            //过滤lrc
            if ("lrc".equals(FileUtil.getFileExtension(task.getUrl()))) {
                return;
            }
            if (downLoadListener != null) {
                ex.printStackTrace();
                // The stack trace is rendered into a string, so the listener receives readable
                // text rather than the Throwable.
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw, true);
                ex.printStackTrace(pw);
                downLoadListener.onRetry(task, sw.toString(), retryingTimes, soFarBytes);
            }
        }

        @Override
        protected void completed(final BaseDownloadTask task) {
            LogUtil.getInstance().error(TAG, "completed: 成功");
            //完成
            //过滤lrc
            if ("lrc".equals(FileUtil.getFileExtension(task.getUrl()))) {
                return;
            }

            if (downLoadListener != null) {
                 // The listener is told first, on the callback thread; the database update follows
                 // asynchronously, so a listener that reads the record right away may still see it
                 // as incomplete.
                 downLoadListener.onCompleted(task);
            }
            // Runs on a newly created cached thread pool, which keeps the database write off the
            // download callback thread.
            new CompletedDb()
                    .executeOnExecutor(Executors.newCachedThreadPool(), task);
        }

        @Override
        protected void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
            LogUtil.getInstance().error(TAG, "paused: ");
            //暂停
            //过滤lrc
            if ("lrc".equals(FileUtil.getFileExtension(task.getUrl()))) {
                return;
            }
            if (downLoadListener != null) {
                downLoadListener.onPaused(task, soFarBytes, totalBytes);
            }
        }

        @Override
        protected void error(final BaseDownloadTask task,final Throwable ex) {
           //错误
            try {
                LogUtil.getInstance().error(TAG, "error: "+ex);
                // Both the partial temp file and the target file are removed, so a failed download
                // leaves nothing that createRecord's exists checks would take as finished.
                FileDownloadUtils.deleteTempFile(task.getTargetFilePath());
                FileDownloadUtils.deleteTargetFile(task.getTargetFilePath());
                //过滤lrc
                if ("lrc".equals(FileUtil.getFileExtension(task.getUrl()))) {
                    return;
                }

                if (downLoadListener != null) {
                    ex.printStackTrace();
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw, true);
                    ex.printStackTrace(pw);
                    downLoadListener.onError(task, sw.toString());
                }
            }catch (Exception e){
                // Any failure during cleanup or notification is reported instead of being thrown
                // back into FileDownloader.
                ExCatch.reportException(e);
            }
        }

        @Override
        protected void warn(final BaseDownloadTask task) {
            LogUtil.getInstance().error(TAG, "warn: ");
            //警告
            //过滤lrc
            if ("lrc".equals(FileUtil.getFileExtension(task.getUrl()))) {
                return;
            }

            if (downLoadListener != null) {
                // warn is forwarded to the listener as onCanceled.
                downLoadListener.onCanceled(task);
            }
        }
    };

    public void init() {
        // Must run before any sound is added, since CreateDb and CreateListDb check queueSet and
        // soundDao.
        queueSet = new FileDownloadQueueSet(this.fileDownloadListener);
        // 设置下载并发数
        FileDownloader.getImpl().setMaxNetworkThreadCount(5);
        // The DAO gets the application context stored by getInstance.
        soundDao = new DtoSanskritSoundDao(context);
    }

    //获取一条下载记录
    public boolean hasSoundRecord(DtoSanskritSound dtoSanskritSound) {
        // Returns false when init() has not run, and otherwise asks the DAO whether the record
        // with this URL is complete.
        return soundDao != null ? soundDao.isDownloadComplete2(dtoSanskritSound.getUrl()) : false;
    }

    //修改早晚课记录
    public void updateMorningEvening(DtoSanskritSound dtoSanskritSound, boolean status) {
        // The flag is passed as a string because the task's varargs are all String;
        // updateMorningEveningRecord parses it back into a boolean.
        new MorningEveningClassesDb().executeOnExecutor(Executors.newCachedThreadPool(), dtoSanskritSound.getUrl(), Boolean.toString(status));
    }

    //修改佛号机记录
    public void updateBuddhaMachine(DtoSanskritSound dtoSanskritSound, boolean status) {
        // Same string encoding of the flag as updateMorningEvening, parsed back in
        // updateBuddhaMachineRecord.
        new BuddhaMachineDb().executeOnExecutor(Executors.newCachedThreadPool(), dtoSanskritSound.getUrl(), Boolean.toString(status));
    }

    //删除一条
    public void deleteSound(DtoSanskritSound dtoSanskritSound) {
        try{
            // Pausing first uses the task id stored by CreateDb or CreateListDb, so the file
            // deletes below do not race with a running download.
            pauseDownload(dtoSanskritSound);
            FileDownloadUtils.deleteTempFile(dtoSanskritSound.getSavePath());
            FileDownloadUtils.deleteTargetFile(dtoSanskritSound.getSavePath());
            // The record is deleted in the background, and deleteListener fires only after that,
            // on the UI thread.
            new DeleteDb().executeOnExecutor(Executors.newCachedThreadPool(), dtoSanskritSound);
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    //删除多条
    public void deleteSounds(List<DtoSanskritSound> dtoSanskritSounds) {
        try{
            // One try block wraps the whole loop, so an exception on one sound stops the remaining
            // ones; each sound that is handled starts its own DeleteDb and its own onDeleted
            // callback.
            for (DtoSanskritSound dtoSanskritSound : dtoSanskritSounds) {
                pauseDownload(dtoSanskritSound);
                FileDownloadUtils.deleteTempFile(dtoSanskritSound.getSavePath());
                FileDownloadUtils.deleteTargetFile(dtoSanskritSound.getSavePath());
                new DeleteDb().executeOnExecutor(Executors.newCachedThreadPool(), dtoSanskritSound);
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }

    }

    // Reads the download status FileDownloader holds for the sound; it starts nothing.
    public int getDownloadStatus(DtoSanskritSound dtoSanskritSound) {
        // The lookup is keyed on both the URL and the save path, and the save path is set to the
        // task's path when the record is created.
        return FileDownloader.getImpl().getStatus(dtoSanskritSound.getUrl(), dtoSanskritSound.getSavePath());
    }

    //暂停下载
    public void pauseDownload(DtoSanskritSound dtoSanskritSound) {
        // Uses the task id the entity holds; the id is only filled in once CreateDb or
        // CreateListDb has created a task for it.
        FileDownloader.getImpl().pause(dtoSanskritSound.getDownloadTaskId());
    }

    //添加单条音频任务
    public void addSound(DtoSanskritSound dtoSanskritSound) {
        if (dtoSanskritSound != null) {
            // Same steps as addSoundWithLrc: the record and download are created on a new cached
            // pool, and the lyric fetch starts at the same time.
            new CreateDb().executeOnExecutor(Executors.newCachedThreadPool(), dtoSanskritSound);
            // The lyric fetch does not wait for the record task, so the two finish in no fixed
            // order.
            downloadLrc(dtoSanskritSound);
        }
    }

    //添加带有经文的音频
    public void addSoundWithLrc(DtoSanskritSound dtoSanskritSound) {
        if (dtoSanskritSound != null) {
            new CreateDb().executeOnExecutor(Executors.newCachedThreadPool(), dtoSanskritSound);
            downloadLrc(dtoSanskritSound);
        }
    }

    //添加多条音频任务
    public void addSounds(List<DtoSanskritSound> dtoSanskritSounds) {
        // A null or empty list returns without doing any work.
        if (dtoSanskritSounds == null || dtoSanskritSounds.size() == 0) {
            return;
        }

        for (DtoSanskritSound dtoSanskritSound : dtoSanskritSounds) {
            // Each sound goes through its own CreateDb, so every new download is started in its
            // own one-task queue set.
            addSoundWithLrc(dtoSanskritSound);
        }

    }

    /**
     * Sends one server request per sound, then creates all records and queues all downloads in a
     * single CreateListDb.
     */
    public void enqueueSounds(List<DtoSanskritSound> dtoSanskritSounds) {
        if (dtoSanskritSounds == null || dtoSanskritSounds.size() == 0) {
            return;
        }
        for (int i = 0; i < dtoSanskritSounds.size(); i++) {
            // Each request runs in its own task on a new cached pool, in parallel with the others
            // and with CreateListDb.
            new PostForDownV2Post().executeOnExecutor(Executors.newCachedThreadPool(), dtoSanskritSounds.get(i));
        }

        // The list is handed over whole, and CreateListDb iterates it in the background while the
        // caller may still hold it.
        new CreateListDb().executeOnExecutor(Executors.newCachedThreadPool(),dtoSanskritSounds);
    }

    /**
     * Reports a download of one sound to the server, identified by the sound's id, the device id
     * and the channel.
     */
    class PostForDownV2Post extends AsyncTask<DtoSanskritSound, Void, Integer> {
        /**
         * Holds the error text from DataHandle after the call; it stays "" if the call throws
         * first.
         */
        private String errorToast="";
        private DtoSanskritSound dtoSanskritSound;

        private PostForDownV2Post() {
        }

        @Override
        protected Integer doInBackground(DtoSanskritSound... voids) {
            return postDownload(voids);
        }

        protected Integer postDownload(DtoSanskritSound... voids) {
            // Stays null when the request throws, because the exception is reported and swallowed.
            Integer result=null;
            try {
                dtoSanskritSound = voids[0];
                // The channel id comes from ChannelUtil, with a fixed fallback value passed in.
                String channelId = ChannelUtil.getChannel(MainApplication.appContext, "fy100000");
                // The generic type token tells DataHandle to parse the response body as an
                // Integer.
                DataHandle<Integer> dataHandle = new DataHandle<Integer>(Integer.MIN_VALUE)
                        .appCallPost(AppCallPost.PostForRealDownV2Sound(0,dtoSanskritSound.getId(), Utils.getDeviceId2(),channelId), new TypeToken<Integer>() {}.getType());
                result = dataHandle.getResult();
                errorToast=dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
             return result;
        }
    }

    //下载经文
    public void downloadLrc(DtoSanskritSound dtoSanskritSound) {
        try {
            // Sounds with a null or empty lyric URL start no task.
            if (!TextUtils.isEmpty(dtoSanskritSound.getSongWordsUrl())) {
                // execute() uses AsyncTask's default serial executor, so lyric downloads run one
                // at a time.
                new DownLoadLrc().execute(dtoSanskritSound.getSongWordsUrl());
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Downloads one lyric file in the background and reports its saved path back on the UI thread.
     */
    private class DownLoadLrc extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... url) {
            return downloadLrcFile(url);
        }

        @Override
        protected void onPostExecute(String s) {
            onLrcDownloaded(s);
        }

        protected String downloadLrcFile(String... url) {
            try {
                // Built with the same formula as getLrcPath, so a file saved here is the file that
                // getLrcPath finds later.
                String lrcPath = PathUtil.getAudioPath() + FileUtil.getFileName(url[0], true);
                // A file that already exists yields null, so the listener is not called again for
                // it.
                if (FileUtil.fileExists(lrcPath)) {
                    //已经下载了
                    return null;
                }
                URL u = new URL(url[0]);
                HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                conn.setRequestMethod("GET");
                // A 5000 ms connect timeout is set.
                conn.setConnectTimeout(5 * 1000);
                // Any status code other than 200 skips the body and returns null.
                if (conn.getResponseCode() == 200) {
                    InputStream inputStream = conn.getInputStream();
                    byte[] bytes = new byte[1024 * 4];
                    int len = -1;
                    // The body is written to a .tmp sibling and renamed only once fully written,
                    // so the exists checks never see a partial lyric file.
                    FileOutputStream fos = new FileOutputStream(lrcPath + ".tmp");
                    while ((len = inputStream.read(bytes)) != -1) {
                        fos.write(bytes, 0, len);
                    }
                    fos.flush();
                    fos.close();
                    // If the rename fails, null is returned and the listener is not notified.
                    if (!new File(lrcPath + ".tmp").renameTo(new File(lrcPath))) {
                        return null;
                    }
                    return lrcPath;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

        /**
         * Runs on the UI thread; a null or empty path, which covers every failure and
         * already-present file, skips the listener.
         */
        protected void onLrcDownloaded(String s) {
            super.onPostExecute(s);
            try {
                if (!TextUtils.isEmpty(s)) {
                    if (lrcDownLoadListener != null) {
                        lrcDownLoadListener.onLrcDownloaded(s);
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Returns the local lyric path only when that file exists, and returns null for a null sound,
     * a missing file or any exception.
     */
    public String getLrcPath(DtoSanskritSound dtoSanskritSound) {
        try {
            if (dtoSanskritSound != null) {
                String lrcPath = PathUtil.getAudioPath() + FileUtil.getFileName(dtoSanskritSound.getSongWordsUrl(), true);
                if (FileUtil.fileExists(lrcPath)) {
                    //已经下载了
                    return lrcPath;
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return null;
    }

    //设置下载监听
    public void setDownLoadListener(DownLoadAbstr downLoadListener) {
        // The new listener replaces the old one, so events from downloads already running go to it
        // from then on.
        this.downLoadListener = downLoadListener;
    }

    public void setLrcDownLoadListener(LrcDownLoadListener lrcDownLoadListener) {
        this.lrcDownLoadListener = lrcDownLoadListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    //创建数据库记录
    private class CreateDb extends AsyncTask<DtoSanskritSound, Void, Boolean> {

        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs in that order
         * for the same task.
         */
        private BaseDownloadTask pendingTask;

        @Override
        protected Boolean doInBackground(DtoSanskritSound... voids) {

            return createRecord(voids);
        }

        /**
         * Returns true only when a new task was created for this sound. onPostExecute starts the
         * queue only in that case. A file already in the audio directory, or one copied over from
         * the temp directory, returns false and starts nothing.
         */
        protected Boolean createRecord(DtoSanskritSound... voids) {
            try {
                if (soundDao != null) {
                    //已经下载了
                    String path =  PathUtil.getAudioPath() + FileUtil.getFileName(voids[0].getUrl(), true);
                    // The name is taken from the audio URL the same way createTask names its
                    // target, so a finished download is found here and nothing is queued again.
                    if(FileUtil.fileExists(path)) {
                        return false;
                    }
                    // The temp directory is checked second; a copy there is promoted to the audio
                    // directory instead of being downloaded.
                    String tempPath = PathUtil.getTempPath() + FileUtil.getFileName(voids[0].getUrl(), true);
                    //临时目录里已有文件，拷贝到下载目录
                    if(FileUtil.fileExists(tempPath)) {
                        // After the copy the record is saved as already complete, with the
                        // audio-directory path as its save path.
                        FileUtil.copyFile(tempPath, path);
                        voids[0].setSavePath(path);
                        voids[0].setDownloadComplete(true);
                        if(soundDao != null) {
                            // insertIfAbsent keys on the URL, so adding the same sound again keeps
                            // the existing record.
                            soundDao.insertIfAbsent(voids[0].getUrl(), voids[0]);
                        }
                        return false;
                    }
                    //创建队列
                    BaseDownloadTask baseDownloadTask = createTask(voids[0].getUrl());
                    //添加到下载队列
                    if (queueSet != null) {
                        // The task is kept only if init() built queueSet; onPostExecute checks the
                        // same condition before starting it.
                        pendingTask = baseDownloadTask;
                    }
                    //保存信息
                    voids[0].setSavePath(baseDownloadTask.getPath());
                    // Storing the task id is what lets pauseDownload and deleteSound find this
                    // download later.
                    voids[0].setDownloadTaskId(baseDownloadTask.getId());
                    if (soundDao != null) {
                        soundDao.insertIfAbsent(voids[0].getUrl(), voids[0]);
                    }
                    return true;
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return  false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Starts the pending task in a new one-task queue set bound to the same shared
            // listener, so its events reach the same callbacks; queueSet itself only gates whether
            // this happens.
            if ((queueSet != null)&&aBoolean&&(pendingTask != null)) {
                new FileDownloadQueueSet(fileDownloadListener).downloadTogether(pendingTask).start();
            }

        }
    }
//批量创建数据库记录并加入下载队列
    private class CreateListDb extends AsyncTask<List<DtoSanskritSound>, Void, Void> {

        @Override
        protected Void doInBackground(List<DtoSanskritSound>... lists) {
            return createListRecords(lists);
        }

        protected Void createListRecords(List<DtoSanskritSound>... lists) {
            try {
                if (soundDao != null) {
                    List<BaseDownloadTask> baseDownloadTasks = new ArrayList<>();
                    // For each sound this makes the same three-way choice as createRecord: skip
                    // it, promote a temp copy, or create a new task.
                    for (DtoSanskritSound dtoSanskritSound : lists[0]) {

                        //已经下载了 跳过本次循环
                        String path =  PathUtil.getAudioPath() + FileUtil.getFileName(dtoSanskritSound.getUrl(), true);
                        if(FileUtil.fileExists(path)) {
                            continue;
                        }

                        //临时目录里已有文件，拷贝到下载目录
                        String tempPath = PathUtil.getTempPath() + FileUtil.getFileName(dtoSanskritSound.getUrl(), true);
                        if(FileUtil.fileExists(tempPath)) {
                            FileUtil.copyFile(tempPath, path);
                            dtoSanskritSound.setSavePath(path);
                            dtoSanskritSound.setDownloadComplete(true);
                            if(soundDao != null) {
                                soundDao.insertIfAbsent(dtoSanskritSound.getUrl(), dtoSanskritSound);
                            }
                            continue;
                        }


                        //创建队列
                        BaseDownloadTask baseDownloadTask = createTask(dtoSanskritSound.getUrl());
                        //添加到下载队列
                        if (queueSet != null) {
                            // The new task is handed to queueSet here, and it is also collected
                            // for the batch call after the loop.
                            queueSet.downloadTogether(baseDownloadTask);
                        }
                        baseDownloadTasks.add(baseDownloadTask);
                        //保存信息
                        dtoSanskritSound.setSavePath(baseDownloadTask.getPath());
                        // The task id is stored on the entity before it is inserted, so the record
                        // carries the id that pauseDownload needs.
                        dtoSanskritSound.setDownloadTaskId(baseDownloadTask.getId());
                        if (soundDao != null) {
                            soundDao.insertIfAbsent(dtoSanskritSound.getUrl(), dtoSanskritSound);
                        }
                    }
                    if (queueSet != null) {
                        // Passes the collected tasks to queueSet together; nothing starts until
                        // onPostExecute.
                        queueSet.downloadTogether(baseDownloadTasks);
                    }

                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Starts queueSet on the UI thread after the background loop, even when every sound
            // was skipped or promoted from the temp directory.
            if ((queueSet != null)) {
                queueSet.start();
            }

        }
    }

    private BaseDownloadTask createTask(String audioUrl) {
       // The target is the audio directory plus the file name from the URL, which matches the path
       // the exists checks build; it is retried once automatically and asks for up to 100 progress
       // callbacks.
       return FileDownloader.getImpl().create(audioUrl)
                .setPath(PathUtil.getAudioPath() + FileUtil.getFileName(audioUrl, true)).setAutoRetryTimes(1).setCallbackProgressTimes(100);
    }

    //删除数据库记录
    private class DeleteDb extends AsyncTask<DtoSanskritSound, Void, Void> {

        @Override
        protected Void doInBackground(DtoSanskritSound... voids) {

            return deleteRecord(voids);
        }

        protected Void deleteRecord(DtoSanskritSound... voids) {
            try {
                if (soundDao != null) {
                    // Deletes every record matching this URL, whatever its save path.
                    soundDao.deleteByUrl(voids[0].getUrl());
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            // Runs even when the delete threw, since that exception is caught in doInBackground.
            if (deleteListener != null) {
                deleteListener.onDeleted();
            }


        }
    }

    //下载完成更新下载信息
    class CompletedDb extends AsyncTask<BaseDownloadTask, Void, Void> {

        @Override
        protected Void doInBackground(BaseDownloadTask... voids) {

            return markCompleted(voids);
        }

        protected Void markCompleted(BaseDownloadTask... voids) {
            try {
                if (soundDao != null) {
                    // The record is found by the task's URL, which is the same audio URL the
                    // record was stored under.
                    soundDao.setDownloadCompleteByUrl(voids[0].getUrl(), true);
                    // Posted from the background thread, only when the DAO exists, and after the
                    // completion flag is written.
                    EventBus.getDefault().post(new EventBusMessage(41));
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }
    }

    private class MorningEveningClassesDb extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... voids) {

            return updateMorningEveningRecord(voids);
        }

        protected Void updateMorningEveningRecord(String... voids) {
            try {
                if (soundDao != null) {
                    // voids[0] is the URL and voids[1] is the flag as text; parseBoolean gives
                    // true only for "true", ignoring case.
                    soundDao.setMorningEveningClassesByUrl(voids[0], Boolean.parseBoolean(voids[1]));
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

    }

    private class BuddhaMachineDb extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... voids) {

            return updateBuddhaMachineRecord(voids);
        }

        protected Void updateBuddhaMachineRecord(String... voids) {
            try {
                if (soundDao != null) {
                    // Same argument layout as updateMorningEveningRecord: the URL first, then
                    // "true" or "false".
                    soundDao.setBuddhaMachineByUrl(voids[0], Boolean.parseBoolean(voids[1]));
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

    }
}
