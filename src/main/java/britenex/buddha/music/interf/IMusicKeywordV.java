/*
 * Declares callbacks that receive the history and hot-keyword lists, each with a boolean flag,
 * plus empty-history and hide-loading signals.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.SearchMusicHistoryBean;

import java.util.List;

public interface IMusicKeywordV {
    void showHistory(List<SearchMusicHistoryBean> list, boolean b);

    void showHotKeywords(List<SearchMusicHistoryBean> list, boolean b);

    void showHistoryEmpty();

    void hideKeywordLoading();
}
