/*
 * Loads the newest sounds page by page, gathers them in one list and shows the whole list on an
 * IMusicListV view. refreshList resets page to 1 and loadMoreList advances it, and each starts a
 * task that remembers the page it was created for. The main-thread callback acts only when that
 * page is not beyond the current counter. It then clears the list on page 1, appends the results
 * and sets hasMore, and steps page back when a page comes back empty. cancel() nulls the view,
 * list and dao and cancels the last stored task.
 */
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
 * 获取梵音列表
 */
public class NewMusicsPresenter extends BasePresenter implements IMusicListP {
    /**
     * Updated by each delivered result, false after a non-empty page and true after an empty one,
     * and then passed to view.showSounds.
     */
    private boolean hasMore = false;

    public int getPage() {
        return page;
    }

    /**
     * Sets the page that the next task captures. refreshList and loadMoreList overwrite or advance
     * this value.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private Context context;
    private IMusicListV view;
    private List<DtoSanskritSound> sounds;
    private DtoSanskritSoundDao dao;
    private AsyncTask task;
    private int page = 1; // 后台计数从1开始
    private int pageSize = 15;

    public NewMusicsPresenter(Context context, IMusicListV view) {
        super(context);
        this.context = context;
        this.view = view;
        sounds = new ArrayList<>();
        dao = new DtoSanskritSoundDao(context);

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
            sounds = null;
            dao = null;
            if (task != null) {
                task.cancel(true);
                task = null;
            }
        }catch (Exception e) {
            ExCatch.reportException(e);
        }

    }



    @Override
    public void refreshList() {
        page = 1;
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMoreList() {
        page ++;
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }


    class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<DtoSanskritSound>> {

        // The page this task asks for, so overlapping loads each know their own page.
        private final int requestPage = page;

        @Override
        protected List<DtoSanskritSound> doInBackground(Void... params) {
            return fetchSounds(params);
        }

        protected List<DtoSanskritSound> fetchSounds(Void... params) {
            try {
                DataHandle<ArrayList<DtoSanskritSound>> dataHandle = new DataHandle<>(new ArrayList<>());
                Type type = new TypeToken<List<DtoSanskritSound>>(){}.getType();
                DataHandle<ArrayList<DtoSanskritSound>> result = dataHandle.appCallPost(AppCallPost.newMusicList(requestPage,pageSize), type);
                List<DtoSanskritSound> returnValue = null;
                // Pages 5 and above are never read, so returnValue stays null and showSounds
                // treats them like an empty reply. For example, loading page 5 sets hasMore to
                // true and steps page back to 4.
                if (requestPage < 5) {
                    result.getAppcall();
                    returnValue = result.getResult();
                    if (returnValue != null && returnValue.size() != 0) {
                        for (DtoSanskritSound item : returnValue) {
                            item.setUrl(Utils.fixMediaUrlPort(item.getUrl()));
                        }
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
        protected void showSounds (List<DtoSanskritSound> models ) {
            super.onPostExecute(models);
            try {
                // A task whose page is ahead of the counter is dropped. For example, page 3 is
                // loading when refreshList resets page to 1. The page-3 task returns later, and
                // since 3 > 1 its items are not appended to the fresh list.
                if (view != null && requestPage <= page) {
                    if (models != null  && models.size()!=0) { // 返回默认的清单
                        // Page 1 replaces the list and later pages append to it. Items are added
                        // without any check for duplicates.
                        if (requestPage == 1) {
                            sounds.clear();
                        }

                        sounds.addAll(models);
                        hasMore = false;
                    }else {
                        hasMore = true;
                        if (page > 1) {
                            page--;
                        }
                    }
                    // If the list is still empty, the view gets a completion call instead of data:
                    // onRefreshComplete when offline, onLoadMoreComplete when online.
                    if (sounds != null && sounds.size()>0) {
                        view.showSounds(sounds,hasMore);
                    }else {
                        if(!Common.isNetworkAvailable(MainApplication.instance)){
                            view.onRefreshComplete();
                        }else{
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
