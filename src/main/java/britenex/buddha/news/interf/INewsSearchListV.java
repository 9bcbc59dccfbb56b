/*
 * View callbacks for search results with an end flag, or empty or network-error states.
 */
package britenex.buddha.news.interf;

import britenex.buddha.entity.NewsBean;

import java.util.List;

public interface INewsSearchListV {
    public void showResults(List<NewsBean> data, boolean isEnd);
    public void showNetworkError();
    public void showEmpty();
}
