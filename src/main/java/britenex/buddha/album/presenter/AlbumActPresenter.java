/*
 * Reads the device's image folders through the shared AlbumHelper on a background thread and hands
 * them to the album screen on the main thread. A failed read is reported and delivered as an empty
 * list, so the screen is still told whenever a view was given.
 */
package britenex.buddha.album.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.album.helper.AlbumHelper;
import britenex.buddha.album.interf.IAlbumActivityF;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.exception.ExCatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's image folders once, off the main thread, for the album screen; its tabs then
 * take their lists from AlbumHelper's cache.
 */
public class AlbumActPresenter extends BasePresenter {
    private IAlbumActivityF view;

    public AlbumActPresenter(Context context, IAlbumActivityF view) {
        super(context);
        this.view = view;
    }

    public void loadAlbums() {
        // The helper gets the application context, which outlives any one screen, rather than the
        // presenter's context.
        final AlbumHelper helper = AlbumHelper.getInstance().init(mContext.getApplicationContext());
        new AsyncTask<Void, Void, List<MediaBucketItem>>() {
            @Override
            protected List<MediaBucketItem> doInBackground(Void... voids) {
                try {
                    // The helper's buckets are copied into a new list before being handed to the
                    // screen.
                    return new ArrayList<>(helper.getBuckets());
                } catch (Exception e) {
                    ExCatch.reportException(e);
                    return new ArrayList<>();
                }
            }

            @Override
            protected void onPostExecute(List<MediaBucketItem> albums) {
                if (view != null) {
                    view.onAlbumsLoaded(albums);
                }
            }
        }.execute();
    }
}
