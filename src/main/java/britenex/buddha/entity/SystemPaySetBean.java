/*
 * Holds two int switches from a system payment setting, IsOpenPay and IsOpenDistill, and can be
 * serialized. Both default to 0 when not set, and the class does not define what any value means.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class SystemPaySetBean implements Serializable {
    private int IsOpenPay;
    private int IsOpenDistill;

    public int getIsOpenPay() {
        return IsOpenPay;
    }

    public void setIsOpenPay(int isOpenPay) {
        IsOpenPay = isOpenPay;
    }

    public int getIsOpenDistill() {
        return IsOpenDistill;
    }

    public void setIsOpenDistill(int isOpenDistill) {
        IsOpenDistill = isOpenDistill;
    }

}
