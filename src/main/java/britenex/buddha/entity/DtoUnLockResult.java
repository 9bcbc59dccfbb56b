/*
 * Reports whether a module can be unlocked, together with a message count and the day's download
 * or blessing count. Values are stored as given and read back through plain accessors.
 */
package britenex.buddha.entity;

/**
 * 作业相关解锁结果
 */
public class DtoUnLockResult {
    private int Nums;                    // 留言数
    private int TotayDownNums;           //当天的下载或加持数 默认 0
    private int UnLockModuleId;          // 1，留言板解锁，2、作业解锁
    /**
     * An unset status reads 0, the same as "cannot unlock" in the note, so a missing value never
     * looks unlockable.
     */
    private int UnLockStatus;            // 0，不可解锁，1，可以解锁，2，已解锁
    /**
     * 获取当天的下载或加持数 默认 0
     */
    public int getTotayDownNums() {
        return TotayDownNums;
    }

    public void setTotayDownNums(int totayDownNums) {
        TotayDownNums = totayDownNums;
    }

    public int getNums() {
        return Nums;
    }

    public void setNums(int nums) {
        Nums = nums;
    }

    public int getUnLockModuleId() {
        return UnLockModuleId;
    }

    public void setUnLockModuleId(int unLockModuleId) {
        UnLockModuleId = unLockModuleId;
    }

    public int getUnLockStatus() {
        return UnLockStatus;
    }

    public void setUnLockStatus(int unLockStatus) {
        UnLockStatus = unLockStatus;
    }

    @Override
    public String toString() {
        return "DtoUnLockResult{" +
                "Nums=" + Nums +
                ", TotayDownNums=" + TotayDownNums +
                ", UnLockModuleId=" + UnLockModuleId +
                ", UnLockStatus=" + UnLockStatus +
                '}';
    }
}
