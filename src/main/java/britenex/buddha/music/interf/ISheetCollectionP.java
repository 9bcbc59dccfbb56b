package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface ISheetCollectionP {
    void loadCollectedSheets();

    List<SoundSheetModel> getCollectedSheets();

    /**
     * Reloads from the first page, asking for pageSize sheets a page.
     */
    void refreshCollectedSheets(int pageSize);
}
