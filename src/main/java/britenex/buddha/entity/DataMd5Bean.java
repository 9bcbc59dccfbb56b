/*
 * Keeps ten strings named after data sets such as GetTributes, GetBuddhas and GetCity in the
 * tb_DataMd5Bean table through ORMLite. Each string sits beside a boolean refresh flag with a
 * matching name. The pairing exists only in the names: no setter touches another field, so
 * changing a stored string leaves its flag as it was, and callers must set both. On a new object
 * all flags start false and all strings null. Accessors follow bean naming, which doubles the
 * prefix to forms such as getGetCity.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_DataMd5Bean")
public class DataMd5Bean implements Serializable {
    /**
     * Paired with talkModuleRefresh, which is declared further down.
     */
    @DatabaseField
    private String GetTalkModules;
    /**
     * Paired with sanSkritRefresh, and the field keeps the spelling GetSanskritSountTypes. No
     * columnName is given, so ORMLite uses the field name as the column name, and renaming the
     * field changes the column.
     */
    @DatabaseField
    private String GetSanskritSountTypes;
    @DatabaseField
    private String GetTributeType;
    @DatabaseField
    private String GetTributes;
    @DatabaseField
    private String GetBuddhas;
    /**
     * Kept apart from GetBuddhas with its own flag, buddhasNewRefresh, so the two can change
     * independently.
     */
    @DatabaseField
    private String GetBuddhasNew;
    @DatabaseField
    private String GetCity;
    @DatabaseField
    private String GetShareSet;
    @DatabaseField
    private String GetReleaseAnimals;
    @DatabaseField
    private String GetGifts;
    /**
     * The flags are stored as columns too, so their state survives between runs once the row is
     * saved.
     */
    @DatabaseField
    private boolean tributeTypeRefresh;
    @DatabaseField
    private boolean tributesRefresh;
    @DatabaseField
    private boolean buddhasRefresh;
    @DatabaseField
    private boolean buddhasNewRefresh;
    @DatabaseField
    private boolean cityRefresh;
    @DatabaseField
    private boolean shareSetRefresh;
    /**
     * Paired with GetReleaseAnimals despite the shorter name.
     */
    @DatabaseField
    private boolean relAnimalRefresh;
    @DatabaseField
    private boolean giftsRefresh;
    @DatabaseField
    private boolean talkModuleRefresh;
    @DatabaseField
    private boolean sanSkritRefresh;
    /**
     * Generated on insert and 0 on a new object. ORMLite's update calls find the row by this key,
     * so a freshly built object does not match a stored row until the key is set.
     */
    @DatabaseField(generatedId = true)
    private int _id;

    public boolean isTributeTypeRefresh() {
        return tributeTypeRefresh;
    }

    public void setTributeTypeRefresh(boolean tributeTypeRefresh) {
        this.tributeTypeRefresh = tributeTypeRefresh;
    }

    public boolean isTributesRefresh() {
        return tributesRefresh;
    }

    public void setTributesRefresh(boolean tributesRefresh) {
        this.tributesRefresh = tributesRefresh;
    }

    public boolean isBuddhasRefresh() {
        return buddhasRefresh;
    }

    public void setBuddhasRefresh(boolean buddhasRefresh) {
        this.buddhasRefresh = buddhasRefresh;
    }

    public boolean isBuddhasNewRefresh() {
        return buddhasNewRefresh;
    }

    public void setBuddhasNewRefresh(boolean buddhasNewRefresh) {
        this.buddhasNewRefresh = buddhasNewRefresh;
    }

    public boolean isCityRefresh() {
        return cityRefresh;
    }

    public void setCityRefresh(boolean cityRefresh) {
        this.cityRefresh = cityRefresh;
    }

    public boolean isShareSetRefresh() {
        return shareSetRefresh;
    }

    public void setShareSetRefresh(boolean shareSetRefresh) {
        this.shareSetRefresh = shareSetRefresh;
    }

    public boolean isRelAnimalRefresh() {
        return relAnimalRefresh;
    }

    public void setRelAnimalRefresh(boolean relAnimalRefresh) {
        this.relAnimalRefresh = relAnimalRefresh;
    }

    public boolean isGiftsRefresh() {
        return giftsRefresh;
    }

    public void setGiftsRefresh(boolean giftsRefresh) {
        this.giftsRefresh = giftsRefresh;
    }

    public boolean isTalkModuleRefresh() {
        return talkModuleRefresh;
    }

    public void setTalkModuleRefresh(boolean talkModuleRefresh) {
        this.talkModuleRefresh = talkModuleRefresh;
    }

    public boolean isSanSkritRefresh() {
        return sanSkritRefresh;
    }

    public void setSanSkritRefresh(boolean sanSkritRefresh) {
        this.sanSkritRefresh = sanSkritRefresh;
    }

    public int get_id() {
        return _id;
    }

    /**
     * Lets a caller copy the key from a stored row onto a new object, so that an update targets
     * that row.
     */
    public void set_id(int _id) {
        this._id = _id;
    }

    public String getGetTalkModules() {
        return GetTalkModules;
    }

    public void setGetTalkModules(String getTalkModules) {
        GetTalkModules = getTalkModules;
    }

    public String getGetSanskritSountTypes() {
        return GetSanskritSountTypes;
    }

    public void setGetSanskritSountTypes(String getSanskritSountTypes) {
        GetSanskritSountTypes = getSanskritSountTypes;
    }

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

    public String getGetBuddhasNew() {
        return GetBuddhasNew;
    }

    public void setGetBuddhasNew(String getBuddhasNew) {
        GetBuddhasNew = getBuddhasNew;
    }

    public String getGetCity() {
        return GetCity;
    }

    public void setGetCity(String getCity) {
        GetCity = getCity;
    }

    public String getGetShareSet() {
        return GetShareSet;
    }

    public void setGetShareSet(String getShareSet) {
        GetShareSet = getShareSet;
    }

    public String getGetReleaseAnimals() {
        return GetReleaseAnimals;
    }

    public void setGetReleaseAnimals(String getReleaseAnimals) {
        GetReleaseAnimals = getReleaseAnimals;
    }

    public String getGetGifts() {
        return GetGifts;
    }

    public void setGetGifts(String getGifts) {
        GetGifts = getGifts;
    }
}
