/*
 * Loads paged lists of sound sheets for one music tab and passes the accumulated list to the view.
 * The type field picks the endpoint: 1 uses the recommend list and any other value the per-type
 * list. type is read when the task runs, so it must be set before refreshing. refreshSheetList and
 * loadSheetList move the shared page counter and start a task that remembers its own page, fetches
 * in the background and merges on the main thread, dropping answers overtaken by a refresh. An
 * empty or failed page steps page back, and cancel detaches the view and stops the latest task.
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
import britenex.buddha.music.interf.ISheeListV;
import britenex.buddha.music.interf.ISheetListP;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 音乐专栏推荐presenter实现
 */

public class MusicSheetListPresenter extends BasePresenter implements ISheetListP {

    private static final String TAG = "MusicSheetRecomPresenter";

    private Context context;
    private ISheeListV listView;
    private AsyncTask task;

    private List<SoundSheetModel> sheets;
    private int page = 1;
    private int pageSize = 15;
    private int type = 1;//区分音乐tabs分类，默认为推荐，1

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MusicSheetListPresenter(Context context, ISheeListV listView) {
        super(context);
        this.context = context;
        this.listView = listView;

        sheets = new ArrayList<>();
    }

    @Override
    public List<SoundSheetModel> getSheetList() {
        return sheets;
    }

    @Override
    public void refreshSheetList(int pageSize) {
        page = 1;
        // The new page size stays in effect for later loadSheetList calls too.
        this.pageSize = pageSize;
        // A fresh cached pool per call lets a refresh run while an older load-more is still out.
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadSheetList() {
        // Raised before the task is created, which copies the value into requestPage.
        page++;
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
                DataHandle<List<SoundSheetModel>> dataHandle = new DataHandle<>(new ArrayList<SoundSheetModel>());
                // Type 1 keeps the first handle and calls appCallPost on it. Other types use the
                // handle returned by appCallPost on a fresh one. In both cases getResult reads the
                // handle the request was set on.
                if (type == 1) {
                    dataHandle.appCallPost(AppCallPost.sheetRecommandList(requestPage, pageSize), new TypeToken<List<SoundSheetModel>>() {
                    }.getType());
                } else {
                    dataHandle = new DataHandle<List<SoundSheetModel>>(new ArrayList<SoundSheetModel>())
                            .appCallPost(AppCallPost.getMusicSheetList(type, requestPage, pageSize), new TypeToken<List<SoundSheetModel>>() {
                            }.getType());
                }
                list = dataHandle.getResult();
            } catch (Exception ex) {
                // list stays null after a failure, which showResult treats as an empty page.
                ExCatch.reportException(ex);
            }
            return list;
        }

        protected void showResult(List<SoundSheetModel> posts) {
            super.onPostExecute(posts);
            try {
                // A load-more result that arrives after a refresh is dropped.
                if (requestPage > page) return;
                boolean isEmpty = true;
                // An empty result leaves the existing sheets untouched, so a failed refresh keeps
                // the old list on screen. A load-more steps page back, e.g. 3 to 2, so page 3 is
                // retried next time.
                if (posts == null || posts.size() == 0) {
                    isEmpty = true;
                    if (page > 1) {
                        page--;
                    }
                } else {
                    // Old sheets are cleared only once page 1 has actually brought data.
                    if (requestPage == 1) {
                        sheets.clear();
                    }
                    isEmpty = false;
                    sheets.addAll(posts);
                }
                // With no sheets at all, the empty state is shown only when offline and the view
                // is attached. Otherwise the loading indicator is hidden.
                if (sheets == null || sheets.size() <= 0) {
                    if (!Common.isNetworkAvailable(MainApplication.instance) && listView != null) {
                        listView.showSheetListEmpty();
                    } else {
                        listView.hideSheetListLoading();
                    }
                } else {
                    if (listView != null) {
                        // isEmpty true means this page added nothing, though earlier sheets
                        // remain.
                        listView.showSheetItems(sheets, isEmpty);
                    }
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

}
