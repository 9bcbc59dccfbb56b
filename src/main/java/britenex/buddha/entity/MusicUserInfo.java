/*
 * Serializable set of four int counters (TotalAudition, TotalDown, TotalSoundSheetCollection,
 * TotalSoundSheetCreate), each starting at 0 and read or written by its own accessor with no range
 * check, so negative values are accepted as given.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class MusicUserInfo implements Serializable {
    /**
     * Being ints, these counters cannot hold values above 2147483647.
     */
    private int TotalAudition;
    private int TotalDown;
    private int TotalSoundSheetCollection;
    private int TotalSoundSheetCreate;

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

    public int getTotalSoundSheetCollection() {
        return TotalSoundSheetCollection;
    }

    public void setTotalSoundSheetCollection(int totalSoundSheetCollection) {
        TotalSoundSheetCollection = totalSoundSheetCollection;
    }

    public int getTotalSoundSheetCreate() {
        return TotalSoundSheetCreate;
    }

    public void setTotalSoundSheetCreate(int totalSoundSheetCreate) {
        TotalSoundSheetCreate = totalSoundSheetCreate;
    }


}
