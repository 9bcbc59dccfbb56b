/*
 * Callbacks for a custom hall screen: loading started, load and save results with bean or id, and
 * the outcome of saving orders.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.BuddhaCustomBean;

public interface IFotangCustomV {
    void onSaveFinished(boolean isSuccess, int id, String msg);

    void onLoadFinished(boolean isSuccess, BuddhaCustomBean bean, String msg);

    void onLoading();

    /**
     * orders is the value that was sent.
     */
    void onSaveOrdersFinished(boolean isSuccess, int orders, String msg);
}
