/*
 * Presenter contract for a paged news list: cached load, fetch, next page, current list.
 */
package britenex.buddha.news.interf;

import britenex.buddha.entity.NewsBean;

import java.util.List;

public interface INewsTypeP {
    public List<NewsBean> getNews();
    public void loadNews();
    public void loadMoreNews();
    public void loadCachedNews();
}
