/*
 * Holds one offering list item: id, name, description, image URL, merit value and creation time.
 * Values come from setters or, for every field except CreateTime, from the five-argument
 * constructor.
 */
package britenex.buddha.entity;

public class TributeList {

    private String CreateTime;
    private String Description;
    private int Id;
    private String ImgUrl;
    private int MeritValue;
    private String Name;

    /**
     * Explicit no-argument constructor, kept beside the full one so an empty object can still be
     * built and filled through setters.
     */
    public TributeList() {
        super();
    }

    /**
     * CreateTime is not a parameter, so it stays null until setCreateTime is called.
     */
    public TributeList(String description, int id, String imgUrl, int meritValue, String name) {
        Description = description;
        Id = id;
        ImgUrl = imgUrl;
        MeritValue = meritValue;
        Name = name;
    }



    public String getDescription() {
        return Description;
    }

    public int getId() {
        return Id;
    }



    public String getImgUrl() {
        return ImgUrl;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public String getName() {
        return Name;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setId(int id) {
        Id = id;
    }



    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }


    @Override
    public String toString() {
        // Lists five fields and leaves out CreateTime; the int Id and MeritValue appear in quotes,
        // for example Id='3'.
        return "TributeList{" +
                "Description='" + Description + '\'' +
                ", Id='" + Id + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", MeritValue='" + MeritValue + '\'' +
                ", Name='" + Name + '\'' +
                '}';
    }
}
