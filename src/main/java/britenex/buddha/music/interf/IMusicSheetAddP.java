package britenex.buddha.music.interf;

public interface IMusicSheetAddP {
    /**
     * The type code is an int whose values are fixed elsewhere.
     */
    void createSheet(int type,String name);

    void addSoundsByName(String name,int id);

    void addSoundToSheet(int sheetSoundId, int soundId);

}
