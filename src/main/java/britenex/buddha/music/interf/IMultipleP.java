/*
 * Declares multi-selection over a list of sounds: toggling all, updating and reading a selected
 * count, listing the checked sounds, giving their ids as one string, removing by an ids string,
 * and cancelling.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMultipleP {
    void toggleSelectAll();

    List<DtoSanskritSound> getCheckedSounds();

    void removeSelectedSounds(String ids);

    /**
     * Selection changes here should keep getSelectedCount and getCheckedSounds consistent
     * together.
     */
    void updateSelectedCount(boolean isSelect);

    int getSelectedCount();

    List<DtoSanskritSound> getSounds();

    void cancel();

    String getSelectedIds();
}
