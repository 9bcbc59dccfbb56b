package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface IMusicMySheetP {
    void loadMySheets();

    List<SoundSheetModel> getMySheets();

    /**
     * Position indexes the list returned by getMySheets.
     */
    void removeSheet(int position);
}
