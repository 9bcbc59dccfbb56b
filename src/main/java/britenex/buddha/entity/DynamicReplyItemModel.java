/*
 * Holds one reply as a flat Serializable record: its text, time, owning dynamic and parent comment
 * ids, and the sender and addressee as separate code and name pairs. Every accessor is a plain
 * pass-through with no checks.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 动态消息回复模型
 */

public class DynamicReplyItemModel implements Serializable {
    private String Contents;
    private String CreateTime;
    private int DynamicId;
    private int Id;
    /**
     * An int flag; DynamicCommentItemModel documents its field of the same name as 0 for no and 1
     * for yes, but nothing here limits the value.
     */
    private int IsMy;
    private int ParentCommentId;
    /**
     * The To* pair and the User* pair are independent fields, so setting one never changes the
     * other.
     */
    private String ToUserCode;
    private String ToUserName;
    private String UserCode;
    private String UserName;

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

    public int getDynamicId() {
        return DynamicId;
    }

    public void setDynamicId(int dynamicId) {
        DynamicId = dynamicId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIsMy() {
        return IsMy;
    }

    public void setIsMy(int isMy) {
        IsMy = isMy;
    }

    public int getParentCommentId() {
        return ParentCommentId;
    }

    public void setParentCommentId(int parentCommentId) {
        ParentCommentId = parentCommentId;
    }

    public String getToUserCode() {
        return ToUserCode;
    }

    public void setToUserCode(String toUserCode) {
        ToUserCode = toUserCode;
    }

    public String getToUserName() {
        return ToUserName;
    }

    public void setToUserName(String toUserName) {
        ToUserName = toUserName;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
