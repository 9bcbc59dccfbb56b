package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface ISheetManagerP {
    void setManageMode(boolean b);

    void filterManagedSheets(String s);

    /**
     * Counts checked sheets in manage mode; deleteCheckedSheets removes exactly those.
     */
    int getCheckedCount();


    List<SoundSheetModel> getManagedSheets();

    String getSearchKeyword();

    /**
     * Filtered view follows getSearchKeyword; getManagedSheets returns the unfiltered list.
     */
    List<SoundSheetModel> getFilteredSheets();

    void deleteCheckedSheets();


}
