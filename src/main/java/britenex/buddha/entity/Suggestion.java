/*
 * Carries one feedback item: contents, URL, author id and name, type, id and creation time, plus
 * reply state made of a flag, a time, the replying user and a list of SuggestionReply entries. It
 * also holds a comment, a single image string, a list of picture URLs and a score. Some fields are
 * public and others private, and both kinds have accessors, so setting a public field directly or
 * through its setter has the same effect.
 */
package britenex.buddha.entity;

import java.util.List;

public class Suggestion {
    public String Url;
    public String Contents;
    public String CreateTime;
    public String UserName;
    public int UserId;
    public int TypeId;
    public int Id;


    /**
     * A boolean that defaults to false, while each SuggestionReply keeps its own IsReply as an
     * int.
     */
    public boolean IsReply;
    public String ReplyTime;
    public int ReplyUserId;
    private String ReplyUserName;
    /**
     * Stays null until set; check it before iterating.
     */
    public List<SuggestionReply> ReplyList;


    private String Comment;
    private String Img;
    /**
     * Kept apart from Img; nothing here keeps the single image and this list in step.
     */
    private List<String> PicUrlList;
    private int Score;  // 消耗玄德分

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    /**
     * By JavaBeans naming these accessors describe a property called reply, not IsReply.
     */
    public boolean isReply() {
        return IsReply;
    }

    public void setReply(boolean reply) {
        IsReply = reply;
    }

    public int getReplyUserId() {
        return ReplyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        ReplyUserId = replyUserId;
    }

    public String getReplyTime() {
        return ReplyTime;
    }

    public void setReplyTime(String replyTime) {
        ReplyTime = replyTime;
    }

    public List<SuggestionReply> getReplyList() {
        return ReplyList;
    }

    public void setReplyList(List<SuggestionReply> replyList) {
        ReplyList = replyList;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<String> getPicUrlList() {
        return PicUrlList;
    }

    public void setPicUrlList(List<String> picUrlList) {
        PicUrlList = picUrlList;
    }

    public String getReplyUserName() {
        return ReplyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        ReplyUserName = replyUserName;
    }

    /**
     * An int that defaults to 0 when unset.
     */
    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }
}
