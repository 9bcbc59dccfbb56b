/*
 * Callbacks a capital pay presenter uses to report each request's outcome. Every one carries a
 * success flag and the server's error text. The three loaders also pass the parsed result, which
 * may be null when the request failed.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.MeritOwnerBean;

public interface ICapitalPayV {
    // 提交碑主资料返回
    void onMeritOwnerCommitted(boolean success,String errorToast);
    // 执行购买功德回调
    void onPayCapitalResult(boolean success,String errorToast,CapitalPayResultBean buddhaPayResultBean);
    // 获取我拥有的功德回调
    void onMyCapitalLoaded(boolean success,String errorToast,CapitalUserBean capitalUserBean);
    // 获取功德碑主资料返回
    void onMeritOwnerLoaded(boolean success,String errorToast,MeritOwnerBean meritOwnerBean);
}
