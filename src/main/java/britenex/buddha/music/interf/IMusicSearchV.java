/*
 * Declares callbacks that show found sound records with a flag, an empty state, or hide loading.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMusicSearchV {
    void showSearchResults(List<DtoSanskritSound> list, boolean b);

    void showSearchEmpty();

    void hideSearchLoading();
}
