/*
 * Generic serializable result combining a MeritValue, an OpId, a Status boolean and a payload of
 * type T.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class MeritResultObjectModel<T> implements Serializable {

    private int MeritValue;
    private int OpId;
    private boolean Status;
    /**
     * Serialization succeeds only when the object held in RObject is itself Serializable or null;
     * otherwise Java serialization throws NotSerializableException.
     */
    private T RObject;

    public int getMeritValue() {
        return MeritValue;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public int getOpId() {
        return OpId;
    }

    public void setOpId(int opId) {
        OpId = opId;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public T getRObject() {
        return RObject;
    }

    public void setRObject(T RObject) {
        this.RObject = RObject;
    }
}
