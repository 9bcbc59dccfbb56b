/*
 * Records one placed offering in the ORMLite table tb_tributeDate: its name, start and end time
 * strings, type, tribute and buddha ids, image source, duration, and whether it was sent to the
 * server. Rows are keyed by a generated id, but equality and hashing use only name. In Java
 * collections two entries with the same name therefore count as one, whatever their times or ids.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_tributeDate")
public class TributeDate implements Serializable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String time;
    @DatabaseField
    private String endTime;
    @DatabaseField
    private int TributeTypeId;
    @DatabaseField
    private String foxiang;

    @DatabaseField
    private int tributeId;
    @DatabaseField
    private int buddhaId;
    @DatabaseField
    private String imageUrl;
    /**
     * Can be written through either setFromUrl or setIsFromUrl; both assign this same field.
     */
    @DatabaseField
    private boolean isFromUrl;

    /**
     * Defaults to false, also for objects built by either constructor, so a new record stays false
     * until setCommitDataToServer(true) is called.
     */
    @DatabaseField
    private boolean isCommitDataToServer;  //是否实际同步到云

    @DatabaseField
    private int Duration;


    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public int getTributeId() {
        return tributeId;
    }

    public void setTributeId(int tributeId) {
        this.tributeId = tributeId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isCommitDataToServer() {
        return isCommitDataToServer;
    }

    public void setCommitDataToServer(boolean commitDataToServer) {
        isCommitDataToServer = commitDataToServer;
    }


    public void setFromUrl(boolean fromUrl) {
        isFromUrl = fromUrl;
    }

    public int getBuddhaId() {
        return buddhaId;
    }

    public void setBuddhaId(int buddhaId) {
        this.buddhaId = buddhaId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public boolean isFromUrl() {
        return isFromUrl;
    }

    public void setIsFromUrl(boolean fromUrl) {
        isFromUrl = fromUrl;
    }

    public String getFoxiang() {
        return foxiang;
    }

    public void setFoxiang(String foxiang) {
        this.foxiang = foxiang;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTributeTypeId() {
        return TributeTypeId;
    }

    public void setTributeTypeId(int tributeTypeId) {
        TributeTypeId = tributeTypeId;
    }

    /**
     * No-argument constructor, which ORMLite needs to build objects from rows.
     */
    public TributeDate() {
    }

    /**
     * Sets six fields, with imageUrl second, tributeId third and time fourth, so arguments are
     * easy to swap. endTime, buddhaId, Duration, isFromUrl and isCommitDataToServer keep their
     * defaults (null, 0, 0, false, false) until their setters run.
     */
    public TributeDate(String name, String imageUrl, int tributeId, String time, int tributeTypeId, String foxiang) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.time = time;
        TributeTypeId = tributeTypeId;
        this.foxiang = foxiang;
        this.tributeId = tributeId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TributeDate that = (TributeDate) o;

        // Compares name only: entries with the same name are equal even if time or tributeId
        // differ, and two null names are also equal.
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        // Matches equals by hashing name alone, with 0 for null, so a HashSet or HashMap treats
        // same-name entries as one key.
        return name != null ? name.hashCode() : 0;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
