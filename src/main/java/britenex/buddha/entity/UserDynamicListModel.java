/*
 * Carries one entry of a user's dynamic feed: text and topic, location, creation and update times,
 * and counters for comments, gifts and thumbs. It also holds the author's profile fields, attached
 * medias, loaded comments and an optional share object. There are only plain fields and accessors,
 * so every value comes from whoever fills the object. Writing an instance through Java
 * serialization succeeds only if ThemeModel, MediasItemModel, DynamicReplyItemModel and
 * DynamicShareModel are Serializable too, because their instances sit in its fields.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserDynamicListModel implements Serializable {

    /**
     * This field has no initializer and no accessors, so it stays null until a caller assigns the
     * public field directly.
     */
    public List<ThemeModel> themeModels;

    private int Id;
    private String Contents;

    public String getTopicContents() {
        return TopicContents;
    }

    public void setTopicContents(String topicContents) {
        TopicContents = topicContents;
    }

    private String TopicContents;
    /**
     * Address is public and also exposed through getAddress and setAddress; both paths share this
     * one field.
     */
    public String Address;

    public int getIsMaster() {
        return IsMaster;
    }

    public void setIsMaster(int isMaster) {
        IsMaster = isMaster;
    }

    public int getIsMasterAuth() {
        return IsMasterAuth;
    }

    public void setIsMasterAuth(int isMasterAuth) {
        IsMasterAuth = isMasterAuth;
    }

    public int getIsTempleAuth() {
        return IsTempleAuth;
    }

    public void setIsTempleAuth(int isTempleAuth) {
        IsTempleAuth = isTempleAuth;
    }

    public int getIsThumb() {
        return IsThumb;
    }

    public void setIsThumb(int isThumb) {
        IsThumb = isThumb;
    }

    /**
     * These four flags are plain ints with no range checks, and the class does not interpret their
     * values.
     */
    private int IsThumb;
    private int IsMaster;
    private int IsMasterAuth;
    private int IsTempleAuth;
    private String CreateTime;


    private int IsDel;
    /**
     * The latitude field is named lat in lower case while Lon is capitalised; getLat and getLon
     * hide the difference from Java callers.
     */
    private double lat;
    private double Lon;
    private String RId;
    private int Orders;

    public List<MediasItemModel> getMedias() {
        return Medias;
    }

    public void setMedias(List<MediasItemModel> medias) {
        Medias = medias;
    }

    /**
     * Starts as an empty ArrayList, so getMedias returns a list rather than null unless setMedias
     * is given null. setMedias stores the passed reference; it does not copy the list.
     */
    private List<MediasItemModel> Medias = new ArrayList<>();
    private int TopicId;
    //评论总数
    private int TotalComments;
    //礼物总数
    private int TotalGifts;
    //点赞总数
    private int TotalThumbs;
    private int TypeId;
    private String FaceImageCode;
    private String Name;
    private String RealName;
    private int Sex;
    private String Memo;
    private String Code;
    //签名
    private String SignFaith;

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    /**
     * CityId is a String here, while UserInfo stores CityId as an int.
     */
    private String CityId;
    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    //标签
    private String Tags;

    public List<DynamicReplyItemModel> getComments() {
        return Comments;
    }

    public void setComments(List<DynamicReplyItemModel> comments) {
        Comments = comments;
    }

    /**
     * Public and pre-filled with an empty ArrayList, like Medias, so callers can add to it at
     * once; getComments returns this same list object.
     */
    public List<DynamicReplyItemModel> Comments = new ArrayList<>();

    /**
     * Stays null unless setShareObject is called, so readers must handle a missing share.
     */
    private DynamicShareModel ShareObject;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int isDel) {
        IsDel = isDel;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return Lon;
    }

    public void setLon(double lon) {
        Lon = lon;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public String getRId() {
        return RId;
    }

    public void setRId(String RId) {
        this.RId = RId;
    }

    public int getTopicId() {
        return TopicId;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public int getTotalComments() {
        return TotalComments;
    }

    public void setTotalComments(int totalComments) {
        TotalComments = totalComments;
    }

    public int getTotalGifts() {
        return TotalGifts;
    }

    public void setTotalGifts(int totalGifts) {
        TotalGifts = totalGifts;
    }

    public int getTotalThumbs() {
        return TotalThumbs;
    }

    public void setTotalThumbs(int totalThumbs) {
        TotalThumbs = totalThumbs;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    /**
     * CreateTime and UpdateTime are kept as raw strings; nothing here parses or compares them.
     */
    private String UpdateTime;

    public DynamicShareModel getShareObject() {
        return ShareObject;
    }

    public void setShareObject(DynamicShareModel shareObject) {
        ShareObject = shareObject;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {

        Code = code;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }
}
