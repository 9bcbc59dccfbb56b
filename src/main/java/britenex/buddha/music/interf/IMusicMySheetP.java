package britenex.buddha.music.interf;

import britenex.buddha.entity.SoundSheetModel;

import java.util.List;

public interface IMusicMySheetP {
    void loadMySheets();

    List<SoundSheetModel> getMySheets();

    /**
     * Reloads from the first page, asking for pageSize sheets a page.
     */
    void refreshMySheets(int pageSize);
}
