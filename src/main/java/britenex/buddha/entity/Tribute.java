/*
 * Holds the timing and ids of one offering: start, end and sync times as strings and three int
 * ids. It has no ORMLite annotations and is not Serializable, unlike the tribute beans beside it,
 * and toString prints every field.
 */
package britenex.buddha.entity;

public class Tribute {
    private String InitTime;
    private String EndTime;
    private int TributeId;
    /**
     * SyncTime, BuddhaId and TributeTypeId are public as well as having accessors, so they can be
     * set directly.
     */
    public String SyncTime;
    public int BuddhaId;
    public int TributeTypeId;

    public String getInitTime() {
        return InitTime;
    }

    public void setInitTime(String initTime) {
        InitTime = initTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getTributeId() {
        return TributeId;
    }

    public void setTributeId(int tributeId) {
        TributeId = tributeId;
    }

    public String getSyncTime() {
        return SyncTime;
    }

    public void setSyncTime(String syncTime) {
        SyncTime = syncTime;
    }

    public int getBuddhaId() {
        return BuddhaId;
    }

    public void setBuddhaId(int buddhaId) {
        BuddhaId = buddhaId;
    }

    public int getTributeTypeId() {
        return TributeTypeId;
    }

    public void setTributeTypeId(int tributeTypeId) {
        TributeTypeId = tributeTypeId;
    }

    @Override
    public String toString() {
        // TributeId is printed in quotes even though it is an int, for example TributeId='7'.
        return "Tribute{" +
                "InitTime='" + InitTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", SyncTime='" + SyncTime + '\'' +
                ", TributeId='" + TributeId + '\'' +
                ", BuddhaId=" + BuddhaId +
                ", TributeTypeId=" + TributeTypeId +
                '}';
    }
}
