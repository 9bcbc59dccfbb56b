/*
 * Callbacks for showing a page of themes with an end flag, a message or an empty state.
 */
package britenex.buddha.dynamics.view;

import britenex.buddha.entity.ThemeModel;

import java.util.List;

public interface ThemeView {
    void showThemes(List<ThemeModel> themes,boolean isLoadEnd);
    void showMessage(String msg);
    void showEmpty();
}
