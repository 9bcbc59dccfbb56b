package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface ISheetManagerP {
    void updateSelectedCount(boolean isAdd);

    void removeSelectedSheets(String s);

    /**
     * Counts the checked sheets; removeSelectedSheets removes exactly those.
     */
    int getCheckedCount();


    List<SoundSheetModel> getManagedSheets();

    String getSelectedIds();

    /**
     * The checked sheets; getSelectedIds gives their ids joined by commas.
     */
    List<SoundSheetModel> getSelectedSheets();

    /**
     * Checks every sheet, or clears them all when all are checked.
     */
    void toggleSelectAll();


}
