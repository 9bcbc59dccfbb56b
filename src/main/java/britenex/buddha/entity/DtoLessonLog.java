/*
 * Records one item entry of a lesson. All fields are public, so callers may bypass the setters,
 * which only assign. The finish state is an int in IsFinish and FinishTime is an unparsed string,
 * and nothing here keeps the two consistent.
 */
package britenex.buddha.entity;

public class DtoLessonLog {
    public String FinishTime;
    public int Id;
    public String ItemName;
    public int ItemId;
    public int IsFinish;
    public int RId;
    /**
     * Typed as Object, so any value fits and readers must cast it. toString prints it through its
     * own toString, or as null.
     */
    public Object RObj;
    public int TypeId;

    public void setFinishTime(String FinishTime) {
        this.FinishTime = FinishTime;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public void setItemId(int ItemId) {
        this.ItemId = ItemId;
    }

    public void setIsFinish(int IsFinish) {
        this.IsFinish = IsFinish;
    }

    public void setRId(int RId) {
        this.RId = RId;
    }

    public void setRObj(Object RObj) {
        this.RObj = RObj;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public String getFinishTime() {
        return FinishTime;
    }

    public int getId() {
        return Id;
    }

    public String getItemName() {
        return ItemName;
    }

    public int getItemId() {
        return ItemId;
    }

    public int getIsFinish() {
        return IsFinish;
    }

    public int getRId() {
        return RId;
    }

    public Object getRObj() {
        return RObj;
    }

    public int getTypeId() {
        return TypeId;
    }

    /**
     * Prints every field in declaration order. There is no equals or hashCode, so comparison is by
     * identity.
     */
    @Override
    public String toString() {
        return "DtoLessonLog{" +
                "FinishTime='" + FinishTime + '\'' +
                ", Id=" + Id +
                ", ItemName='" + ItemName + '\'' +
                ", ItemId=" + ItemId +
                ", IsFinish=" + IsFinish +
                ", RId=" + RId +
                ", RObj=" + RObj +
                ", TypeId=" + TypeId +
                '}';
    }
}
