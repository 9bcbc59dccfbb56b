/*
 * Loads the user's collected sound sheets page by page and feeds them to the collection view.
 * refreshCollectedSheets restarts from page 1 with a size the caller chooses. loadCollectedSheets
 * asks for whatever page the last successful load left in page. Each ListAllByTypeNewPost task
 * fetches in the background and merges into the shared sheets list on the main thread, moving page
 * forward only on a non-empty result. cancel drops the view, context and list and cancels the
 * newest task; any other task that finishes afterwards does nothing because view is null.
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
import britenex.buddha.music.interf.ISheetCollectionP;
import britenex.buddha.music.interf.ISheetCollectionV;
import britenex.buddha.utils.Common;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import com.google.gson.reflect.TypeToken;

public class SheetCollectionPresenter extends BasePresenter implements ISheetCollectionP {

    private static final String TAG = "MusicSheetRecomPresenter";
    private ISheetCollectionV view;
    private List<SoundSheetModel> sheets;
    private AsyncTask task;

    private int page = 1;
    /**
     * Used by loadCollectedSheets until refreshCollectedSheets replaces it with the caller's size.
     */
    private int pageSize = 15;
    private Context context;

    public SheetCollectionPresenter(Context context, ISheetCollectionV view) {
        super(context);
        this.context = context;
        this.view = view;
        this.sheets = new ArrayList<>();
    }

    @Override
    public List<SoundSheetModel> getCollectedSheets() {
        return sheets;
    }

    @Override
    public void refreshCollectedSheets(int pageSize) {
        page = 1;
        this.pageSize = pageSize;
        // Resets to page 1 with the caller's size, so the list is reloaded from the first page.
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }
    @Override
    public void loadCollectedSheets() {
        // Reuses page and pageSize as earlier loads left them. For example, after page 1 and page
        // 2 both return sheets, page is 3, so this call requests page 3.
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }



    @Override
    public void cancel() {
        try {
            // Nulling view here makes any task that is still finishing skip its work in
            // onPostExecute.
            context = null;
            view = null;
            sheets = null;
            if (task != null) {
                task.cancel(true);
                task = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<SoundSheetModel>> {
        // The page this task asks for, so overlapping loads each know their own page.
        private final int requestPage = page;

        @Override
        protected List<SoundSheetModel> doInBackground(Void... voids) {
            List<SoundSheetModel> soundSheetModels = null;
            try {
                // pageSize is read when the background call runs, not when the task is built.
                DataHandle<List<SoundSheetModel>> data = new DataHandle<List<SoundSheetModel>>(new ArrayList<>())
                        .appCallPost(AppCallPost.getSheetCollectionList(requestPage, pageSize), new TypeToken<List<SoundSheetModel>>() {
                }.getType());
                soundSheetModels = data.getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
                soundSheetModels = null;
            }
            return soundSheetModels;
        }

        @Override
        protected void onPostExecute(List<SoundSheetModel> soundSheetModels) {
            super.onPostExecute(soundSheetModels);
            try {
                if (view != null) {

                    // A page-1 reply clears the list even when it is empty or failed, so a refresh
                    // that brings nothing leaves no old sheets behind.
                    if (requestPage == 1){
                        sheets.clear();
                    }
                    boolean isNoMore = false;
                    if (soundSheetModels != null && soundSheetModels.size() != 0) {
                        sheets.addAll(soundSheetModels);
                        // Advancing from requestPage rather than from page keeps the next page
                        // correct when loads overlap.
                        page = requestPage + 1;
                    } else {
                        // An empty or failed page marks the end but leaves page alone, so the next
                        // load asks for the same page again.
                        isNoMore = true;
                    }
                    // With no sheets at all, a missing network gives the empty view and any other
                    // cause gives showError.
                    if (sheets != null && sheets.size() > 0) {
                        view.showCollectedSheets(sheets, isNoMore);
                    } else {
                        //加载失败，手机是否有网
                        if (!Common.isNetworkConnected(MainApplication.context) && view != null) {
                            view.showCollectionEmpty();
                        } else {
                            view.showError();
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
