/*
 * Serializable state for one photo entry, holding a tag, three separate location strings, and two
 * flags that start false.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class PhotoItem implements Serializable {
    /**
     * Exposed as getTag and setTag without the m prefix, so tools that go by accessor names see a
     * property called tag.
     */
    private int mTag;
    /**
     * path, savePath and upLoadUrl are independent strings, and nothing here derives one from
     * another.
     */
    private String path;
    private String savePath;
    private String upLoadUrl;
    /**
     * Both flags start false, so a new item counts as neither uploading nor chosen until a setter
     * changes it.
     */
    private boolean isUpLoading = false;
    private boolean hasChoose = false;

    public int getTag() {
        return mTag;
    }

    public void setTag(int mTag) {
        this.mTag = mTag;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getUpLoadUrl() {
        return upLoadUrl;
    }

    public void setUpLoadUrl(String upLoadUrl) {
        this.upLoadUrl = upLoadUrl;
    }

    public boolean isUpLoading() {
        return isUpLoading;
    }

    public void setUpLoading(boolean upLoading) {
        isUpLoading = upLoading;
    }

    public boolean isHasChoose() {
        return hasChoose;
    }

    public void setHasChoose(boolean hasChoose) {
        this.hasChoose = hasChoose;
    }
}
