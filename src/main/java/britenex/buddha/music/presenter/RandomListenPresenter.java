/*
 * Fetches a random list of sounds from the server and hands it to the random-listen view. refresh
 * and reload both start a ListRandomPost task. The task makes the network call and fixes URL ports
 * in doInBackground, then merges the result into the shared sounds list on the main thread in
 * onPostExecute. The view reads that same list through getList. page is set to 1 and is not
 * advanced anywhere here, so each non-empty result replaces the list.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IRandomListenP;
import britenex.buddha.music.interf.IRandomListenV;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import com.google.gson.reflect.TypeToken;

public class RandomListenPresenter extends BasePresenter implements IRandomListenP {

    private IRandomListenV view;
    /**
     * Shared with the view through getList; onPostExecute clears and refills this same instance,
     * so anyone holding the reference sees each update.
     */
    private List<DtoSanskritSound> sounds;
    private AsyncTask task;

    private int page = 1;
    /**
     * Starts at 100; reload lowers it to 15 for that request and every later one, and refresh
     * leaves it as it is.
     */
    private int pageSize = 100;


    public RandomListenPresenter(Context context, IRandomListenV view) {
        super(context);
        this.view = view;
        this.sounds = new ArrayList<>();
    }


    @Override
    public void refresh() {
        page = 1;
        // Each call builds a new cached pool and keeps only the newest task in task; an earlier
        // task that is still running keeps going.
        task = new ListRandomPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void reload() {
        pageSize = 15;
        task = new ListRandomPost().executeOnExecutor(Executors.newCachedThreadPool());
    }




    @Override
    public List<DtoSanskritSound> getList() {
        return sounds;
    }

    class ListRandomPost extends AsyncTask<Void, Void, List<DtoSanskritSound>> {


        @Override
        protected List<DtoSanskritSound> doInBackground(Void... voids) {
            // Stays null if the call throws, and onPostExecute treats that the same as an empty
            // result.
            List<DtoSanskritSound> dtoSounds = null;
            try {
                DataHandle<List<DtoSanskritSound>> data = new DataHandle<List<DtoSanskritSound>>(new ArrayList<>())
                        .appCallPost(AppCallPost.randomSoundList(page, pageSize), new TypeToken<List<DtoSanskritSound>>() {
                }.getType());
                dtoSounds = data.getResult();
                if (dtoSounds != null && dtoSounds.size() != 0) {
                    for (DtoSanskritSound dto : dtoSounds) {
                        // Rewrites each media URL in place before the list reaches the main
                        // thread.
                        String url = Utils.fixMediaUrlPort(dto.getUrl());
                        dto.setUrl(url);
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                dtoSounds = null;
            }
            return dtoSounds;
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> dtoSounds) {
            super.onPostExecute(dtoSounds);
            try {
                if (view != null) {
                    // Stays true unless this response brought at least one sound.
                    boolean isNoMore = true;
                    if (dtoSounds != null && dtoSounds.size() != 0) {
                        // page is always 1 in this class, so a non-empty result always replaces
                        // the old list, while an empty or failed one keeps it.
                        if (page == 1){
                            sounds.clear();
                        }
                        sounds.addAll(dtoSounds);
                        isNoMore = false;
                    }

                    // If old sounds are still held, a failed fetch still shows them, flagged as
                    // no-more. With no sounds at all, a missing network shows the empty state;
                    // otherwise only the loading indicator is hidden.
                    if (sounds != null && sounds.size() > 0) {
                        view.showRandomSounds(sounds, isNoMore);
                    } else {
                        //加载失败，手机是否有网
                        if (!Common.isNetworkConnected(MainApplication.context)) {
                            view.showRandomEmpty();
                        } else {
                            view.hideRandomLoading();
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
