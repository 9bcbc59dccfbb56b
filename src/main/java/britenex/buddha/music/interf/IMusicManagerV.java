/*
 * Declares result callbacks for removing one sound from a sheet, removing several and collecting;
 * each takes a success boolean first, then positions, ids or message strings.
 */
package britenex.buddha.music.interf;

public interface IMusicManagerV  {
    void onRemoveFromSheetResult(boolean b, int fromPosition, int targetPosition, String string);

    void onRemoveManyResult(boolean b, String seqName, String remark, String userMsg);

    void onCollectResult(boolean b, int sheetId, String seqName, String remark, String userMsg);
}
