/*
 * Presenter contract for a paged ZHCNewsBean list: cached load, fetch, next page, current list.
 */
package britenex.buddha.news.interf;

import britenex.buddha.entity.ZHCNewsBean;

import java.util.List;

public interface IZHChanP {
    public List<ZHCNewsBean> getNews();
    public void loadNews();
    public void loadMoreNews();
    public void loadCachedNews();
}
