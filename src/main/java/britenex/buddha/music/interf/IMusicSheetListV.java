/*
 * Declares callbacks that show a sheet's sound records with the sheet id and a flag, an empty
 * state, or hide loading.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMusicSheetListV {
    void showSheetList(List<DtoSanskritSound> list, int sheetId, boolean b);

    void showListEmpty();

    void hideListLoading();
}
