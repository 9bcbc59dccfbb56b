/*
 * Declares keyword operations: saving a keyword, loading history together with hot keywords for a
 * position, removing one history entry by position, and reading either list.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.SearchMusicHistoryBean;

import java.util.List;

public interface IMusicKeywordP {
    void saveKeyword(String keyword);

    List<SearchMusicHistoryBean> getSearchHistory();

    void loadHistoryAndHotKeywords(int position);

    List<SearchMusicHistoryBean> getHotKeywords();

    void removeHistoryAt(int position);

    /**
     * Reloads the history list only.
     */
    void reloadHistory();

}
