/*
 * Removes songs from a sheet, one or many at a time, and posts a collect request for a sound, each
 * through its own AsyncTask. Every task copies its arguments into its own fields, then posts the
 * request through DataHandle on a background thread. It keeps the Boolean result plus the server's
 * error message. On the UI thread the task hands the view that result, with null turned into
 * false, together with the stored identifiers so the view can find the affected item. cancel()
 * clears the view and cancels all three pending tasks.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicManagerP;
import britenex.buddha.music.interf.IMusicManagerV;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

/**
 * 描述 从歌单或收藏中删除音乐
 */
public class MusicManagerPresenter extends BasePresenter implements IMusicManagerP {
    private static final String TAG = "MusicSheetRecomPresenter";

    private Context context;
    private IMusicManagerV view;

    private int page = 1;
    private int pageSize = 15;

    private AsyncTask<Integer, Void, Boolean> deleteSheetTask;
    private AsyncTask<String, Void, Boolean> deleteManyTask;
    private AsyncTask<String, Void, Boolean> deleteCollectionTask;

    public MusicManagerPresenter(Context context, IMusicManagerV view) {
        super(context);
        this.context = context;
        this.view = view;
    }

    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            // view is cleared before the tasks are cancelled, so a task whose onPostExecute is
            // already queued still finds no view in onDeleteResult.
            if (deleteSheetTask != null) {
                deleteSheetTask.cancel(true);
                deleteSheetTask = null;
            }
            if (deleteManyTask != null) {
                deleteManyTask.cancel(true);
                deleteManyTask = null;
            }
            if (deleteCollectionTask != null) {
                deleteCollectionTask.cancel(true);
                deleteCollectionTask = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void removeFromSheet(final int sheetId, final int id, final int position) {
        // The three ints travel as Integer varargs in the order sheetId, id, position, which
        // DeleteMusicFromSheet reads back as params[0], params[1], params[2]; each call builds a
        // new cached thread pool and replaces deleteSheetTask.
        deleteSheetTask = new DeleteMusicFromSheet().executeOnExecutor(Executors.newCachedThreadPool(),
                sheetId, id, position);
    }

    @Override
    public void removeManyFromSheet(final int sheetId, final String ids, final String categoryId) {
        // The task takes only Strings, so sheetId is turned into text here and parsed back with
        // Integer.valueOf in the background.
        deleteManyTask = new DeleteMusicMany().executeOnExecutor(Executors.newCachedThreadPool(), String.valueOf(sheetId), ids, categoryId);
    }

    @Override
    public void collectSound(final int type, final String id, final String position) {
        // The three strings arrive as params[0] to params[2] and are stored in musicId, typeId and
        // name in that order; since type is an int, params[0] is always numeric text and its
        // Integer.valueOf succeeds.
        deleteCollectionTask = new DeleteMusicCollection().executeOnExecutor(Executors.newCachedThreadPool(),
                String.valueOf(type),
                id, position);
    }



    class DeleteMusicFromSheet extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Stays empty unless the request gets as far as getErrorToast, so a failed call reports an
         * empty message; the same holds in the other two tasks.
         */
        String message = "";
        int sheetId=0;
        int musicId=0;
        int position=-1;

        @Override
        protected Boolean doInBackground(Integer... params) {
            return deleteMusic(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onDeleteResult(result);
        }

        protected Boolean deleteMusic(Integer... params) {
            Boolean isD = null;
            try {
                // Arguments are copied into fields before the request so onDeleteResult can echo
                // musicId and position to the view even when the request throws.
                sheetId = params[0];
                musicId = params[1];
                position = params[2];
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false));
                Type t = new TypeToken<Boolean>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.musicDelFromSheet(params[0], params[1]), t);
                dataHandle.getAppcall();
                // A null from getResult makes booleanValue throw; the catch then leaves isD null,
                // which onDeleteResult reports to the view as false.
                isD = dataHandle.getResult().booleanValue();
                message = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return isD;
        }

        protected void onDeleteResult(Boolean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // null means the background step failed; it is passed on as false with
                    // whatever identifiers were stored.
                    if (result != null) {
                        view.onRemoveFromSheetResult(result, musicId, position, message);
                    } else {
                        view.onRemoveFromSheetResult(false, musicId, position, message);
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    class DeleteMusicMany extends AsyncTask<String, Void, Boolean> {
        String message = "";
        int sheetId=0;
        String musicIds="";
        String name="";

        @Override
        protected Boolean doInBackground(String... params) {
            return deleteMusic(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onDeleteResult(result);
        }

        protected Boolean deleteMusic(String... params) {
            Boolean isD = null;
            try {
                // If params[0] is not a number, Integer.valueOf throws before musicIds and name
                // are assigned, so the view receives false with two empty strings.
                sheetId = Integer.valueOf(params[0]);
                musicIds= params[1];
                name= params[2];
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false));
                Type t = new TypeToken<Boolean>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.musicDeleteMany(Integer.valueOf(params[0]), params[1]), t);
                dataHandle.getAppcall();
                isD = dataHandle.getResult().booleanValue();
                message = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return isD;
        }

        protected void onDeleteResult(Boolean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    if (result != null) {
                        view.onRemoveManyResult(result, musicIds, name, message);
                    } else {
                        view.onRemoveManyResult(false, musicIds, name, message);
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }


    class DeleteMusicCollection extends AsyncTask<String, Void, Boolean> {
        String message = "";
        int musicId=0;
        String typeId="";
        String name="";

        @Override
        protected Boolean doInBackground(String... params) {
            return deleteMusic(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onDeleteResult(result);
        }

        protected Boolean deleteMusic(String... params) {
            Boolean isD = null;
            try {
                // A non-numeric params[0] throws here, leaving musicId at 0 and typeId and name
                // empty for the view.
                musicId = Integer.valueOf(params[0]);
                typeId= params[1];
                name= params[2];
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false));
                Type t = new TypeToken<Boolean>() {
                }.getType();
                // musicCollect receives typeId first and the parsed musicId second, the reverse of
                // the order the fields were read.
                dataHandle = dataHandle.appCallPost(AppCallPost.musicCollect(typeId, musicId), t);
                dataHandle.getAppcall();
                isD = dataHandle.getResult().booleanValue();
                message = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return isD;
        }

        protected void onDeleteResult(Boolean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    if (result != null) {
                        view.onCollectResult(result, musicId,typeId,name, message);
                    } else {
                        view.onCollectResult(false, musicId,typeId,name, message);
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
