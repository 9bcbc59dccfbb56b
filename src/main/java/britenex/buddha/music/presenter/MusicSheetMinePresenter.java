/*
 * Loads the user's own sound sheets page by page and shows the accumulated list in the view. Here
 * page holds the next page to ask for: refreshMySheets sets it to 1, loadMySheets leaves it alone,
 * and the result handler moves it to one past the page that just brought data. Each task copies
 * page when created, fetches that page in the background and merges it on the main thread. cancel
 * detaches the view, after which results do nothing, and stops the latest task.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicMySheetP;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 我的音乐专栏Presenter实现
 */

public class MusicSheetMinePresenter extends BasePresenter implements IMusicMySheetP {

    private static final String TAG = "MusicSheetRecomPresenter";

    private Context context;
    private IMusicMySheetV listView;
    private AsyncTask task;

    private List<SoundSheetModel> sheets;
    /**
     * Next page to request. A page that returns nothing leaves it unchanged, so the same page is
     * asked for again.
     */
    private int page = 1;
    private int pageSize = 15;

    public MusicSheetMinePresenter(Context context, IMusicMySheetV listView) {
        super(context);
        this.context = context;
        this.listView = listView;

        sheets = new ArrayList<>();
    }

    @Override
    public List<SoundSheetModel> getMySheets() {
        return sheets;
    }

    @Override
    public void refreshMySheets(int pageSize) {
        page = 1;
        // Kept for later loadMySheets calls as well.
        this.pageSize = pageSize;
        // Each call gets its own cached pool, so loads may overlap.
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Loads the page after the last one shown; showResult advances page once a page arrives.
     */
    @Override
    public void loadMySheets() {
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }


    @Override
    public void cancel() {
        try {
            this.context = null;
            this.listView = null;
            this.sheets = null;
            if (task != null) {
                task.cancel(true);
                task = null;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<SoundSheetModel>> {

        // The page this task asks for, so overlapping loads each know their own page.
        private final int requestPage = page;

        @Override
        protected List<SoundSheetModel> doInBackground(Void... params) {
            return fetchSheets(params);
        }

        @Override
        protected void onPostExecute(List<SoundSheetModel> result) {
            showResult(result);
        }

        protected List<SoundSheetModel> fetchSheets(Void... params) {
            List<SoundSheetModel> list = null;
            try {
                DataHandle<List<SoundSheetModel>> dataHandle = new DataHandle<List<SoundSheetModel>>(new ArrayList<SoundSheetModel>())
                        .appCallPost(AppCallPost.musicSheetMine(requestPage, pageSize), new TypeToken<List<SoundSheetModel>>() {
                        }.getType());
                // On failure list stays null and is handled as an empty page.
                list = dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
            return list;
        }

        protected void showResult(List<SoundSheetModel> posts) {
            super.onPostExecute(posts);
            try {
                if (listView != null) {
                    boolean isEmpty = false;
                    // Page 1 clears the list before its result is checked, so a refresh that
                    // returns nothing empties the list.
                    if (requestPage == 1) {
                        sheets.clear();
                    }
                    if (posts == null || posts.size() == 0) {
                        isEmpty = true;
                    } else {
                        sheets.addAll(posts);
                        // Set from the page actually received. For example, a refresh that brings
                        // page 1 sets page to 2 and the next loadMySheets asks for 2. If page 2
                        // comes back empty, page stays 2.
                        page = requestPage + 1;
                    }
                    // With no sheets at all: offline shows the empty state, online only hides the
                    // loading indicator.
                    if (sheets == null || sheets.size() <= 0) {
                        if (!Common.isNetworkAvailable(MainApplication.instance)) {
                            if (listView != null) {
                                listView.showSheetsEmpty();
                            }
                        } else {
                            listView.hideMySheetsLoading();
                        }
                    } else {
                        if (listView != null) {
                            // isEmpty true marks a page that added nothing while earlier sheets
                            // remain.
                            listView.showMySheets(sheets, isEmpty);
                        }
                    }
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

}
