/*
 * Plain holder for a user's code, name, face image code, sex and signature, with no persistence or
 * serialization of its own; toString prints all five fields.
 */
package britenex.buddha.entity;

public class UserBean {

    /**
     * These fields are protected rather than private, so subclasses and other classes in this
     * package can reach them without the accessors.
     */
    protected String Code;
    protected String Name;
    protected String FaceImageCode;
    /**
     * Sex is an int here, while UserInfo keeps sex as a boolean.
     */
    protected int Sex;

    public String getSignFaith() {
        return SignFaith;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }

    protected String SignFaith;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    @Override
    public String toString() {
        return "UserBean{" +
                "Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Sex=" + Sex +
                ", SignFaith='" + SignFaith + '\'' +
                '}';
    }
}
