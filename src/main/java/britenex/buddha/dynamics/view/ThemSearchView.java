/*
 * Callbacks through which ThemeSearchPresenter shows theme search results, a plain message or a
 * network error.
 */
package britenex.buddha.dynamics.view;

import britenex.buddha.entity.ThemeModel;

import java.util.List;

public interface ThemSearchView {
    void showMessage2(String msg);
    void showThemes(List<ThemeModel> themes, boolean isLoadEnd, String name);
    void showNetworkError();
}
