/*
 * Plain in-memory record of one work item's completion: its name, finish flag and finish time,
 * type, item id, RId and an RObj string. Each constructor fills a different subset of fields and
 * the setters fill the rest; toString prints every field.
 */
package britenex.buddha.entity;

public class WorkDetails {
    public String getFinishTime() {
        return FinishTime;
    }

    public void setFinishTime(String finishTime) {
        FinishTime = finishTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIsFinish() {
        return IsFinish;
    }

    public void setIsFinish(int isFinish) {
        IsFinish = isFinish;
    }

    public int getItemId() {

        return ItemId;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public int getRId() {
        return RId;
    }

    public void setRId(int RId) {
        this.RId = RId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    @Override
    public String toString() {
        return "WorkDetails{" +
                "FinishTime='" + FinishTime + '\'' +
                ", Id=" + Id +
                ", IsFinish=" + IsFinish +
                ", ItemId=" + ItemId +
                ", ItemName='" + ItemName + '\'' +
                ", RId=" + RId +
                ", TypeId=" + TypeId +
                ", RObj=" + RObj +
                '}';
    }

    public String getRObj() {
        return RObj;
    }

    /**
     * Leaves every int at 0 and every string null.
     */
    public WorkDetails() {
    }

    /**
     * Sets name, finish flag, type, item id and RObj; Id and RId stay 0 and FinishTime stays null.
     */
    public WorkDetails(String itemName, int isFinish, int typeId, int itemId,String rObj) {
        ItemName = itemName;
        IsFinish = isFinish;
        TypeId = typeId;
        ItemId = itemId;
        this.RObj = rObj;
    }

    /**
     * Sets only the name and finish flag, so TypeId and ItemId are 0 and RObj is null.
     */
    public WorkDetails(String itemName, int isFinish) {
        ItemName = itemName;
        IsFinish = isFinish;
    }

    public void setRObj(String RObj) {
        this.RObj = RObj;
    }

    private String FinishTime;
    private int Id;
    private int IsFinish;
    private int ItemId;
    private String ItemName;
    private int RId;
    private int TypeId;
    /**
     * RObj is kept as a String and never parsed here.
     */
    private String RObj;

}
