/*
 * Holds four strings named after the GetTributeType, GetTributes, GetBuddhas and GetCity keys, the
 * same names DataMd5Bean keeps among its ten. Unlike DataMd5Bean, it carries no ORMLite
 * annotations and no refresh flags, so it is not stored as a table.
 */
package britenex.buddha.entity;

public class DataMd5 {
    private String GetTributeType;
    private String GetTributes;
    private String GetBuddhas;
    private String GetCity;
    public String getGetTributeType() {
        return GetTributeType;
    }

    public void setGetTributeType(String getTributeType) {
        GetTributeType = getTributeType;
    }

    public String getGetTributes() {
        return GetTributes;
    }

    public void setGetTributes(String getTributes) {
        GetTributes = getTributes;
    }

    public String getGetBuddhas() {
        return GetBuddhas;
    }

    public void setGetBuddhas(String getBuddhas) {
        GetBuddhas = getBuddhas;
    }

    public String getGetCity() {
        return GetCity;
    }

    public void setGetCity(String getCity) {
        GetCity = getCity;
    }

}
