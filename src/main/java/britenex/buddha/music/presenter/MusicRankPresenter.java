package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicListP;
import britenex.buddha.music.interf.IMusicListV;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 描述 音乐排行榜
 */
public class MusicRankPresenter extends BasePresenter implements IMusicListP {
    private Context context;
    private IMusicListV view;


    private DtoSanskritSoundDao soundDao;
    private int page = 1;
    /**
     * Items requested per page; passed unchanged to musicRank together with the page number.
     */
    private int pageSize =60;
    private int rankType=1;
    private AsyncTask loadTask;
    private List<DtoSanskritSound> sounds;
    private boolean noMore = false;

    /**
     * Set whenever a load reaches showSounds with a live view and a current page: false after
     * items arrive, true after an empty or failed page.
     */
    public boolean getNoMore() {
        return noMore;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public MusicRankPresenter(Context context, IMusicListV view, int rankTyp) {
        super(context);
        this.context = context;
        this.view = view;
        sounds = new ArrayList<>();
        soundDao = new DtoSanskritSoundDao(context);
        rankType=rankTyp;
    }

    @Override
    public List<DtoSanskritSound> getSounds() {
        return sounds;
    }

    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            // After cancel() this list is null, so getSounds() then returns null.
            sounds = null;
            soundDao = null;
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void refreshList() {
        // page must be set before the task is built, because the task copies page into requestPage
        // in its field initializer.
        page = 1;
        loadTask = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * The page is raised before the fetch and lowered again when the load returns no items, so
     * the next load asks for that page again.
     */
    @Override
    public void loadMoreList() {
        page++;
        loadTask = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }


    /**
     * 得到排行榜音乐
     */
    class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<DtoSanskritSound>> {

        // The page this task asks for, so overlapping loads each know their own page.
        private final int requestPage = page;

        @Override
        protected List<DtoSanskritSound> doInBackground(Void... voids) {
            return fetchSounds(voids);
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> result) {
            showSounds(result);
        }

        protected List<DtoSanskritSound> fetchSounds(Void... voids) {
            List<DtoSanskritSound> items = null;
            try {
                DataHandle<List<DtoSanskritSound>> dataHandle
                        = new DataHandle<>(new ArrayList<DtoSanskritSound>());
                Type t = new TypeToken<List<DtoSanskritSound>>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.musicRank(rankType,requestPage, pageSize), t);
                dataHandle.getAppcall();
                items = dataHandle.getResult();
                if (items != null && items.size() != 0) {
                    for (DtoSanskritSound item : items) {
                        // URLs are rewritten here on the background thread, so the list that is
                        // held and shown already carries the adjusted URLs; a null or empty result
                        // skips the loop.
                        item.setUrl(Utils.fixMediaUrlPort(item.getUrl()));
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return items;
        }

        protected void showSounds(List<DtoSanskritSound> result) {
            super.onPostExecute(result);
            try {
                // A load-more result that arrives after a refresh is dropped.
                if (view != null && requestPage <= page) {
                    if (result != null && result.size() != 0) {
                        // Example: a refresh builds a task with requestPage 1, so its items
                        // replace the list; a load-more after it builds one with requestPage 2,
                        // whose items are appended after the first 60.
                        if (requestPage == 1) {
                            sounds.clear();
                        }
                        sounds.addAll(result);
                        noMore = false;
                    } else {
                        // Example: a load-more for page 3 that comes back empty sets noMore and
                        // moves page back to 2; on page 1 the counter stays and the held list is
                        // left as it was, so a refresh that returns nothing keeps showing the old
                        // items.
                        noMore = true;
                        if (page > 1) {
                            page--;
                        }
                    }
                    if (sounds != null && sounds.size() > 0) {
                        view.showSounds(sounds, noMore);
                    } else {
                        // With nothing to show, the callback depends on connectivity: offline ends
                        // with onRefreshComplete, online with onLoadMoreComplete.
                        if (!Common.isNetworkAvailable(MainApplication.instance)) {
                            view.onRefreshComplete();
                        } else {
                            view.onLoadMoreComplete();
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
