/*
 * Presenter contract for a paged list of donation items: refresh, load more, and read the
 * accumulated items.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.DonateItemInfoBean;

import java.util.List;

public interface IDonateListP {
    void refreshDonateItems();

    void loadMoreDonateItems();

    List<DonateItemInfoBean> getDonateItems();
}
