package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface ISheetManagerP {
    void setManageMode(boolean b);

    void filterManagedSheets(String s);

    /**
     * Counts the checked sheets; filterManagedSheets removes exactly those.
     */
    int getCheckedCount();


    List<SoundSheetModel> getManagedSheets();

    String getSearchKeyword();

    /**
     * The checked sheets; getSearchKeyword gives their ids joined by commas.
     */
    List<SoundSheetModel> getFilteredSheets();

    /**
     * Checks every sheet, or clears them all when all are checked.
     */
    void deleteCheckedSheets();


}
