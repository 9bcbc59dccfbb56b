/*
 * Declares callbacks that show collected SoundSheetModel items with a flag, an empty state, or an
 * error.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface ISheetCollectionV {
    void showCollectedSheets(List<SoundSheetModel> list, boolean b);

    void showCollectionEmpty();

    void showError();
}
