package britenex.buddha.music.interf;

public interface IMusicManagerV  {
    /**
     * The string argument carries a message to show with the result.
     */
    void onMoveResult(boolean b, int fromPosition, int targetPosition, String string);

    void onUpdateResult(boolean b, String seqName, String remark, String userMsg);

    void onRenameResult(boolean b, int sheetId, String seqName, String remark, String userMsg);
}
