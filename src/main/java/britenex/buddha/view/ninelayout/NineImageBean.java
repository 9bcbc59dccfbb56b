package britenex.buddha.view.ninelayout;

import britenex.buddha.dynamics.media.model.MediasItem;

/**
 * One cell of the publish screen's media grid: a drawable (the add button, url empty) or a picked
 * photo or video shown from its thumbnail url.
 */
public class NineImageBean {

    private int resId;
    private String url;
    private int width;
    private int height;
    private boolean photo;
    private MediasItem mediasItem;

    public NineImageBean(int resId, String url, int width, int height) {
        this.resId = resId;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public int getResId() {
        return resId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * False until setPhoto(true); the constructor does not set it.
     */
    public boolean isPhoto() {
        return photo;
    }

    public void setPhoto(boolean photo) {
        this.photo = photo;
    }

    /**
     * Null until setMediasItem is called.
     */
    public MediasItem getMediasItem() {
        return mediasItem;
    }

    public void setMediasItem(MediasItem mediasItem) {
        this.mediasItem = mediasItem;
    }
}
