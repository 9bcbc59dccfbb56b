package britenex.buddha.center.interf;

import britenex.buddha.entity.SystemPaySetBean;

/**
 * View that receives the system pay settings; info is null when the load failed.
 */
public interface ISystemPaySetV {
    /**
     * info is null when the load failed, so test isSuccess before reading it.
     */
    void onPaySetLoaded(boolean isSuccess, SystemPaySetBean info, String msg);
}
