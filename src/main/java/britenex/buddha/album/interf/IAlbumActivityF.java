package britenex.buddha.album.interf;

import britenex.buddha.dynamics.media.model.MediaBucketItem;

import java.util.List;

/**
 * The album screen: told when the device's folders have been read.
 */
public interface IAlbumActivityF {
    /**
     * Called on the main thread with an empty list when reading failed.
     */
    void onAlbumsLoaded(List<MediaBucketItem> albums);
}
