/*
 * View callbacks showing history and hot keyword lists with an end flag, or an empty or
 * network-error state.
 */
package britenex.buddha.news.interf;

import britenex.buddha.entity.SearchHistoryNewsBean;

import java.util.List;

public interface INewsKeywordV {
    void showHistoryKeywords(List<SearchHistoryNewsBean> data , boolean isEnd);
    void showHotKeywords(List<SearchHistoryNewsBean> data , boolean isEnd);
    void showNetworkError();
    void showHistoryEmpty();
    void showHotEmpty();
}
