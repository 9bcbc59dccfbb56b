/*
 * Declares callbacks that show found SoundSheetModel items with a flag, an empty state, or hide
 * loading.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface ISheetSearchV {
    void showSheetSearchResults(List<SoundSheetModel> list, boolean b);

    void showSheetSearchEmpty();

    void hideSheetSearchLoading();
}
