package britenex.buddha.fotang.interf;

import britenex.buddha.entity.BuddhaCustomBean;

/**
 * Operations on custom buddha entries.
 */
public interface IFotangCustomP {
    void loadCustom();

    void saveOrders(int orders);

    /**
     * Swaps the order of two entries, given by id.
     */
    void updateOrder(int oldId, int newId);

    void addCustom(String name, String decreed, String image, int rate, int id);

    BuddhaCustomBean getCustomBean();
}
