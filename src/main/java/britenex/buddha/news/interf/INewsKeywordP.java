/*
 * Presenter contract for search keywords: loads saved history and hot keywords, saves or deletes
 * history entries, and exposes both lists for display.
 */
package britenex.buddha.news.interf;

import britenex.buddha.entity.SearchHistoryNewsBean;

import java.util.List;

public interface INewsKeywordP {
    public List<SearchHistoryNewsBean> getHistoryKeywords();
    public List<SearchHistoryNewsBean> getHotKeywords();
    public void loadKeywords(int tabIndex);
    public void saveKeyword(String keyword);
    public void deleteKeyword(int index);
    public void reloadHistoryKeywords();
}
