/*
 * Declares callbacks that show a list of sound records with a flag, show an empty state, or hide
 * loading.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMusicCollectionV  {
    void showCollection(List<DtoSanskritSound> list, boolean b1);

    void showCollectionEmpty();

    void hideCollectionLoading();
}
