/*
 * Shows a pageable list of sounds for multi-selection, loading pages in background tasks and
 * tracking which sounds are selected. refreshList and loadMoreList set the shared page counter and
 * start a ListAllByTypeNewPost. Its background step sends one of three list requests, chosen by
 * listType, and its main-thread step merges the result into sounds and updates the view. Selection
 * is held in each sound's spread flag, and selectedCount mirrors how many flags are set;
 * updateSelectedCount and MultipleAll keep the two in step. getSelectedIds, getCheckedSounds and
 * removeSelectedSounds all read those same flags.
 */
package britenex.buddha.music.presenter;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMultipleP;
import britenex.buddha.music.interf.IMultipleV;
import britenex.buddha.music.interf.IMusicListP;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MultiplePresenter implements IMultipleP, IMusicListP {
    private Activity activity;
    private IMultipleV view;
    /**
     * Held by reference and changed in place by clear, addAll and remove, so the caller's list
     * sees every change.
     */
    private List<DtoSanskritSound> sounds;
    private AsyncTask<Void, Void, List<DtoSanskritSound>> listTask;

    // 12: sheet music list, 15: new music list, 16: music rank
    private int listType = 15;
    /**
     * Count of sounds whose spread flag is set, compared against sounds.size() to decide whether
     * the view offers select-all or unselect-all.
     */
    private int selectedCount = 0;
    private int page = 1;
    /**
     * Sent as the page size in every list request.
     */
    private int pageSize = 15;
    private int categoryId = -1;//梵音云音乐分类Id

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The page argument lets a caller that already holds sounds continue paging from where it left
     * off.
     */
    public MultiplePresenter(Activity activity, IMultipleV view, int listType, List<DtoSanskritSound> sounds, int page) {
        this.activity = activity;
        this.view = view;
        this.listType = listType;
        this.sounds = sounds;
        this.page = page;
    }

    @Override
    public List<DtoSanskritSound> getSounds() {
        return sounds;
    }

    @Override
    public void refreshList() {
        page = 1;
        // Each call makes a new cached thread pool, so list tasks are not serialized and can
        // overlap; each task therefore captures its own requestPage.
        listTask = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMoreList() {
        // The page goes up before the request and is put back if the request fails or comes back
        // empty.
        page++;
        listTask = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        try {
            activity = null;
            view = null;
            sounds = null;
            if (selectAllTask != null) {
                selectAllTask.cancel(true);
                selectAllTask = null;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    class ListAllByTypeNewPost extends AsyncTask<Void,Void,List<DtoSanskritSound>> {

        // The page this task asks for, so overlapping loads each know their own page.
        private final int requestPage = page;

        @Override
        protected List<DtoSanskritSound> doInBackground(Void... params) {
            return requestList(params);
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> result) {
            showResult(result);
        }

        protected List<DtoSanskritSound> requestList(Void... params) {
            List<DtoSanskritSound> result = null;
            try {
                DataHandle<List<DtoSanskritSound>> data = new DataHandle<List<DtoSanskritSound>>(new ArrayList<DtoSanskritSound>());
                // Types 12 and 16 pass categoryId with the page; type 15 sends only page and size.
                switch (listType) {
                    case 15:
                        // Type 15 stops after page 5: a request for page 6 returns null without a
                        // call, so showResult treats it as empty, sets noMore and steps page back
                        // to 5.
                        if (requestPage > 5) return null;
                        data.appCallPost(AppCallPost.newMusicList(requestPage, pageSize),
                                new TypeToken<List<DtoSanskritSound>>() {}.getType());
                        break;
                    case 12:
                        data.appCallPost(AppCallPost.sheetMusicList(categoryId, requestPage, pageSize),
                                new TypeToken<List<DtoSanskritSound>>() {}.getType());
                        break;
                    case 16:
                        data.appCallPost(AppCallPost.musicRank(categoryId, requestPage, pageSize),
                                new TypeToken<List<DtoSanskritSound>>() {}.getType());
                        break;
                }
                data.getAppcall();
                result = data.getResult();
                if (!(result == null || result.size() == 0)) {
                    for (DtoSanskritSound sound : result) {
                        sound.setUrl(Utils.fixMediaUrlPort(sound.getUrl()));//修改音频截取地址
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                // Any failure is turned into null, which showResult handles the same way as an
                // empty page.
                result = null;
            }
            return result;
        }

        protected void showResult(List<DtoSanskritSound> sanskritSounds) {
            super.onPostExecute(sanskritSounds);
            try {
                // After cancel the view is null, so the result is dropped, as is a
                // load-more result that arrives after a refresh.
                if (view == null || requestPage > page) return;
                boolean noMore = false;
                if (sanskritSounds == null || sanskritSounds.size() == 0) {
                    noMore = true;
                    // Undoes loadMoreList's increment. For example, if page 3 comes back empty,
                    // page drops to 2, so the next loadMoreList asks for page 3 again. Page 1 is
                    // never lowered.
                    if (page > 1) {
                        page--;
                    }
                } else {
                    // A first-page result replaces the list; any later page is appended.
                    if (requestPage == 1) {
                        sounds.clear();
                    }
                    sounds.addAll(sanskritSounds);
                }
                // When the list is still empty, the network check decides which completion
                // callback the view gets.
                if (sounds != null && sounds.size() > 0) {
                    view.showSounds(sounds, noMore);
                } else {
                    // 判断无网络
                    boolean netWorkAvailable = Common.isNetworkAvailable(MainApplication.instance);
                    if (netWorkAvailable) {
                        view.onLoadMoreComplete();
                    } else {
                        view.onRefreshComplete();
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Handle of the latest select-all task, kept so that cancel can stop it.
     */
    private AsyncTask selectAllTask;

    @Override
    public void toggleSelectAll() {
        selectAllTask = new MultipleAll().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public int getSelectedCount() {
        return selectedCount;
    }

    @Override
    public void updateSelectedCount(boolean isSelect) {
        try {
            // For example, with 3 of 5 selected, selecting one more gives 4, and a later deselect
            // brings it back to 3.
            selectedCount += isSelect ? 1 : -1;
            // Once every sound is selected, the view offers unselect-all; otherwise it offers
            // select-all.
            if (sounds.size() == selectedCount) {
                view.showUnselectAll();
            } else {
                view.showSelectAll();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void removeSelectedSounds(String filterIds) {
        try {
            for (int i = 0; i < sounds.size(); i++) {
                if (!sounds.get(i).isSpread()) continue;
                // filterIds is a comma-separated text of ids, and each id must match one whole entry.
                if (("," + filterIds + ",").contains("," + sounds.get(i).getId() + ",")) {
                    // With filterIds "3,14" the text tested is ",3,14,", so ids 3 and 14 match but
                    // ids 1 and 4 do not.
                    sounds.remove(sounds.get(i));
                    // Removing shifts the next sound into index i, so i steps back to test that
                    // sound on the next pass.
                    i--;
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public String getSelectedIds() {
        String sheetName = "";
        for (DtoSanskritSound sound : sounds) {
            if (!sound.isSpread()) continue;
            // Joins the ids of flagged sounds in list order, for example ids 3 and 7 give "3,7",
            // the same format removeSelectedSounds reads; the result is "" when nothing is
            // flagged.
            sheetName = TextUtils.isEmpty(sheetName) ? String.valueOf(sound.getId()) : sheetName + "," + sound.getId();
        }
        return sheetName;
    }

    @Override
    public List<DtoSanskritSound> getCheckedSounds() {
        // Returns a new list of the flagged sounds in list order; the sounds inside it are the
        // same objects as those in sounds.
        List<DtoSanskritSound> allSounds = new ArrayList<>();
        for (DtoSanskritSound sound : sounds) {
            if (!sound.isSpread()) continue;
            allSounds.add(sound);
        }
        return allSounds;
    }

    private class MultipleAll extends AsyncTask<Void,Void,Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return toggleSpreadAll(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            finishToggle(aVoid);
        }

        protected Void toggleSpreadAll(Void... params) {
            try {
                // Uses selectedCount as it was before the toggle; finishToggle changes it only
                // after this step. If all sounds are selected, every flag is cleared; otherwise
                // every flag is set.
                if (sounds.size() == selectedCount) {
                    for (DtoSanskritSound sanskritSound : sounds) {
                        sanskritSound.setSpread(false);
                    }
                } else {
                    for (DtoSanskritSound sanskritSound : sounds) {
                        sanskritSound.setSpread(true);
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

        protected void finishToggle(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                view.onSelectChanged();
                // Matches the branch taken in the background step. For example, with 10 of 10
                // selected, the flags were cleared, so the count goes to 0 and select-all is
                // shown; with 4 of 10, the count becomes 10.
                if (sounds.size() == selectedCount) {
                    selectedCount = 0;
                    view.showSelectAll();
                } else {
                    selectedCount = sounds.size();
                    view.showUnselectAll();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
