package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface ISheetSearchP {
    void searchSheets(String keyword);

    List<SoundSheetModel> getSheetSearchResults();

    /**
     * Suggestions load separately from the full searchSheets results.
     */
    void loadSheetSuggestions(String keyword);

}
