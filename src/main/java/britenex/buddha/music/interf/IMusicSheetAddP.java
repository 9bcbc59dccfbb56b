package britenex.buddha.music.interf;

public interface IMusicSheetAddP {
    /**
     * Gives the sheet with this id a new title.
     */
    void renameSheet(int sheetId,String name);

    void addSoundsToSheet(String soundIds,int sheetId);

    void addSoundToSheet(int sheetSoundId, int soundId);

}
