/*
 * Presenter contract: the backing row list, plus refresh and next-page loads.
 */
package britenex.buddha.light.interf;

import britenex.buddha.entity.LightRankBean;

import java.util.List;

public interface ILightRankP {
    List<LightRankBean> getList();

    void refresh();

    void loadMore();


}
