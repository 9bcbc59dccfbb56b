/*
 * ORMLite maps each instance to one row of the tab_animal_bean table, with every field marked
 * @DatabaseField stored as a column; Name and ImgUrl default to empty strings rather than null.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tab_animal_bean")
public class AnimalBean {
    /**
     * _id is the local row key that ORMLite fills in on insert; Id is a separate stored int with
     * no key role here.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    public int Id;
    @DatabaseField
    public String Name = "";
    @DatabaseField
    public int Orders;
    @DatabaseField
    public String ImgUrl = "";
    //放生一次功德值
    @DatabaseField
    public int MeritValue;
    @DatabaseField
    public int ConsumeTypeId;
    @DatabaseField
    public int Price;
    @DatabaseField
    public String Contents;

    @Override
    public String toString() {
        // Leaves out ConsumeTypeId, Price and Contents.
        return "AnimalBean{" +
                "_id=" + _id +
                ", Id=" + Id +
                ", Name='" + Name + '\'' +
                ", Orders=" + Orders +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", MeritValue=" + MeritValue +
                '}';
    }
}
