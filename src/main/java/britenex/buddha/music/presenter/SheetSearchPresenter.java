/*
 * Runs paged sheet searches on background AsyncTasks and collects the results in one list that is
 * shown through the view. searchSheets clears the list and resets page to 1, while
 * loadMoreSheetResults advances page and repeats the same key. Each task reads the page field only
 * when its background work runs. showResult then appends the results on the UI thread, rolls page
 * back after an empty reply and picks what the view shows. cancel nulls context, view and sheets,
 * so a late result is dropped by the view null check.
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
import britenex.buddha.music.interf.ISheetSearchP;
import britenex.buddha.music.interf.ISheetSearchV;
import britenex.buddha.utils.Common;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SheetSearchPresenter extends BasePresenter implements ISheetSearchP {
    private static final String TAG = "MusicSearchPresenter";
    private Context context;
    private ISheetSearchV view;
    /**
     * Only the most recently started task is kept, so cancel can stop only that one.
     */
    private AsyncTask task;
    private List<SoundSheetModel> sheets;
    /**
     * Number of items asked for on each page, passed to musicsheetSearch with page.
     */
    private int pageSize = 15;
    /**
     * One-based page number shared by the UI thread and the background request.
     */
    private int page = 1;

    public SheetSearchPresenter(Context context, ISheetSearchV view) {
        super(context);
        this.context = context;
        this.view = view;
        sheets = new ArrayList<>();
    }

    @Override
    public List<SoundSheetModel> getSheetSearchResults() {
        return sheets;
    }

    @Override
    public void cancel() {
        context = null;
        view = null;
        sheets = null;
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    @Override
    public void searchSheets(String key) {
        if (sheets != null) {
            sheets.clear();
        }
        // A new key restarts at the first page. loadMoreSheetResults only advances page and reuses
        // the key.
        page = 1;
        task = new MusicSearchPost().execute(new String[]{key});
    }

    @Override
    public void loadMoreSheetResults(String key) {
        // For example, page 1 becomes 2; if page 2 returns nothing, showResult puts it back to 1,
        // so the next load-more asks for page 2 again.
        page++;
        task = new MusicSearchPost().execute(new String[]{key});
    }


    class MusicSearchPost extends AsyncTask {

        private MusicSearchPost() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // execute received a String[] as its varargs array, so params is that array and the
            // key is params[0].
            return requestSheets((String[]) params);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(Object result) {
            showResult((List<SoundSheetModel>) result);
        }

        //请求数据
        @SuppressWarnings("unchecked")
        protected List<SoundSheetModel> requestSheets(String... params) {
            // Stays null when the request throws, and showResult treats that the same as an empty
            // page.
            List<SoundSheetModel> result = null;
            try {
                // Creating the subclass keeps the List<SoundSheetModel> type argument, which is
                // then available at run time through getType.
                Type collectionType = new SheetSearchPresenter$MusicSearchPost$1(this).getType();
                DataHandle dataHandle = new DataHandle<>(new ArrayList<SoundSheetModel>())
                        .appCallPost(AppCallPost.musicsheetSearch(params[0], page, pageSize), collectionType);
                dataHandle.getAppcall();
                result = (List<SoundSheetModel>) dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return result;
        }

        /**
         * 显示列表
         */
        protected void showResult(List<SoundSheetModel> datas) {
            super.onPostExecute(datas);
            try {
                if (view != null) {
                    boolean noMoreData = false;

                    // An empty or failed page means no more data. On page 1 the counter stays at
                    // 1.
                    if (datas == null || datas.size() == 0) {
                        noMoreData = true;
                        if (page > 1) {
                            page--;
                        }
                    } else {
                        // A first-page reply replaces the list instead of appending, so items from
                        // an earlier key are not mixed in.
                        if (page == 1) {
                            sheets.clear();
                        }

                        sheets.addAll(datas);
                    }

                    // After an empty later page the list still holds earlier items, so they are
                    // shown again with noMoreData true.
                    if (sheets != null && sheets.size() > 0) {
                        view.showSheetSearchResults(sheets, noMoreData);
                    } else {
                        // With nothing to show, an offline device gets the empty state and an
                        // online one only has the loading indicator hidden.
                        if (!Common.isNetworkAvailable(MainApplication.appContext)) {
                            view.showSheetSearchEmpty();
                        } else {
                            view.hideSheetSearchLoading();
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
