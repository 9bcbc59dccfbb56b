/*
 * Holds six int counters as private fields with plain getters and setters, and renders them for
 * logging through toString. No logic links the counters, so no rule such as CurNums staying within
 * TargetNums is enforced here.
 */
package britenex.buddha.entity;

/**
 * Describe:供香————提交结果信息实体
 */
public class DtoFinishMeditationData {
    private int TargetNums;
    private int CurNums;
    private int CurTotalNums;

    private int MyOrders;
    private int MyTimes;
    private int TotalTargetNums;

    /**
     * Lists the fields alphabetically rather than in declaration order. For example, an instance
     * with every counter left at 0 prints DtoFinishMeditationData{CurNums=0, CurTotalNums=0,
     * MyOrders=0, MyTimes=0, TargetNums=0, TotalTargetNums=0}.
     */
    @Override
    public String toString() {
        return "DtoFinishMeditationData{" +
                "CurNums=" + CurNums +
                ", CurTotalNums=" + CurTotalNums +
                ", MyOrders=" + MyOrders +
                ", MyTimes=" + MyTimes +
                ", TargetNums=" + TargetNums +
                ", TotalTargetNums=" + TotalTargetNums +
                '}';
    }

    public int getTargetNums() {
        return TargetNums;
    }

    public void setTargetNums(int TargetNums) {
        this.TargetNums = TargetNums;
    }

    public int getCurNums() {
        return CurNums;
    }

    public void setCurNums(int CurNums) {
        this.CurNums = CurNums;
    }

    public int getCurTotalNums() {
        return CurTotalNums;
    }

    public void setCurTotalNums(int CurTotalNums) {
        this.CurTotalNums = CurTotalNums;
    }

    public int getMyOrders() {
        return MyOrders;
    }

    public void setMyOrders(int MyOrders) {
        this.MyOrders = MyOrders;
    }

    public int getMyTimes() {
        return MyTimes;
    }

    public void setMyTimes(int MyTimes) {
        this.MyTimes = MyTimes;
    }

    public int getTotalTargetNums() {
        return TotalTargetNums;
    }

    public void setTotalTargetNums(int TotalTargetNums) {
        this.TotalTargetNums = TotalTargetNums;
    }
}
