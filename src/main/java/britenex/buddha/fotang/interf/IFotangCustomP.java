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

    void saveCustom(String hallName, String bgUrl, String buddhaUrl, int status, int orders);

    BuddhaCustomBean getCustomBean();
}
