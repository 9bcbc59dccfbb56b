/*
 * View callbacks for loaded rows, a network error or an empty result.
 */
package britenex.buddha.light.interf;

import britenex.buddha.entity.LightRankBean;

import java.util.List;

public interface ILightRankV {

    void showRankList(List<LightRankBean> rankBeanList, boolean noMore);

    void showNetworkError();

    void showEmpty();
}
