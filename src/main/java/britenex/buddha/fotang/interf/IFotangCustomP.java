package britenex.buddha.fotang.interf;

import britenex.buddha.entity.BuddhaCustomBean;

/**
 * Operations on custom buddha entries.
 */
public interface IFotangCustomP {
    void loadCustom();

    void saveOrders(int orders);

    /**
     * Stores the custom buddha's id and type in the local entry.
     */
    void saveBuddhaCustom(int customId, int customType);

    void addCustom(String name, String decreed, String image, int rate, int id);

    BuddhaCustomBean getCustomBean();
}
