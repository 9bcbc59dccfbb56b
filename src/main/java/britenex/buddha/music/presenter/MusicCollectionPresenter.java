/*
 * Loads a collection list page by page in background tasks and gives the accumulated list to the
 * view. refreshCollection resets to page 1 and sets the page size; loadCollection asks for
 * whatever page is current. Each ListAllByTypeNewPost captures that page and fetches it. On the
 * main thread it clears or appends to sounds and moves page past a page that returned data. cancel
 * drops context, view and sounds and cancels the last task started.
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
import britenex.buddha.music.interf.IMusicCollectionP;
import britenex.buddha.music.interf.IMusicCollectionV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MusicCollectionPresenter extends BasePresenter implements IMusicCollectionP {
    private static final String TAG = "MusicSheetRecomPresenter";
    private Context context;
    private IMusicCollectionV view;
    private List<DtoSanskritSound> sounds;
    private AsyncTask listTask;
    private int page = 1;
    /**
     * Default page size, replaced by the value passed to refreshCollection.
     */
    private int pageSize = 15;

    public MusicCollectionPresenter(Context context, IMusicCollectionV view) {
        super(context);
        this.context = context;
        this.view = view;
        sounds = new ArrayList<>();
    }

    @Override
    public List<DtoSanskritSound> getCollection() {
        return sounds;
    }

    @Override
    public void refreshCollection(int pageSize) {
        page = 1;
        // Reloads from page 1 with the given pageSize. For example, pageSize 30 fetches the
        // first 30 items in one request. The new pageSize stays for later loadCollection calls.
        this.pageSize = pageSize;
        // Each call gets a fresh cached thread pool, so tasks can overlap; that is why each one
        // captures requestPage.
        listTask = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadCollection() {
        // The page is advanced when a page arrives, so this fetches the next page.
        listTask = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            sounds = null;
            if (listTask != null) {
                // Cancelling with interruption means AsyncTask will not call onPostExecute for
                // this task.
                listTask.cancel(true);
                listTask = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    class ListAllByTypeNewPost extends AsyncTask<Void,Void,List<DtoSanskritSound>> {

        // The page this task asks for, so overlapping loads each know their own page.
        private final int requestPage = page;

        @Override
        protected List<DtoSanskritSound> doInBackground(Void... params) {
            return requestList(params);
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> result) {
            showResult(result);
        }

        protected List<DtoSanskritSound> requestList(Void... params) {
            List<DtoSanskritSound> result = null;
            try {
                DataHandle<List<DtoSanskritSound>> data = new DataHandle<List<DtoSanskritSound>>(new ArrayList<DtoSanskritSound>());
                // The parsed list is returned as it comes, with no change to the URLs.
                result = data.appCallPost(AppCallPost.getMusicCollectionList(requestPage, pageSize),
                        new TypeToken<List<DtoSanskritSound>>() {}.getType()).getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
                result = null;
            }
            return result;
        }

        protected void showResult(List<DtoSanskritSound> soundList) {
            super.onPostExecute(soundList);
            try {
                if (view == null) return;
                boolean noMore = false;
                // The list is cleared before the emptiness check, so a refresh that returns
                // nothing leaves the list empty.
                if (requestPage == 1) {
                    sounds.clear();
                }
                if (soundList == null || soundList.size() == 0) {
                    noMore = true;
                } else {
                    sounds.addAll(soundList);
                    // For example, a non-empty page 2 sets page to 3. An empty or failed page
                    // leaves page unchanged, so the next loadCollection asks for the same page
                    // again.
                    page = requestPage + 1;
                }
                // When nothing is held, the view shows the empty state without a network and only
                // hides its loading indicator otherwise.
                if (sounds != null && sounds.size() > 0) {
                    view.showCollection(sounds, noMore);
                } else {
                    // 判断无网络
                    boolean netWorkAvailable = Common.isNetworkAvailable(MainApplication.instance);
                    if ((!netWorkAvailable) && view != null) {
                        view.showCollectionEmpty();
                    } else {
                        view.hideCollectionLoading();
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
