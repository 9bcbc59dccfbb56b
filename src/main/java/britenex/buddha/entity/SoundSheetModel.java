/*
 * Describes one sound sheet with a background URL, id, title and three counters. A selection flag
 * beside them is used only by screens. It extends BaseUserModel and implements Serializable, so
 * instances can go through Java serialization.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Java serialization writes the fields inherited from BaseUserModel only if BaseUserModel is
 * itself Serializable; otherwise they are rebuilt by its no-argument constructor.
 */
public class SoundSheetModel extends BaseUserModel implements Serializable {
    /**
     * Not transient, so the selection state is serialized too, and a deserialized copy keeps it.
     */
    private boolean isChoose=false;    //主要是编辑修改等页面使用标记是否选择

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getBgUrl() {
        return BgUrl;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getTotalAudition() {
        return TotalAudition;
    }

    public void setTotalAudition(int totalAudition) {
        TotalAudition = totalAudition;
    }

    public int getTotalDown() {
        return TotalDown;
    }

    public void setTotalDown(int totalDown) {
        TotalDown = totalDown;
    }

    public int getTotalSongs() {
        return TotalSongs;
    }

    public void setTotalSongs(int totalSongs) {
        TotalSongs = totalSongs;
    }

    /**
     * These fields are declared after their accessors, which does not change behaviour. The int
     * counters default to 0.
     */
    private String BgUrl;
    private int Id;
    private String Title;
    private int TotalAudition;
    private int TotalDown;
    private int TotalSongs;
}
