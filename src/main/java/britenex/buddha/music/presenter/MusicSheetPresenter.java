/*
 * Sends sheet edits to the server off the main thread and reports each outcome to an
 * IMusicSheetAddV view. Each public action (adding one sound, adding a list of sounds, renaming a
 * sheet) starts its own AsyncTask on a new cached thread pool. Each action stores its task in a
 * separate field, so different kinds of request can run at once. The inner tasks are non-static
 * and read the presenter's view and context on the main thread in onPostExecute. cancel() nulls
 * view and context and cancels all three stored tasks, after which results are dropped.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicSheetAddP;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

/**
 * Presenter for adding sounds to sheets and renaming sheets; each call runs one AsyncTask whose
 * result is passed to the view unless cancel() has cleared it.
 */
public class MusicSheetPresenter extends BasePresenter implements IMusicSheetAddP {
    private static final String TAG = "MusicSheetRecomPresenter";
    private AsyncTask addSheetTask;
    private Context context;
    private IMusicSheetAddV view;
    private int page = 1; // 后台计数从1开始
    private int pageSize = 15;
    private AsyncTask sheetUpdateTask;
private AsyncTask operateTask;

    public MusicSheetPresenter(Context context ,IMusicSheetAddV view) {
        super(context);
        this.context = context;
        this.view = view;
    }

    @Override
    public void addSoundsToSheet(String soundIds,int sheetId) {
// The sheet id travels as a String because the task's parameters are Strings; MusicAddSheetTask parses
// it back with Integer.valueOf, so it must stay numeric.
this.addSheetTask =        new MusicAddSheetTask().executeOnExecutor(Executors.newCachedThreadPool(),
                String.valueOf(sheetId), soundIds);
    }

    /**
     * The ids stay Integers here, and the task receives the sheet id first and the sound id
     * second. addMusic passes them in that order to AppCallPost.musicAddSheet.
     */
    @Override
    public void addSoundToSheet(int soundId,int sheetId) {
        operateTask = new MusicOperateTask().executeOnExecutor(Executors.newCachedThreadPool(), sheetId,soundId);
    }

/**
 * The server's Integer reply decides success. errorMessage is written on the worker thread and
 * read later in notifyResult on the main thread.
 */
class MusicOperateTask extends AsyncTask<Integer, Void, Integer> {
    String errorMessage = "";
    @Override
    protected Integer doInBackground(Integer... param) {
        return addMusic(param);
    }

    /**
     * Runs on the worker thread: it posts the request, unboxes the Integer reply and keeps the
     * server's error toast for notifyResult. Any exception is reported and becomes a null return.
     * This includes a null reply, which fails to unbox into the int.
     */
    protected Integer addMusic(Integer... param) {
        try {
            DataHandle<Integer> dataHandle = new DataHandle<>(0);
            Type type = new TypeToken<Integer>(){}.getType();
            DataHandle result = dataHandle.appCallPost(AppCallPost.musicAddSheet(param[0], param[1]), type);
            int returnValue = (Integer) result.getResult();
            errorMessage = result.getErrorToast();
            return returnValue;
        } catch (Exception e) {
            ExCatch.reportException(e);
            return null;
        }

    }

    @Override
    protected void onPostExecute(Integer result) {
        notifyResult(result);
    }

    /**
     * Runs on the main thread. A positive result is success and is passed on as the count; zero,
     * negative or null is failure, with null sent as 0. On failure the message is empty when no
     * network is available and the server's toast otherwise. For example, a reply of -1 while
     * online gives onAddResult(false, -1, errorMessage).
     */
    protected void notifyResult (Integer result) {
        super.onPostExecute(result);
        try {
            if (result != null && result > 0) {
                if (view!= null){
                    view.onAddResult(true,result, "");
                }
            } else {
                if (!Common.isNetworkAvailable(MainApplication.instance)) {
                    if (view != null){
                        view.onAddResult(false,result != null ? result : 0, "");
                    }
                } else {
                    if (view != null){
                        view.onAddResult(false,result != null ? result : 0, errorMessage);
                    }
                }
            }
        }catch (Exception e) {
            ExCatch.reportException(e);
        }

    }
}

/**
 * Renames a sheet: param[0] is the numeric sheet id and param[1] the new title.
 */
class SheetUpdateTask extends AsyncTask<String, Void, Boolean> {
    String errorMessage = "";
    @Override
    protected Boolean doInBackground(String... param) {
        return updateTitle(param);
    }

