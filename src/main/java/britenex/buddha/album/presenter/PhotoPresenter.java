/*
 * Backs the all-photos grid of the album screen. loadPhotos reads every device image through the
 * shared AlbumHelper on a background thread. If a view is still attached, it empties the
 * presenter's photo list and hands the result to the view, which refills it. A pick is posted on
 * the default EventBus instead of being set as an activity result. destroy cancels a pending load
 * and detaches the view.
 */
package britenex.buddha.album.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.album.helper.AlbumHelper;
import britenex.buddha.album.interf.IPhotoF;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid of the album screen: reads all the device's images and reports a pick as event
 * 31 with the MediasItem, as a pick inside one folder (AlbumChildActivity) does.
 */
public class PhotoPresenter extends BasePresenter {
    private IPhotoF view;
    /**
     * Final so the view can keep the one list from getPhotos(); only its contents change between
     * loads.
     */
    private final List<MediasItem> photos = new ArrayList<>();
    private AsyncTask<Void, Void, List<MediasItem>> loadTask;

    public PhotoPresenter(Context context, IPhotoF view) {
        super(context);
        this.view = view;
    }

    public List<MediasItem> getPhotos() {
        return photos;
    }

    public void start() {
        loadPhotos();
    }

    public void loadPhotos() {
        final AlbumHelper helper = AlbumHelper.getInstance().init(mContext.getApplicationContext());
        loadTask = new AsyncTask<Void, Void, List<MediasItem>>() {
            @Override
            protected List<MediasItem> doInBackground(Void... voids) {
                try {
                    return new ArrayList<>(helper.getAllImages());
                } catch (Exception e) {
                    ExCatch.reportException(e);
                    // On failure the grid is still cleared and given an empty list.
                    return new ArrayList<>();
                }
            }

            @Override
            protected void onPostExecute(List<MediasItem> result) {
                // The view appends to getPhotos(), so the old cells go first.
                if (view != null) {
                    photos.clear();
                    view.onPhotosLoaded(result);
                }
            }
        }.execute();
    }

    public void selectPhoto(Activity activity, MediasItem media) {
        // Subscribers to code 31 receive the whole MediasItem, while AlbumPresenter.selectMedia
        // returns only its path.
        EventBus.getDefault().post(new EventBusMessage(31, media));
    }

    public void destroy() {
        if (loadTask != null) {
            // cancel(true) keeps onPostExecute from running, so a destroyed grid is not cleared or
            // refilled.
            loadTask.cancel(true);
            loadTask = null;
        }
        view = null;
    }
}
