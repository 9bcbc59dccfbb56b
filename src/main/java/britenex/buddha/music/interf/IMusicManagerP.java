package britenex.buddha.music.interf;

public interface IMusicManagerP {
    /**
     * The sheet, the sound's id and its row position are passed.
     */
    void removeFromSheet(int sheetId, int id, int position);

    void collectSound(int type, String id, String position);

    void removeManyFromSheet(int sheetId, String ids, String categoryId);
}
