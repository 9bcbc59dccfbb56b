/*
 * Declares callbacks for a management change, a result with message, and select-all or
 * unselect-all display.
 */
package britenex.buddha.music.interf;

public interface ISheetManagerV {
    void onManageChanged();

    void onManageResult(boolean isSuccess, String userMsg);

    void showUnselectAll();

    void showSelectAll();
}
