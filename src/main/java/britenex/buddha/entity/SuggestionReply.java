/*
 * One reply under a suggestion: its own id, the id of the question it answers, the author's id and
 * name, text, creation time, a code string and an int reply flag. It has accessors only and no
 * toString, so printing it gives Object's class-name-and-hash form.
 */
package britenex.buddha.entity;

public class SuggestionReply {
    public int getIsReply() {
        return IsReply;
    }

    public void setIsReply(int isReply) {
        IsReply = isReply;
    }

    /**
     * An int whose values are not defined here; it defaults to 0.
     */
    private int IsReply;
    private String Code;
    private int Id;
    /**
     * A plain int; nothing here checks it against any Suggestion id.
     */
    private int QuestionId;
    private int UserId;
    private String CreateTime;
    private String Contents;
    private String UserName;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
