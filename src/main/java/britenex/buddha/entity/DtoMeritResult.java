/*
 * Reports the outcome of one practice submission: a success flag, the merit value gained and an
 * operation id, each set and read through plain accessors.
 */
package britenex.buddha.entity;

/**
 * 修持结果实体
 */
public class DtoMeritResult {
    private boolean Status;//是否修持成功
    private int MeritValue;//获得的功德值
    private int OpId ; //操作ID

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public void setOpId(int opId) {
        OpId = opId;
    }

    public void setStatus(boolean status) {
        Status = status;
    }
    public int getMeritValue() {
        return MeritValue;
    }

    public int getOpId() {
        return OpId;
    }

    /**
     * An unset Status reads false.
     */
    public boolean isStatus() {
        return Status;
    }
}
