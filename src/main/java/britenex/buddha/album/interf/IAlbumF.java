package britenex.buddha.album.interf;

import britenex.buddha.dynamics.media.model.MediaBucketItem;

import java.util.List;

/**
 * The folder list: gets the folders its presenter read.
 */
public interface IAlbumF {
    /**
     * Called on the main thread, empty when reading failed. Rows go into the presenter's cleared
     * list.
     */
    void onAlbumsLoaded(List<MediaBucketItem> albums);
}
