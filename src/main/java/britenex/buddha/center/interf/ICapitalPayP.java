/*
 * Presenter contract for the capital purchase screen: pay for a course, load the user's own
 * capital, and load or submit merit owner details, each answered through the matching view
 * callback.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.MeritOwnerBean;

public interface ICapitalPayP {
    // 执行功德支付
    void payCapital(int capitalCourseId,int courseId,int payPrice,String addressJson,int purchaseCount,int giftUserId);
    // 加载我拥有的功德
    void loadMyCapital();
    // 提交功德碑主资料
    void commitMeritOwner(MeritOwnerBean meritOwnerBean);
    // 加载功德碑主资料
    void loadMeritOwner();

}
