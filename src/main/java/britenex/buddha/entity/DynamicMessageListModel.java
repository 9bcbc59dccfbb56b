/*
 * Describes one notification entry as a flat record: the message's own text, time and counts, a
 * copy of the dynamic it concerns (text, time, author code, face image and name), and
 * parent-comment text, id and author. The class stores whatever it is given and checks nothing, so
 * any field left unset keeps its Java default, null for strings and 0 for ints. That default
 * collides with real codes: an unset TypeId reads as 0 and an unset IsRead reads as 0, both of
 * which carry a meaning under the codes noted below. It extends BaseUserModel and implements
 * Serializable.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 动态消息模型
 */

public class DynamicMessageListModel extends BaseUserModel implements Serializable{

    private String Contents;
    private String CreateTime;
    private String DynamicContents;
    private String DynamicCreateTime;
    private int DynamicId;
    private String DynamicUserCode;
    private String DynamicUserFaceImageCode;
    private String DynamicUserName;
    private int Id;
    /**
     * Because an unset int is 0, a record built without IsRead reads as already read under this
     * coding.
     */
    private int IsRead; // 是否已读：0 已读，1未读
    private int LogId;
    private String ParentCommentContents;
    /**
     * Holds 0 when never set, the same as every other unset id in this record.
     */
    private int ParentCommentId;
    private String ParentCommentUserCode;
    private String ParentCommentUserName;
    /**
     * Stored separately from DynamicId; neither is derived from the other, so whoever builds the
     * record must fill both.
     */
    private int TopDynamicId; // 动态ID
    private int TotalThumbs;
    /**
     * An unset TypeId is 0, which under these codes is the same as a thumb message, so a record
     * built without a type cannot be told apart from one.
     */
    private int TypeId;  // 消息类型 0点赞，1回复，2评论, 3资讯更新,10声音互动
    /**
     * An int here, while DynamicDetailModel and DynamicListModel hold RId as a String.
     */
    private int DynamicRId;
    private int DynamicTypeId;

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    public int getDynamicRId() {
        return DynamicRId;
    }

    public void setDynamicRId(int dynamicRId) {
        DynamicRId = dynamicRId;
    }

    public int getDynamicTypeId() {
        return DynamicTypeId;
    }

    public void setDynamicTypeId(int dynamicTypeId) {
        DynamicTypeId = dynamicTypeId;
    }

    public String getParentCommentUserCode() {
        return ParentCommentUserCode;
    }

    public void setParentCommentUserCode(String parentCommentUserCode) {
        ParentCommentUserCode = parentCommentUserCode;
    }

    public String getParentCommentUserName() {
        return ParentCommentUserName;
    }

    public void setParentCommentUserName(String parentCommentUserName) {
        ParentCommentUserName = parentCommentUserName;
    }

    public int getTopDynamicId() {
        return TopDynamicId;
    }

    public void setTopDynamicId(int topDynamicId) {
        TopDynamicId = topDynamicId;
    }

    public String getParentCommentContents() {
        return ParentCommentContents;
    }

    public void setParentCommentContents(String parentCommentContents) {
        ParentCommentContents = parentCommentContents;
    }

    public int getParentCommentId() {
        return ParentCommentId;
    }

    public void setParentCommentId(int parentCommentId) {
        ParentCommentId = parentCommentId;
    }

    public int getTotalThumbs() {
        return TotalThumbs;
    }

    public void setTotalThumbs(int totalThumbs) {
        TotalThumbs = totalThumbs;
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

    public String getDynamicContents() {
        return DynamicContents;
    }

    public void setDynamicContents(String dynamicContents) {
        DynamicContents = dynamicContents;
    }

    public String getDynamicCreateTime() {
        return DynamicCreateTime;
    }

    public void setDynamicCreateTime(String dynamicCreateTime) {
        DynamicCreateTime = dynamicCreateTime;
    }

    public int getDynamicId() {
        return DynamicId;
    }

    public void setDynamicId(int dynamicId) {
        DynamicId = dynamicId;
    }

    public String getDynamicUserCode() {
        return DynamicUserCode;
    }

    public void setDynamicUserCode(String dynamicUserCode) {
        DynamicUserCode = dynamicUserCode;
    }

    public String getDynamicUserFaceImageCode() {
        return DynamicUserFaceImageCode;
    }

    public void setDynamicUserFaceImageCode(String dynamicUserFaceImageCode) {
        DynamicUserFaceImageCode = dynamicUserFaceImageCode;
    }

    public String getDynamicUserName() {
        return DynamicUserName;
    }

    public void setDynamicUserName(String dynamicUserName) {
        DynamicUserName = dynamicUserName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getLogId() {
        return LogId;
    }

    public void setLogId(int logId) {
        LogId = logId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }
}
