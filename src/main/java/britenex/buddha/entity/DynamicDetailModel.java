/*
 * Holds the full view of one dynamic: its text, location, counts, media, topic, author fields,
 * comments and an optional shared object. Every accessor is a plain pass-through; Comments and
 * Address are also public, and themeModels has no accessors at all, so these can be written
 * directly, bypassing any setter. Flags such as IsFollow, IsCanComment, IsDel and IsThumb are int
 * codes rather than booleans. Because the class is Serializable, writing it out requires
 * everything it references, including list elements and ShareObject, to be serializable too, or
 * Java serialization throws NotSerializableException.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态信息实体
 */

public class DynamicDetailModel implements Serializable {
    /**
     * Initialized to an empty list so a dynamic with no comments iterates cleanly; its element
     * type is DynamicCommentItemModel, whereas DynamicListModel keeps DynamicReplyItemModel under
     * the same field name.
     */
    public List<DynamicCommentItemModel> Comments=new ArrayList<>();
    private int IsFollow; //是否关注 0表示关注，1表示未关注
    /**
     * The explicit 0 matches the int default; the value changes only through setBestCommentNums,
     * and nothing here derives it from Comments.
     */
    private int BestCommentNums = 0;
    /**
     * A String here, whereas DtoWish stores CityId as an int, so copying between the two needs a
     * conversion such as Integer.parseInt, which throws on a non-numeric value.
     */
    private String CityId;
    public String Address;
    private String Contents;
    private String CreateTime;
    private int Id;
    private int IsDel;
    private int IsCanComment; // 是否允许评论 0允许评论，1不允许评论

    public int getIsCanComment() {
        return IsCanComment;
    }

    public void setIsCanComment(int isCanComment) {
        IsCanComment = isCanComment;
    }

    public int getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(int isFollow) {
        IsFollow = isFollow;
    }

    public int getBestCommentNums() {
        return BestCommentNums;
    }

    public void setBestCommentNums(int bestCommentNums) {
        BestCommentNums = bestCommentNums;
    }

    public String getTopicContents() {
        return TopicContents;
    }

    public void setTopicContents(String topicContents) {
        TopicContents = topicContents;
    }

    private String TopicContents;

    public List<DynamicCommentItemModel> getComments() {
        return Comments;
    }

    public void setComments(List<DynamicCommentItemModel> comments) {
        Comments = comments;
    }

    private int IsMaster;
    private int IsMasterAuth;
    private int IsTempleAuth;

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

    private int IsThumb;
    /**
     * Both coordinates read 0.0 when never set, the same as a real point at 0,0.
     */
    private double lat;
    private double Lon;
    /**
     * Unlike Comments and Medias this list is not initialized, so it is null until assigned and
     * must be checked before use.
     */
    public List<ThemeModel> themeModels;

    public List<MediasItemModel> getMedias() {
        return Medias;
    }

    public void setMedias(List<MediasItemModel> medias) {
        Medias = medias;
    }

    /**
     * Starts empty, so a dynamic without media yields an empty list rather than null.
     */
    private List<MediasItemModel> Medias=new ArrayList<>();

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

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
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

    private String Memo;
    private int Orders;
    /**
     * RId is a String here, while DynamicMessageListModel keeps DynamicRId as an int.
     */
    private String RId;
    private String Tags;
    private int TopicId;
    private int TotalComments;
    private int TotalGifts;
    private int TotalThumbs;
    private int TypeId;
    private String UpdateTime;
    /**
     * Not initialized, so it stays null until setShareObject is called; readers must check it
     * before reaching into its fields.
     */
    private DynamicShareModel ShareObject;

    public DynamicShareModel getShareObject() {
        return ShareObject;
    }

    public void setShareObject(DynamicShareModel shareObject) {
        ShareObject = shareObject;
    }
    /**
     * Author identity is held as fields on this class itself, because, unlike
     * DynamicCommentItemModel, it does not extend BaseUserModel.
     */
    private String FaceImageCode;
    private String Name;
    private String RealName;
    private int Sex;
    private String Code;
    private String SignFaith;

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

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }
}
