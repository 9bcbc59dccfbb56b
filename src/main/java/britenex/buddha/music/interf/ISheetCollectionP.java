package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface ISheetCollectionP {
    void loadCollectedSheets();

    List<SoundSheetModel> getCollectedSheets();

    /**
     * Position indexes the list returned by getCollectedSheets.
     */
    void removeCollectedSheet(int position);
}
