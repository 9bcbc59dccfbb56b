/*
 * Holds four int figures for a meditation type, each behind a getter and setter that only assign.
 * Nothing checks that LastFinishNums stays within TotalTargetNums or that any value is
 * non-negative.
 */
package britenex.buddha.entity;

public class DtoMeditationLastData {
    private int LastFinishNums;
    private int MaxUsers;
    private int TotalTargetNums;
    private int TypeId;

    public int getLastFinishNums() {
        return LastFinishNums;
    }

    public void setLastFinishNums(int lastFinishNums) {
        LastFinishNums = lastFinishNums;
    }

    public int getMaxUsers() {
        return MaxUsers;
    }

    public void setMaxUsers(int maxUsers) {
        MaxUsers = maxUsers;
    }

    public int getTotalTargetNums() {
        return TotalTargetNums;
    }

    public void setTotalTargetNums(int totalTargetNums) {
        TotalTargetNums = totalTargetNums;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    /**
     * Prints all four fields in declaration order. With no equals override, instances compare by
     * identity.
     */
    @Override
    public String toString() {
        return "DtoMeditationLastData{" +
                "LastFinishNums=" + LastFinishNums +
                ", MaxUsers=" + MaxUsers +
                ", TotalTargetNums=" + TotalTargetNums +
                ", TypeId=" + TypeId +
                '}';
    }
}
