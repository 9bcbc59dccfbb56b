/*
 * Holds the running applause count against a target, a flag saying whether a target exists and
 * whether its reminder has fired, and the update time as an unparsed string, all through plain
 * accessors.
 */
package britenex.buddha.entity;

/**
 * 加持累计目标Bean
 */
public class DtoMeditationTotalTarget {

    private int CurNums;//			int	可空	当前鼓掌总次数
    private int TotalTargetNums;//		int	可空	目标次数
    /**
     * An unset TypeId reads 0, so a missing value looks the same as having no target.
     */
    private int TypeId;//			int	可空	0为没有设置目标，1为有目标且没提醒，2为有目标且已经提醒过
    private String UpdateTime;//		string	可空	更新时间
    public void setCurNums(int curNums) {
        CurNums = curNums;
    }

    public void setTotalTargetNums(int totalTargetNums) {
        TotalTargetNums = totalTargetNums;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getCurNums() {
        return CurNums;
    }

    public int getTotalTargetNums() {
        return TotalTargetNums;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    @Override
    public String toString() {
        return "DtoMeditationTotalTarget{" +
                "CurNums=" + CurNums +
                ", TotalTargetNums=" + TotalTargetNums +
                ", TypeId=" + TypeId +
                ", UpdateTime=" + UpdateTime +
                '}';
    }
}
