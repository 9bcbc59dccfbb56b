/*
 * Runs a paged keyword search for sounds against the server and feeds the merged results to the
 * search view. search resets page to 1 and loadMoreResults advances it; both start a
 * MusicSearchPost task that fetches in the background and merges on the main thread. This task
 * does not snapshot its page: it reads the shared page field when it builds the request and again
 * when it handles the result. The page value at those two moments decides what is requested and
 * whether the list is cleared. An empty page steps page back so the next load retries it.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicSearchP;
import britenex.buddha.music.interf.IMusicSearchV;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐搜索
 */

public class MusicSearchPresenter implements IMusicSearchP {

    private static final String TAG = "MusicSearchPresenter";

    /**
     * Cleared by cancel(), so a late result finds listView null and updates nothing.
     */
    private Context context;
    private IMusicSearchV listView;
    /**
     * Only the latest search task is kept, and it is the one cancel() cancels.
     */
    private AsyncTask task;
    /**
     * Results of the current keyword across all loaded pages, returned by getSearchResults and
     * passed to showSearchResults.
     */
    private List<DtoSanskritSound> sounds;
    private int page = 1;
    private int pageSize = 15;

    public MusicSearchPresenter(Context context, IMusicSearchV listView) {
        this.context = context;
        this.listView = listView;

        sounds = new ArrayList<>();
    }

    @Override
    public List<DtoSanskritSound> getSearchResults() {
        return sounds;
    }

    /**
     * Releases the view and results and stops the pending search. Call this when the screen goes
     * away, not between searches.
     */
    @Override
    public void cancel() {
        try {
            this.context = null;
            this.listView = null;
            this.sounds = null;
            if (task != null) {
                task.cancel(true);
                task = null;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void search(String keyword) {
        try {
            page = 1;
            // execute uses AsyncTask's default executor, which on current Android versions runs
            // tasks one after another. A search queued behind a load-more therefore starts only
            // after it finishes.
            task = new MusicSearchPost().execute(keyword);
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void loadMoreResults(String keyword) {
        // The keyword is not stored, so each call needs the keyword of the current search. Results
        // are appended to those already shown, so a different keyword would mix two searches.
        page++;
        task = new MusicSearchPost().execute(keyword);
    }

    /**
     * 搜索音乐
     */
    class MusicSearchPost extends AsyncTask<String, Integer, List<DtoSanskritSound>> {

        @Override
        protected List<DtoSanskritSound> doInBackground(String... params) {
            return fetchSounds(params);
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> result) {
            showResult(result);
        }

        protected List<DtoSanskritSound> fetchSounds(String... params) {
            List<DtoSanskritSound> list = null;
            try {
                DataHandle<List<DtoSanskritSound>> dataHandle = new DataHandle<List<DtoSanskritSound>>(new ArrayList<DtoSanskritSound>())
                        .appCallPost(AppCallPost.musicSearch(params[0], page, pageSize), new TypeToken<List<DtoSanskritSound>>() {
                        }.getType());
                dataHandle.getAppcall();
                list = dataHandle.getResult();
                // 处理接口返回的音频地址
                if (list != null && list.size() != 0) {
                    for (DtoSanskritSound origin : list) {
                        String url = Utils.fixMediaUrlPort(origin.getUrl());
                        origin.setUrl(url);
                    }
                }

            } catch (Exception ex) {
                ExCatch.reportException(ex);
                // Failure yields null, which showResult handles as an empty page.
                list = null;
            }
            return list;
        }


        protected void showResult(List<DtoSanskritSound> posts) {
            super.onPostExecute(posts);
            try {
                if (listView == null) return;
                boolean isEmpty = false;
                // This is the page field as it is now, which matches the requested page when one
                // task is in flight. On page 1 the old results are cleared even if the new page is
                // empty.
                if (page == 1) {
                    sounds.clear();
                }
                if (posts == null || posts.size() == 0) {
                    isEmpty = true;
                    // Steps back from a failed load-more. For example, page 3 returning nothing
                    // sets page to 2, so the next loadMoreResults asks for 3 again.
                    if (page > 1) {
                        page--;
                    }
                } else {
                    sounds.addAll(posts);
                }
                // No results at all: without network the empty state is shown, otherwise only the
                // loading indicator is hidden.
                if (sounds == null || sounds.size() <= 0) {
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        listView.showSearchEmpty();
                    } else {
                        listView.hideSearchLoading();
                    }
                } else {
                    // isEmpty true tells the view this page added nothing while earlier results
                    // remain.
                    listView.showSearchResults(sounds, isEmpty);
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

}
