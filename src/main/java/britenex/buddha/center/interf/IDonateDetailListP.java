/*
 * Presenter contract for a paged list of donation details: refresh from the start, load the next
 * page, and read the accumulated list.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.DonateDetailListBean;

import java.util.List;

public interface IDonateDetailListP {
    void refreshDonateDetails();

    void loadMoreDonateDetails();

    List<DonateDetailListBean> getDonateDetails();
}