    protected Boolean updateTitle(String... param) {
        try {
            DataHandle<Boolean> dataHandle = new DataHandle<>(false);
            Type type = new TypeToken<Boolean>(){}.getType();
            // param[0] must parse as an int. Otherwise Integer.valueOf throws, the task returns
            // null and notifyResult treats it as a failure.
            DataHandle result = dataHandle.appCallPost(AppCallPost.sheetUpdateTitle(Integer.valueOf(param[0]), param[1]), type);
            boolean returnValue = (Boolean) result.getResult();
            errorMessage = result.getErrorToast();
            return returnValue;
        } catch (Exception e) {
            ExCatch.reportException(e);
            return null;
        }

    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyResult(result);
    }

    /**
     * Only a non-null true counts as success. An offline failure reads the no_network string
     * through context, so context must still be set. After cancel() the view is null as well, so
     * that branch never reaches the view.
     */
    protected void notifyResult (Boolean result) {
        super.onPostExecute(result);
        try {
            if (result != null && result) { // 创建清单成功
                if (view!= null){
                    view.onRenameResult(true, "");
                }
            } else { // 创建失败
                if (!Common.isNetworkAvailable(MainApplication.instance)) { // 无网络
                    if (view != null){
                        view.onRenameResult(false, context.getString(R.string.no_network));
                    }
                } else { // 有网络
                    if (view != null){
                        view.onRenameResult(false, errorMessage);
                    }
                }
            }
        }catch (Exception e) {
            ExCatch.reportException(e);
        }

    }
}

    @Override
    public void renameSheet(int sheetId, String title) {
        sheetUpdateTask = new SheetUpdateTask().executeOnExecutor(Executors.newCachedThreadPool(),
                String.valueOf(sheetId), title);
    }

    /**
     * View and context are nulled before the tasks are cancelled. A task that has finished its
     * background work but not yet delivered then finds a null view and reports nothing.
     * cancel(true) may interrupt the worker thread, and a cancelled AsyncTask runs onCancelled
     * instead of onPostExecute.
     */
    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            if (operateTask != null) {
                operateTask.cancel(true);
                operateTask = null;
            }
            if (sheetUpdateTask != null) {
                sheetUpdateTask.cancel(true);
                sheetUpdateTask = null;
            }
            if (addSheetTask !=null) {
                addSheetTask.cancel(true);
                addSheetTask = null;
            }
        }catch (Exception e) {
            ExCatch.reportException(e);
        }

    }




/**
 * Adds a list of sounds, given as one String, to a sheet; the view always gets 0 as the
 * count.
 */
class MusicAddSheetTask extends AsyncTask<String, Void, Boolean> {
    String errorMessage = "";
    @Override
    protected Boolean doInBackground(String... param) {
        return addMusicList(param);
    }

    protected Boolean addMusicList(String... param) {
        try {
            DataHandle<Boolean> dataHandle = new DataHandle<>(false);
            Type type = new TypeToken<Boolean>(){}.getType();
            // param[0] is the sheet id as a String, and param[1] is the sound id list exactly as
            // given to addSoundsToSheet. That list is passed to AppCallPost.musicListAddSheet
            // unchanged.
            DataHandle result = dataHandle.appCallPost(AppCallPost.musicListAddSheet(Integer.valueOf(param[0]), param[1]), type);
            boolean returnValue = (Boolean) result.getResult();
            errorMessage = result.getErrorToast();
            return returnValue;
        } catch (Exception e) {
            ExCatch.reportException(e);
            return null;
        }

    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyResult(result);
    }

    /**
     * Has the same three outcomes as the single-sound task: success, an offline failure with an
     * empty message, or an online failure with the server's toast. The count argument is 0 in all
     * three.
     */
    protected void notifyResult (Boolean result) {
        super.onPostExecute(result);
        try {
            if (result != null && result) { // 添加成功
                if (view!= null){
                    view.onAddResult(true,0, "");
                }
            } else { // 添加失败
                if (!Common.isNetworkAvailable(MainApplication.instance)) { // 无网络
                    if (view != null){
                        view.onAddResult(false,0, "");
                    }
                } else { // 有网络
                    if (view != null){
                        view.onAddResult(false,0, errorMessage);
                    }
                }
            }
        }catch (Exception e) {
            ExCatch.reportException(e);
        }

    }
}
}
