/*
 * Serializable holder for one media folder: its name, its list of MediasItem entries, an item
 * count and a default image resource id, with plain getters and setters.
 */
package britenex.buddha.dynamics.media.model;

import java.io.Serializable;
import java.util.List;

public class MediaBucketItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept apart from mediasItemsList, so setting the list never updates this number; callers must
     * keep them consistent.
     */
    public int count = 0;//包含的item数量
    public String bucketName;
    public List<MediasItem> mediasItemsList;
    public int defaultBucketRes;//默认的文件夹的背景图片id

    /**
     * Returns the fixed serialization version, which stays 1 however the fields change.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public List<MediasItem> getMediasItemsList() {
        return mediasItemsList;
    }

    public void setMediasItemsList(List<MediasItem> mediasItemsList) {
        this.mediasItemsList = mediasItemsList;
    }

    public int getDefaultBucketRes() {
        return defaultBucketRes;
    }

    public void setDefaultBucketRes(int defaultBucketRes) {
        this.defaultBucketRes = defaultBucketRes;
    }

    @Override
    public String toString() {
        // Embeds the list's own toString, so the output grows with every item in the folder.
        return "MediaBucketItem{" +
                "count=" + count +
                ", bucketName='" + bucketName + '\'' +
                ", mediasItemsList=" + mediasItemsList +
                ", defaultBucketRes=" + defaultBucketRes +
                '}';
    }
}
