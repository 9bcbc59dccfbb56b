package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface ISheetSearchP {
    void searchSheets(String keyword);

    List<SoundSheetModel> getSheetSearchResults();

    /**
     * Loads the next page of the searchSheets results for the same keyword.
     */
    void loadMoreSheetResults(String keyword);

}
