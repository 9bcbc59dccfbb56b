/*
 * Declares callbacks that show a list of SoundSheetModel with a flag, an empty state, or hide
 * loading.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface ISheeListV {
    void showSheetItems(List<SoundSheetModel> list, boolean b);

    void showSheetListEmpty();

    void hideSheetListLoading();
}
