/*
 * Serializable result of a withdrawal request: the withdrawal id, amount, type id, a result code
 * and a result message. Every field is an int or a String, so Java serialization of an instance
 * needs nothing further.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class WithdrawResultBean implements Serializable {
    private int DistillId;
    /**
     * The amount is a whole int, and no unit or scale is applied here.
     */
    private int DistillMoney;
    private int DistillTypeId;
    private int ResultCode;
    private String ResultMsg;

    public int getDistillId() {
        return DistillId;
    }

    public void setDistillId(int distillId) {
        DistillId = distillId;
    }

    public int getDistillMoney() {
        return DistillMoney;
    }

    public void setDistillMoney(int distillMoney) {
        DistillMoney = distillMoney;
    }

    public int getDistillTypeId() {
        return DistillTypeId;
    }

    public void setDistillTypeId(int distillTypeId) {
        DistillTypeId = distillTypeId;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setResultMsg(String resultMsg) {
        ResultMsg = resultMsg;
    }
}
