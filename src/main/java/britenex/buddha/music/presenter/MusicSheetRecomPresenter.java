/*
 * Loads recommended sound sheets in the background and keeps the latest non-empty result in a list
 * that the view reads through getSheets(). refreshSheets starts an AsyncTask whose main-thread
 * callback first replaces the list contents, then hands the raw reply to the view. loadSheets does
 * nothing. cancel() nulls the view, context and list and cancels the task.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicSheetP;
import britenex.buddha.music.interf.IMusicSheetV;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 获取梵音列表
 */
public class MusicSheetRecomPresenter extends BasePresenter implements IMusicSheetP {
    private static final String TAG = "MusicSheetRecomPresenter";
    private Context context;
    private IMusicSheetV view;
    private List<SoundSheetModel> sheets;
    private AsyncTask task;

    public MusicSheetRecomPresenter(Context context ,IMusicSheetV view) {
        super(context);
        this.context = context;
        this.view = view;
        // The same list object is refilled in place. A reference obtained from getSheets()
        // therefore sees later refreshes, until cancel() sets the field to null.
        sheets = new ArrayList<>();

    }

    @Override
    public List<SoundSheetModel> getSheets() {
        return sheets;
    }

    @Override
    public void refreshSheets(int count) {
 // Fetches the recommended sheets; the count is not used.
 task =      new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadSheets() {
    }


    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            sheets = null;
            if (task != null) {
                task.cancel(true);
                task = null;
            }
        }catch (Exception e) {
            ExCatch.reportException(e);
        }

    }


    class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<SoundSheetModel>> {

        @Override
        protected List<SoundSheetModel> doInBackground(Void... params) {
            return fetchSheets(params);
        }

        protected List<SoundSheetModel> fetchSheets(Void... params) {
            try {
                DataHandle<ArrayList<SoundSheetModel>> dataHandle = new DataHandle<>(new ArrayList<>());
                Type type = new TypeToken<List<SoundSheetModel>>(){}.getType();
                // The fixed arguments 1 and 6 go to musicSheetRecommand on every call, so each
                // refresh asks for the same data.
                DataHandle<ArrayList<SoundSheetModel>> result = dataHandle.appCallPost(AppCallPost.musicSheetRecommand(1,6), type);

                List<SoundSheetModel> returnValue = result.getResult();



                return returnValue;
            } catch (Exception e) {
                ExCatch.reportException(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<SoundSheetModel> models) {
            showSheets(models);
        }
        /**
         * A null or empty reply leaves the previous sheets in place. The view is still called with
         * that same null or empty list and true. Any exception in here is reported rather than
         * thrown.
         */
        protected void showSheets (List<SoundSheetModel> models ) {
            super.onPostExecute(models);
            try {
                if (models != null && models.size() != 0) { // 返回默认的清单
                    sheets.clear();
                    sheets.addAll(models);
                }
                if (view != null) {
                    view.showSheets(models,true);
                }

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }


    }
}
