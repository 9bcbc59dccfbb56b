/*
 * Presenter contract for paged keyword search: first page, further pages, accumulated results.
 */
package britenex.buddha.news.interf;

import britenex.buddha.entity.NewsBean;

import java.util.List;

public interface INewsSearchListP {
    public List<NewsBean> getResults();
    public void search(String keyword);
    public void loadMore(String keyword);
}
