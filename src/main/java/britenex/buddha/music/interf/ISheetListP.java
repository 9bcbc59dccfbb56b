package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface ISheetListP {
    void loadSheetList();

    List<SoundSheetModel> getSheetList();

    /**
     * Reloads from the first page, asking for pageSize sheets a page.
     */
    void refreshSheetList(int pageSize);

}
