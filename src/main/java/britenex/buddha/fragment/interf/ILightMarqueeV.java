/*
 * View callbacks: show marquees with HTML and a system-notice flag, or show an empty state.
 */
package britenex.buddha.fragment.interf;

import britenex.buddha.entity.MarqueeBean;

import java.util.List;

public interface ILightMarqueeV {
    void showMarquee(List<MarqueeBean> list, String html, boolean isSystemNotice);
    void showEmpty();
}
