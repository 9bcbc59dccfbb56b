/*
 * Operations a presenter offers the hall screen: delete, sync pending changes, select, load the
 * list.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.GDBuddhaBean;

public interface IBuddhaOperateP {
    void deleteBuddha(GDBuddhaBean bean);

    void syncOrders(boolean modify);

    void selectPosition(int pos);

    void loadBuddhaList();
}
