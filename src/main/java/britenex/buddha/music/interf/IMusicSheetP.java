package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface IMusicSheetP {
    void loadSheets();

    List<SoundSheetModel> getSheets();

    /**
     * Position indexes the list returned by getSheets.
     */
    void deleteSheet(int position);


}
