package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface ISheetListP {
    void loadSheetList();

    List<SoundSheetModel> getSheetList();

    /**
     * Position indexes the list returned by getSheetList.
     */
    void removeSheetItem(int position);

}
