/*
 * Holder for the result of one payment, with the consume id, amount and type plus a result code
 * and message, each read and set through plain accessors.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class CapitalPayResultBean implements Serializable {
    private int ConsumeId;
    /**
     * ConsumeMoney is an int, so the amount it holds has no fractional part.
     */
    private int ConsumeMoney;
    private int ConsumeTypeId;
    /**
     * ResultCode is returned exactly as set; this class does not decide which codes mean success.
     */
    private int ResultCode;
    private String ResultMsg;

    public int getConsumeId() {
        return ConsumeId;
    }

    public void setConsumeId(int consumeId) {
        ConsumeId = consumeId;
    }

    public int getConsumeMoney() {
        return ConsumeMoney;
    }

    public void setConsumeMoney(int consumeMoney) {
        ConsumeMoney = consumeMoney;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setResultMsg(String resultMsg) {
        ResultMsg = resultMsg;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public void setConsumeTypeId(int consumeTypeId) {
        ConsumeTypeId = consumeTypeId;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }
}
