/*
 * Presenter contract to fetch payment settings and read back the loaded settings.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.SystemPaySetBean;

public interface ISystemPaySetP {
    void loadPaySet();
    SystemPaySetBean getPaySet();
}
