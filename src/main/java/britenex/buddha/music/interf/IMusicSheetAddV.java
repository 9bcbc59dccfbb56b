/*
 * Declares result callbacks for rename and add, each with a success flag and message; add also
 * carries a sheet sound id.
 */
package britenex.buddha.music.interf;

public interface IMusicSheetAddV {
    void onRenameResult(boolean success, String msg);

    void onAddResult(boolean success, int sheetSoundId, String msg);
}
