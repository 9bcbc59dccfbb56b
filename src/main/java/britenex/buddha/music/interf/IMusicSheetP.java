package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface IMusicSheetP {
    void loadSheets();

    List<SoundSheetModel> getSheets();

    /**
     * Loads the recommended sheets again; the count is not used, six sheets are always asked for.
     */
    void refreshSheets(int count);


}
