package britenex.buddha.album.interf;

import britenex.buddha.dynamics.media.model.MediasItem;

import java.util.List;

/**
 * The photo grid: gets the photos its presenter read.
 */
public interface IPhotoF {
    /**
     * Called on the main thread, empty when reading failed. Cells go into the presenter's cleared
     * list.
     */
    void onPhotosLoaded(List<MediasItem> photos);
}
