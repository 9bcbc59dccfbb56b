/*
 * Serializable pair of thumbnail and resource paths with an isPhoto flag.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class MediaPreviewModel implements Serializable {

    private String thumbPath;
    private String resourcePath;
    /**
     * Defaults to true, so an instance reports isPhoto() as true unless setPhoto(false) is called.
     */
    private boolean isPhoto = true;

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public boolean isPhoto() {
        return isPhoto;
    }

    public void setPhoto(boolean photo) {
        isPhoto = photo;
    }
}
