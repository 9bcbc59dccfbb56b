/*
 * Holds three unread counters in one serializable value object. Each int starts at zero and is
 * read and written only through its own getter and setter, with no check on sign or range.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 动态未读信息提示类
 */

public class DynamicUnreadModel implements Serializable{

    /**
     * The capitalised field names differ from the lower-case setter parameters, so the setters can
     * assign without `this`.
     */
    private int DynamicNotReadNums;
    private int DynamicShareLogNotNums;
    private int DynamicThumbLogNotNums;

    public int getDynamicNotReadNums() {
        return DynamicNotReadNums;
    }

    public void setDynamicNotReadNums(int dynamicNotReadNums) {
        DynamicNotReadNums = dynamicNotReadNums;
    }

    public int getDynamicShareLogNotNums() {
        return DynamicShareLogNotNums;
    }

    public void setDynamicShareLogNotNums(int dynamicShareLogNotNums) {
        DynamicShareLogNotNums = dynamicShareLogNotNums;
    }

    public int getDynamicThumbLogNotNums() {
        return DynamicThumbLogNotNums;
    }

    public void setDynamicThumbLogNotNums(int dynamicThumbLogNotNums) {
        DynamicThumbLogNotNums = dynamicThumbLogNotNums;
    }
}
