/*
 * Loads a paged list of sounds for the recommend tab from the server and hands the accumulated
 * list to the view. refreshList and loadMoreList move the shared page counter and start a
 * ListAllByTypeNewPost task. That task records the page it was created with, fetches that page off
 * the main thread, then merges it into sounds on the main thread. The result handler uses the
 * recorded page to drop stale load-more answers, to clear the list on page 1 and to step page back
 * when a page comes back empty. cancel detaches the view and stops the latest task.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 音乐推荐分类
 */

public class MusicRecommendPresenter extends BasePresenter implements IMusicListP {

    private Context context;
    private IMusicListV listView;
    private AsyncTask task;

    /**
     * Sounds from all loaded pages. The same list is returned by getSounds and passed to
     * showSounds, so the view sees later additions.
     */
    private List<DtoSanskritSound> sounds;
    // 数据访问对象
    private DtoSanskritSoundDao soundDao;
    private boolean loading = false;
    /**
     * Last page requested. refreshList resets it to 1, loadMoreList raises it, and an empty result
     * lowers it again.
     */
    private int page = 1;
    private int pageSize = 15;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public MusicRecommendPresenter(Context context, IMusicListV listView) {
        super(context);
        this.context = context;
        this.listView = listView;

        sounds = new ArrayList<>();
        soundDao = new DtoSanskritSoundDao(context);
    }

    @Override
    public List<DtoSanskritSound> getSounds() {
        return sounds;
    }

    //刷新
    @Override
    public void refreshList() {
        // Reset before the task starts, because the task copies the page field when it is created.
        page = 1;
        // Each call builds a new cached pool, so a refresh can run alongside an unfinished
        // load-more. Only the latest task is kept for cancel().
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    //加载更多
    @Override
    public void loadMoreList() {
        // Raised before the task is built so that its requestPage is the next page, e.g. 2 after
        // the first page.
        page++;
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        try {
            // With listView null, any result that still arrives returns early in showResult.
            // cancel(true) also interrupts a running fetch.
            context = null;
            listView = null;
            sounds = null;
            soundDao = null;
            if (task != null) {
                task.cancel(true);
                task = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<DtoSanskritSound>> {

        /**
         * Snapshot of page taken on the calling thread at construction. The fetch and the result
         * handling use this value, not the live field.
         */
        private final int requestPage = page;

        @Override
        protected List<DtoSanskritSound> doInBackground(Void... params) {
            return fetchSounds(params);
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> result) {
            showResult(result);
        }

        protected List<DtoSanskritSound> fetchSounds(Void... params) {
            List<DtoSanskritSound> list = null;
            try {
                DataHandle<List<DtoSanskritSound>> dataHandle = new DataHandle<List<DtoSanskritSound>>(new ArrayList<DtoSanskritSound>())
                        .appCallPost(AppCallPost.getMusicForTypeList(1, requestPage, pageSize), new TypeToken<List<DtoSanskritSound>>() {
                        }.getType());
                // Page 5 and beyond are not fetched, and the null list goes to showResult, which
                // steps page back. For example, loading from page 4 to 5 gives null and page
                // returns to 4, so with full 15-item pages the view keeps 60 items and gets
                // isEmpty true.
                if (requestPage >= 5) {//第5页起不再返回数据
                    list = null;
                } else {
                    dataHandle.getAppcall();
                    list = dataHandle.getResult();
                    // 处理接口返回的音频地址
                    if (list != null && list.size() != 0) {
                        for (DtoSanskritSound origin : list) {
                            String url = Utils.fixMediaUrlPort(origin.getUrl());
                            origin.setUrl(url);
                        }
                    }
                }

            } catch (Exception ex) {
                ExCatch.reportException(ex);
                // Any failure becomes a null list, which showResult treats the same as an empty
                // page.
                list = null;
            }
            return list;
        }

        protected void showResult(List<DtoSanskritSound> posts) {
            super.onPostExecute(posts);

            try {
                // A load-more whose page is above the current one was overtaken by a refresh, e.g.
                // requestPage 3 after page was reset to 1. It is dropped so its items aren't
                // appended to the new list.
                if (listView == null || requestPage > page) return;
                if (requestPage == 1) {
                    // Clearing happens before the emptiness check, so a refresh that returns
                    // nothing leaves the list empty.
                    sounds.clear();
                }
                boolean isEmpty = true;
                if (posts == null || posts.size() == 0) {
                    isEmpty = true;
                    // Undoes the increment from loadMoreList so the next load asks for the same
                    // page again.
                    if (page > 1) {
                        page--;
                    }
                } else {
                    isEmpty = false;
                    sounds.addAll(posts);
                }
                // With no items at all, the view only gets a completion call, chosen by network
                // state. Otherwise it receives the whole list plus whether this page added
                // nothing.
                if (sounds == null || sounds.size() <= 0) {
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        listView.onRefreshComplete();
                    } else {
                        listView.onLoadMoreComplete();
                    }
                } else {
                    listView.showSounds(sounds, isEmpty);
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

}
