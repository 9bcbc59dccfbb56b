/*
 * View callbacks for a ZHCNewsBean list with an end flag, or empty or network-error states.
 */
package britenex.buddha.news.interf;

import britenex.buddha.entity.ZHCNewsBean;

import java.util.List;

public interface IZHChanV {
    public void showNews(List<ZHCNewsBean> data, boolean isEnd);
    public void showNetworkError();
    public void showEmpty();
}
