package britenex.buddha.book.interf;

import britenex.buddha.entity.SearchBookHistoryBean;

import java.util.List;

/**
 * View of the book search keywords: the history and the hot keywords.
 */
public interface IBookKeywordV {
    void refrashUIHistoryKey(List<SearchBookHistoryBean> list, boolean fristLogin);

    /**
     * Shown when the history list has no entries.
     */
    void showEmptyHistorykey();

    void refrashUIHotKey(List<SearchBookHistoryBean> list, boolean fristLogin);

    /**
     * Only hot keywords have a network state, since the history is local.
     */
    void noNetWorkHotKey();

    void showEmptyHotKey();
}
