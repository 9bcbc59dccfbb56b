/*
 * View callbacks for the donation item list: a network error state, the accumulated items with an
 * end-of-data flag, or an empty state.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.DonateItemInfoBean;

import java.util.List;

public interface IDonateListV {
    // 无网络
    void showDonateItemNetworkError();

    // 显示捐赠项目列表
    void showDonateItems(List<DonateItemInfoBean> donateItems, boolean loadEnd);

    // 显示捐赠项目为空
    void showDonateItemEmpty();
}
