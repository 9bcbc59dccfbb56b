package britenex.buddha.book.interf;

import britenex.buddha.entity.SearchBookHistoryBean;

import java.util.List;

/**
 * Presenter of the book search keywords: the user's history (local) and the hot keywords (remote).
 */
public interface IBookKeywordP {
    /**
     * Stops loads in flight; call it when the view goes away.
     */
    void cancel();

    List<SearchBookHistoryBean> getHistoryList();

    List<SearchBookHistoryBean> getHotList();

    /**
     * userCode picks whose local history loads beside the remote hot keywords.
     */
    void refresh(int userCode);

    void loadMore();

    void insertHistory(String key);

    void deleteHistory(int postion);
}
