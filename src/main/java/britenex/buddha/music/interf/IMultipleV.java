/*
 * Extends IMusicListV with callbacks for a loaded sheet, a selection change, and select-all or
 * unselect-all display.
 */
package britenex.buddha.music.interf;

public interface IMultipleV extends IMusicListV {
    void onSheetLoaded();

    void onSelectChanged();

    void showSelectAll();

    void showUnselectAll();

}
