package britenex.buddha.music.interf;

import britenex.buddha.entity.SearchMusicHistoryBean;

import java.util.List;

public interface IMusicKeywordP {
    void saveKeyword(String keyword);

    List<SearchMusicHistoryBean> getSearchHistory();

    /**
     * Position indexes the list from getSearchHistory; keep both in step.
     */
    void removeHistoryAt(int position);

    List<SearchMusicHistoryBean> getHotKeywords();

    void selectHistoryAt(int position);

    /**
     * After clearing, callers typically show the empty-history state on the view.
     */
    void clearHistory();

}
