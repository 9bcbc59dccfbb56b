/*
 * Contract for a presenter that loads marquee history and returns the marquee list.
 */
package britenex.buddha.fragment.interf;

import britenex.buddha.entity.MarqueeBean;

import java.util.List;

public interface ILightMarqueeP {
    void loadHistory();
    List<MarqueeBean> getMarquees();
}
