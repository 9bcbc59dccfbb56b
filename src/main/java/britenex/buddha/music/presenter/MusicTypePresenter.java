/*
 * Pages through the sounds of one music type fetched from the server and hands each non-empty page
 * to an IMusicTypeA view. refreshType and loadMoreType move the shared page counter, then start a
 * task that reads page, pageSize and musicType while it runs in the background. The main-thread
 * callback passes a non-empty page to the view. Otherwise it steps page back, so the next
 * loadMoreType asks for the same page again.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicTypeA;
import britenex.buddha.music.interf.IMusicTypeP;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 获取梵音列表
 */
public class MusicTypePresenter implements IMusicTypeP {
    private static final String TAG = "MusicTypePresenter";
    private Context context;
    private IMusicTypeA view;
    private List<DtoSanskritSound> sounds;
    private DtoSanskritSoundDao dao;
    private AsyncTask task;
    private int page = 1; // 后台计数从1开始
    private int pageSize = 15;
    /**
     * Fixed at construction and sent with every request.
     */
    private int musicType;

    public MusicTypePresenter(Context context , IMusicTypeA view,int musicType) {
        this.context = context;
        this.view = view;
        this.musicType = musicType;
        sounds = new ArrayList<>();
        dao = new DtoSanskritSoundDao(context);

    }

    @Override
    public List<DtoSanskritSound> getTypeSounds() {
        return sounds;
    }

    /**
     * Tears the presenter down: it clears references and cancels the running task, so no further
     * results reach the view.
     */
    @Override
    public void cancel() {
        context = null;
        view = null;
        sounds = null;
        dao = null;
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    @Override
    public void refreshType() {
        page = 1;
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMoreType() {
        // Moves to the next page before fetching; refreshType resets page to the first one.
        page ++;
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<DtoSanskritSound>> {

        @Override
        protected List<DtoSanskritSound> doInBackground(Void... params) {
            return fetchSounds(params);
        }

        protected List<DtoSanskritSound> fetchSounds(Void... params) {
            try {
                DataHandle<ArrayList<DtoSanskritSound>> dataHandle = new DataHandle<>(new ArrayList<>());
                Type type = new TypeToken<List<DtoSanskritSound>>(){}.getType();
                // page is read when the background work runs, not when the task is created. A
                // refresh or load-more started in the meantime changes which page this request
                // asks for.
                DataHandle<ArrayList<DtoSanskritSound>> result = dataHandle.appCallPost(AppCallPost.ListAllByTypeNew(musicType,page,pageSize), type);

                // The request description is logged at error level.
                String appcall = result.getAppcall();
                LogUtil.getInstance().error(TAG, "ListAllByTypeNewPost: " + appcall);
                List<DtoSanskritSound> returnValue = result.getResult();
                if (returnValue != null && returnValue.size() != 0) {
                    for (DtoSanskritSound item : returnValue) {
                        item.setUrl(Utils.fixMediaUrlPort(item.getUrl()));
                    }
                }


                return returnValue;
            } catch (Exception e) {
                ExCatch.reportException(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> models) {
            showSounds(models);
        }
        /**
         * For example, with page at 3, a null or empty reply turns page back to 2, so the next
         * loadMoreType requests 3 again; at page 1 it stays 1. The else branch also runs for a
         * non-empty page when the view is null after cancel(). Delivered pages go straight to the
         * view, and the sounds list is not filled here.
         */
        protected void showSounds (List<DtoSanskritSound> models ) {
            super.onPostExecute(models);
            try {
                LogUtil.getInstance().error(TAG, "onPostExecute: " + models);
                if (models != null && models.size() != 0 && view != null) { // 返回默认的清单
                    view.showTypeSounds(models);
                } else if (page > 1) {
                    page--;
                }

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
