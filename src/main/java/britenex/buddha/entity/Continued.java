/*
 * Groups a total item count, a finished count, a date string and an item string. They are set
 * either all at once through the four-argument constructor or one at a time through setters.
 */
package britenex.buddha.entity;

public class Continued {
    private int ItemTotal;
    private int FinishItemTotal;
    private String date;
    private String itemObj;

    /**
     * Stores the arguments as given. It does not check that FinishItemTotal stays within ItemTotal
     * or that either is non-negative.
     */
    public Continued(int ItemTotal,int FinishItemTotal,String date,String itemObj){
        this.ItemTotal = ItemTotal;
        this.FinishItemTotal =FinishItemTotal;
        this.date =date;
        this.itemObj=itemObj;
    }
    public Continued(){
        //无参构造
    }
    public void setItemTotal(int ItemTotal){
        this.ItemTotal =ItemTotal;
    }
    public void setFinishItemTotal(int FinishItemTotal){
        this.FinishItemTotal =FinishItemTotal;
    }
    public void setDate(String date){
        this.date =date;
    }
    public void setItemObj(String itemObj){
        this.itemObj =itemObj;
    }
    public int getItemTotal(){
        return this.ItemTotal;
    }
    public int getFinishItemTotal(){
        return this.FinishItemTotal;
    }
    /**
     * Returns the text as stored, unparsed, so its format is up to the caller.
     */
    public String getDate(){
        return this.date;
    }
    public String getItemObj(){
        return this.itemObj;
    }
    @Override
    public String toString() {
        return "Continued{" +
                "ItemTotal=" + ItemTotal +
                ", FinishItemTotal=" + FinishItemTotal +
                ", date='" + date + '\'' +
                ", itemObj='" + itemObj + '\'' +
                '}';
    }
}
