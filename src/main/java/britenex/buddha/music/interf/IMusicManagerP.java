package britenex.buddha.music.interf;

public interface IMusicManagerP {
    /**
     * Three positions are passed: the item plus its source and target.
     */
    void moveSound(int position, int fromPosition, int targetPosition);

    void updateSound(int position, String s, String string);

    void renameSound(int sheetId, String seqName, String remark);
}
