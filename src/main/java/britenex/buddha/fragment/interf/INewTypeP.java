/*
 * Presenter contract: start loading marquee history and return the marquee list.
 */
package britenex.buddha.fragment.interf;

import britenex.buddha.entity.MarqueeBean;

import java.util.List;

public interface INewTypeP {
    void loadHistory();
    List<MarqueeBean> getMarquees();
}
