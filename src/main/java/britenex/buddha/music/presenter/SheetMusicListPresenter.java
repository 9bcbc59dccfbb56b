/*
 * Pages through the sounds of one sheet, chosen by sheetId, and shows them in the sheet list view
 * together with a total count from the server. refreshList starts over at page 1, and loadMoreList
 * moves page ahead before asking. Each ListAllByTypeNewPost task captures its page, fetches and
 * fixes URLs in the background, and reads RowCount from the raw response as its total. On the main
 * thread the result is merged into the shared sounds list, isNoMore is updated, and page steps
 * back after an empty load-more. cancel nulls the view, list and dao and cancels the newest task.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicListP;
import britenex.buddha.music.interf.IMusicSheetListV;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

public class SheetMusicListPresenter  extends BasePresenter implements IMusicListP {
    private IMusicSheetListV view;
    private List<DtoSanskritSound> sounds;
    private DtoSanskritSoundDao dtoDao;
    private AsyncTask task;

    private int page = 1;
    private int pageSize = 15;
    /**
     * Stays -1 until set; the constructor's value, or a later setSheetId, decides which sheet
     * every following request lists.
     */
    private int sheetId = -1;
    /**
     * Set by each accepted result: true after an empty or failed page, false after a page that has
     * sounds.
     */
    private boolean isNoMore = false;
    private Context context;

    public SheetMusicListPresenter(Context context, IMusicSheetListV view, int sheetId) {
        super(context);
        this.context = context;
        this.view = view;
        this.sounds = new ArrayList<>();
        this.dtoDao = new DtoSanskritSoundDao(context);
        this.sheetId = sheetId;
    }

    public int getPage() {
        return page;
    }

    /**
     * Changes the page that the next loadMoreList starts from, since that method adds one before
     * requesting.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getSheetId() {
        return sheetId;
    }

    public void setSheetId(int id) {
        this.sheetId = id;
    }

    public boolean isNoMore() {
        return isNoMore;
    }

    public void setNoMore(boolean isNoMore) {
        this.isNoMore = isNoMore;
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
            dtoDao = null;
            if (task != null) {
                task.cancel(true);
                task = null;
            }
        } catch (Exception e) {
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
        // Advances before the request; a failed or empty page is put back, so the next loadMore
        // asks for it again.
        page++;
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }




    class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<DtoSanskritSound>> {
        // The page this task asks for, so overlapping loads each know their own page.
        private final int requestPage = page;
        /**
         * Stays 0 unless the raw response is non-empty JSON, in which case RowCount is read from
         * it with 0 as the default.
         */
        private int total = 0;

        @Override
        protected List<DtoSanskritSound> doInBackground(Void... voids) {
            List<DtoSanskritSound> dtoSounds = null;
            try {
                DataHandle<List<DtoSanskritSound>> data = new DataHandle<List<DtoSanskritSound>>(new ArrayList<>())
                        .appCallPost(AppCallPost.sheetMusicList(sheetId,requestPage, pageSize), new TypeToken<List<DtoSanskritSound>>() {
                }.getType());
                data.getAppcall();
                dtoSounds = data.getResult();
                if (dtoSounds != null && dtoSounds.size() != 0){
                    for (DtoSanskritSound dtoSound:dtoSounds){
                        String url = Utils.fixMediaUrlPort(dtoSound.getUrl());
                        dtoSound.setUrl(url);
                    }
                }
                LogUtil.getInstance().debug(TAG, "total: " + data.getAppcallJson());
                // RowCount comes from the raw response text rather than from the parsed list, and
                // a JSON parse failure lands in the catch, which also nulls the list.
                if (!TextUtils.isEmpty(data.getAppcallJson())) {
                    JSONObject jb = new JSONObject(data.getAppcallJson());
                    if (jb != null){
                        total = jb.optInt("RowCount", 0);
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
                // A load-more result that arrives after a refresh is dropped.
                if (view != null && requestPage <= page) {
                    // A page-1 reply clears first, so a refresh that returns nothing leaves an
                    // empty list.
                    if (requestPage == 1){
                        sounds.clear();
                    }
                    if (dtoSounds != null && dtoSounds.size() != 0) {
                        sounds.addAll(dtoSounds);
                        isNoMore = false;
                    } else {
                        isNoMore = true;
                        // Steps the current page back by one to undo loadMoreList's increment;
                        // page is never taken below 1.
                        if (page > 1) {
                            page--;
                        }
                    }
                    // With no sounds at all, a missing network gives the empty view; otherwise
                    // only the loading indicator is hidden.
                    if (sounds != null && sounds.size() > 0) {
                        view.showSheetList(sounds, total,isNoMore);
                    } else {
                        //加载失败，手机是否有网
                        if (!Common.isNetworkConnected(MainApplication.context)) {
                            view.showListEmpty();
                        } else {
                            view.hideListLoading();
                        }
                    }

                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
