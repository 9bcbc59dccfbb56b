package britenex.buddha.dynamics.media.model;

import java.io.Serializable;

/**
 * One photo or video: from the device's media store (AlbumHelper, MediaHelper), from the camera,
 * or from a published dynamic. It travels in bundles and as JSON, so it stays Serializable with
 * plain fields. mediaType 1 is a photo and 2 a video; size is the file length as a string.
 */
public class MediasItem implements Serializable {
    /**
     * Fixed so that items already serialized into a bundle or saved state still read back after
     * fields are added here.
     */
    private static final long serialVersionUID = 1L;

    public String itemId;
    public int mediaType;
    public String mediaPath;
    public String thumbnailPath;
    public String size;
    public String name;
    public String title;
    public long time;

    public int getMediaType() {
        return mediaType;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }
}
