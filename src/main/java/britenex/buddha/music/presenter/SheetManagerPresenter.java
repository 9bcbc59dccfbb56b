/*
 * Runs the select, delete and un-collect screen for a list of sound sheets handed in by the
 * caller. Selection lives in each sheet's choose flag, and selectedCount tracks how many are
 * chosen so the view can switch between its select-all and unselect-all labels. toggleSelectAll
 * flips every flag in a background MultipleAll task and then resets the count.
 * removeSelectedSheets sends the chosen ids as one comma-joined string to either a delete request
 * or an un-collect request, depending on deleteMode. Results return through view.onManageResult,
 * and cancel detaches the view and list and cancels both kinds of task.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.ISheetManagerP;
import britenex.buddha.music.interf.ISheetManagerV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import com.google.gson.reflect.TypeToken;

public class SheetManagerPresenter extends BasePresenter implements ISheetManagerP {
    private ISheetManagerV view;
    /**
     * This is the caller's own list object, so choose flags set here are visible to anyone else
     * who holds it.
     */
    private List<SoundSheetModel> sheets;
    private AsyncTask removeTask;
    /**
     * When true, removals are sent as sheet deletes; when false, as collection cancels.
     */
    private boolean deleteMode;
    private AsyncTask selectAllTask;
    /**
     * Kept by hand from updateSelectedCount and MultipleAll, not counted from the choose flags, so the
     * two must change together.
     */
    private int selectedCount=0;


    public SheetManagerPresenter(Context context, ISheetManagerV view, List<SoundSheetModel> sheets, boolean deleteMode) {
        super(context);
        this.view = view;
        this.sheets = sheets;
        this.deleteMode = deleteMode;
    }

    @Override
    public List<SoundSheetModel> getManagedSheets() {
        return sheets;
    }


    @Override
    public void cancel() {
        try {
            view = null;
            sheets = null;
            if (selectAllTask != null) {
                selectAllTask.cancel(true);
                selectAllTask = null;
            }
            if (removeTask != null) {
                removeTask.cancel(true);
                removeTask = null;
            }

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void toggleSelectAll() {
        // Only the newest task is kept, and the count is reset in that task's onPostExecute, not
        // here.
        selectAllTask = new MultipleAll().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public int getCheckedCount() {
        return selectedCount;
    }

    @Override
    public void updateSelectedCount(boolean isAdd) {
        try {
            // Called once for each single check change. For example, with 3 sheets and a count of
            // 2, an add makes the count 3, which equals the list size, so the view offers
            // unselect-all.
            if (isAdd){
                selectedCount = selectedCount+1;
            }else {
                selectedCount = selectedCount-1;
            }

            if (sheets.size() == selectedCount){
                view.showUnselectAll();
            }else {
                view.showSelectAll();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void removeSelectedSheets(String name) {
        // The ids are taken from the choose flags as they are at this moment, before the request
        // starts.
        String ids = getSelectedIds();
        if (deleteMode) {
            // The id string is passed as the task's single varargs parameter and read there as
            // strings[0].
            removeTask = new DeleteSheetListPost().executeOnExecutor(Executors.newCachedThreadPool(), ids);
        } else {
            removeTask = new CancelSheetCollecPost().executeOnExecutor(Executors.newCachedThreadPool(), ids);
        }
    }

    @Override
    public String getSelectedIds() {
        // Builds, for example, "4,9" from chosen sheets with ids 4 and 9, in list order; if
        // nothing is chosen it stays empty.
        String ids = "";
        for (SoundSheetModel sheet : sheets) {
            if (sheet.isChoose()) {
                if (TextUtils.isEmpty(ids)) {
                    ids = String.valueOf(sheet.getId());
                } else {
                    ids += "," + String.valueOf(sheet.getId());
                }
            }
        }
        return ids;
    }

    @Override
    public List<SoundSheetModel> getSelectedSheets() {
        // Returns a new list on each call, holding the same sheet objects.
        List<SoundSheetModel> selected = new ArrayList<>();
        for (SoundSheetModel sheet : sheets) {
            if (sheet.isChoose()) {
                selected.add(sheet);
            }
        }
        return selected;
    }


    class CancelSheetCollecPost extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            // Stays null when the request throws, and that null reaches onManageResult unchanged.
            Boolean isDelete = null;
            try {
                DataHandle<Boolean> data = new DataHandle<>(new Boolean(false));
                data.appCallPost(AppCallPost.sheetCancelCollectionMany(strings[0]), new TypeToken<Boolean>() {
                }.getType());
                data.getAppcall();
                isDelete = data.getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

            return isDelete;
        }

        @Override
        protected void onPostExecute(Boolean isDelete) {
            super.onPostExecute(isDelete);
            try {
                if (view != null) {
                    // The message argument is always an empty string here.
                    view.onManageResult(isDelete, "");
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }


    class DeleteSheetListPost extends AsyncTask<String, Void, Boolean> {


        @Override
        protected Boolean doInBackground(String... strings) {
            Boolean isDelete = null;
            try {
                DataHandle<Boolean> data = new DataHandle<>(new Boolean(false));
                data.appCallPost(AppCallPost.sheetDeleteMany(strings[0]), new TypeToken<Boolean>() {
                }.getType());
                data.getAppcall();
                isDelete = data.getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

            return isDelete;
        }

        @Override
        protected void onPostExecute(Boolean isDelete) {
            super.onPostExecute(isDelete);
            try {
                if (view!=null){
                    view.onManageResult(isDelete, "");
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }


    private class MultipleAll extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... voids) {

            try {
                //操作重置
                if (sheets.size() == selectedCount) {
                    for (SoundSheetModel sheetModel : sheets) {
                        sheetModel.setChoose(false);
                    }
                } else {
                    for (SoundSheetModel sheet : sheets) {
                        sheet.setChoose(true);
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {

                // The view is told to redraw before the count and the label change.
                view.onManageChanged();

                // selectedCount has not changed since doInBackground, so this takes the same
                // branch and makes the count match the flags just written: 0 after clearing, or
                // the list size after selecting all.
                if (sheets.size() == selectedCount){
                    selectedCount = 0;
                    view.showSelectAll();
                }else {
                    selectedCount = sheets.size();
                    view.showUnselectAll();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

}
