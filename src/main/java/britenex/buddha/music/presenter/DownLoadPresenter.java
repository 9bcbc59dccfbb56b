/*
 * Loads downloaded sounds from the database on a background AsyncTask, keeps them in one list and
 * tells the view when they arrive. A type of 0 passes false to queryByDownloadComplete, and any
 * other value passes true. cancel clears every reference and stops a pending load.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IDownLoadF;
import britenex.buddha.music.interf.IDownLoadP;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class DownLoadPresenter implements IDownLoadP {
    private Context context;
    private IDownLoadF view;
    private DtoSanskritSoundDao dao;
    private AsyncTask task;
    private int type;
    /**
     * The same list object is cleared and refilled on each load, so a reference obtained from
     * getDownloadList sees later results.
     */
    private List<DtoSanskritSound> downloaded;

    /**
     * Private, so the presenter can only be built with its context, view and type.
     */
    private DownLoadPresenter() {
    }

    public DownLoadPresenter(Context context, IDownLoadF view, int type) {
        this.context = context;
        this.view = view;
        this.type = type;
        dao = new DtoSanskritSoundDao(this.context);
        downloaded = new ArrayList<>();
    }

    @Override
    public void loadDownloads() {
        // 加载已下载法音数据
        task = new DownloadCompleteDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<DtoSanskritSound> getDownloadList() {
        return downloaded;
    }

    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            dao = null;
            downloaded = null;
            if (task != null) {
                // Cancelling with interruption keeps onDownloadedLoaded from running, so the
                // fields nulled above are not read afterwards.
                task.cancel(true);
                task = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private class DownloadCompleteDb extends AsyncTask<Void, Void, List<DtoSanskritSound>> {
        @Override
        protected List<DtoSanskritSound> doInBackground(Void... voids) {
            return queryDownloaded(voids);
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> sounds) {
            onDownloadedLoaded(sounds);
        }

        protected List<DtoSanskritSound> queryDownloaded(Void... voids) {
            List<DtoSanskritSound> sounds = null;
            try {
                if (type == 0) {
                    sounds = dao.queryByDownloadComplete(false);
                } else {
                    sounds = dao.queryByDownloadComplete(true);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return sounds;
        }

        protected void onDownloadedLoaded(List<DtoSanskritSound> sounds) {
            super.onPostExecute(sounds);
            try {
                // After cancel, downloaded is null, so the copy is skipped; a null result also
                // leaves the previous contents in place.
                if (sounds != null && downloaded != null) {
                    downloaded.clear();
                    downloaded.addAll(sounds);
                }
                if (view != null) {
                    // The view is told even when the query failed, and in that case it receives
                    // the list as it was before.
                    view.onDownloadsLoaded(downloaded);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
