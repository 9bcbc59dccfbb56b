/*
 * View callbacks for the donation detail list: a network error state, the accumulated details with
 * an end-of-data flag, or an empty state.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.DonateDetailListBean;

import java.util.List;

public interface IDonateDetailListV {
    // 无网络
    void showDonateDetailNetworkError();

    // 显示捐赠明细列表
    void showDonateDetails(List<DonateDetailListBean> donateDetails, boolean loadEnd);

    // 显示捐赠明细为空
    void showDonateDetailEmpty();
}
