/*
 * Declares callbacks that show a list of SoundSheetModel with a flag, an empty state, or hide
 * loading.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface IMusicSheetV   {
    void showSheets(List<SoundSheetModel> baseModelList, boolean b);

    /**
     * showSheetsEmpty and hideMySheetsLoading match IMusicMySheetV's methods in name and
     * signature, so one class implementing both supplies one method for each pair.
     */
    void showSheetsEmpty();

    void hideMySheetsLoading();
}
