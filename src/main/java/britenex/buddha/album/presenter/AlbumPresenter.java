/*
 * Backs the folder list of the album screen. loadAlbums reads the image folders through the shared
 * AlbumHelper on a background thread. If a view is still attached, it empties the presenter's
 * album list and hands the result to the view, which refills that list. openAlbum starts the
 * folder screen with the chosen bucket, and selectMedia sets the picked photo's path as the
 * calling activity's result. destroy cancels a pending load and detaches the view.
 */
package britenex.buddha.album.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import britenex.buddha.album.activity.AlbumChildActivity;
import britenex.buddha.album.helper.AlbumHelper;
import britenex.buddha.album.interf.IAlbumF;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.exception.ExCatch;

import java.util.ArrayList;
import java.util.List;

/**
 * The folder list of the album screen: reads the folders, opens one in AlbumChildActivity and
 * hands a picked photo back to whoever started the album (its path as the "NORMAL_DATA" extra,
 * which GCMedia reads).
 */
public class AlbumPresenter extends BasePresenter {
    private IAlbumF view;
    /**
     * Final so the view can keep the one list from getAlbums(); only its contents change between
     * loads.
     */
    private final List<MediaBucketItem> albums = new ArrayList<>();
    private AsyncTask<Void, Void, List<MediaBucketItem>> loadTask;

    public AlbumPresenter(Context context, IAlbumF view) {
        super(context);
        this.view = view;
    }

    public List<MediaBucketItem> getAlbums() {
        return albums;
    }

    public void start() {
        // start only triggers the first load; calling loadAlbums again later reloads the same way.
        loadAlbums();
    }

    public void loadAlbums() {
        final AlbumHelper helper = AlbumHelper.getInstance().init(mContext.getApplicationContext());
        loadTask = new AsyncTask<Void, Void, List<MediaBucketItem>>() {
            @Override
            protected List<MediaBucketItem> doInBackground(Void... voids) {
                try {
                    return new ArrayList<>(helper.getBuckets());
                } catch (Exception e) {
                    ExCatch.reportException(e);
                    // On failure the view still gets a call, with an empty list, after the old
                    // rows are cleared.
                    return new ArrayList<>();
                }
            }

            @Override
            protected void onPostExecute(List<MediaBucketItem> result) {
                // The view appends to getAlbums(), so the old rows go first.
                if (view != null) {
                    albums.clear();
                    view.onAlbumsLoaded(result);
                }
            }
        }.execute();
    }

    public void openAlbum(MediaBucketItem album) {
        Intent intent = new Intent(mContext, AlbumChildActivity.class);
        intent.putExtra("album_child", album);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK; from an Activity the folder screen stays in the same task.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    public void selectMedia(Activity activity, MediasItem item) {
        if (activity != null && item != null) {
            // Only sets the result, so the caller gets it when this activity finishes. A null
            // activity or item sets nothing.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("NORMAL_DATA", item.mediaPath));
        }
    }

    public void destroy() {
        if (loadTask != null) {
            // cancel(true) keeps onPostExecute from running, so a destroyed screen's list is not
            // cleared or refilled.
            loadTask.cancel(true);
            loadTask = null;
        }
        view = null;
    }
}
