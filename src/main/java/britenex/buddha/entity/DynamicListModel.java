/*
 * Holds one dynamic as shown in a feed: text, location, counts, media, topic, author fields, a
 * short list of replies and an optional shared object. Its fields mostly mirror
 * DynamicDetailModel, but it adds IsRecommand, TotalShares and a display title and leaves out the
 * follow, comment-permission and best-comment fields. Accessors are plain pass-throughs; Comments
 * and Address are also public, and themeModels and title have no accessors, so all four can be
 * written directly. Being Serializable, it can only be written out if everything it references,
 * list elements included, is serializable as well.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态信息实体
 */

public class DynamicListModel implements Serializable {
    /**
     * Typed as DynamicReplyItemModel, not the DynamicCommentItemModel used by
     * DynamicDetailModel.Comments, so code moving comments between a feed item and its detail has
     * to convert each element; starts empty rather than null.
     */
    public List<DynamicReplyItemModel> Comments=new ArrayList<>();
    /**
     * Kept as a String, the same as in DynamicDetailModel, so the value copies between the two
     * without conversion.
     */
    private String CityId;
    public String Address;
    private String Contents;
    private String CreateTime;
    private int Id;
    private int IsDel;
    private int IsRecommand;// 是否推荐到首页：0不推荐 1推荐
    private int TotalShares; // 转发数
    private String TopicContents;// 话题名称

    public int getIsRecommand() {
        return IsRecommand;
    }

    public void setIsRecommand(int isRecommand) {
        IsRecommand = isRecommand;
    }

    public int getTotalShares() {
        return TotalShares;
    }

    public void setTotalShares(int totalShares) {
        TotalShares = totalShares;
    }

    public String getTopicContents() {
        return TopicContents;
    }

    public void setTopicContents(String topicContents) {
        TopicContents = topicContents;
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
     * lat is lower-case while Lon is capitalized; both read 0.0 when never set.
     */
    private double lat;
    private double Lon;
    /**
     * Never initialized here, so it is null until assigned, unlike Medias and Comments.
     */
    public List<ThemeModel> themeModels;
    /**
     * Public and without accessors, so it is written directly and travels through serialization
     * along with the server fields.
     */
    public String title;            // 显示的是动态的标题

    public List<MediasItemModel> getMedias() {
        return Medias;
    }

    public void setMedias(List<MediasItemModel> medias) {
        Medias = medias;
    }

    /**
     * Starts empty, so reading media for an item without any gives an empty list, not null.
     */
    private List<MediasItemModel> Medias=new ArrayList<>();

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public List<DynamicReplyItemModel> getComments() {
        return Comments;
    }

    public void setComments(List<DynamicReplyItemModel> comments) {
        Comments = comments;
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
    private String RId;
    private String Tags;
    private int TopicId;
    /**
     * Counts such as TotalComments, TotalGifts, TotalThumbs and TotalShares are stored as given;
     * nothing here keeps TotalComments in step with Comments.size().
     */
    private int TotalComments;
    private int TotalGifts;
    private int TotalThumbs;
    private int TypeId;
    private String UpdateTime;
    /**
     * Null until setShareObject runs, so readers must check it before use.
     */
    private DynamicShareModel ShareObject;

    public DynamicShareModel getShareObject() {
        return ShareObject;
    }

    public void setShareObject(DynamicShareModel shareObject) {
        ShareObject = shareObject;
    }
    /**
     * Author identity is held on the item itself, the same set of fields as in DynamicDetailModel.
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
