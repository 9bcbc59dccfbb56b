package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMultipleP {
    void loadSheet();

    List<DtoSanskritSound> getAllSounds();

    void filterSounds(String s);

    /**
     * Selection changes here should keep getSelectedCount and getSelectedSounds consistent
     * together.
     */
    void setSelectAll(boolean b);

    int getSelectedCount();

    List<DtoSanskritSound> getSelectedSounds();

    void deleteSelected();

    String getSheetName();
}
