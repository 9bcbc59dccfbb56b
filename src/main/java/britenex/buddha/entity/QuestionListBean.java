/*
 * Serializable holder for one question list entry, with getters and setters only. The flags IsShow
 * and IsTop are ints rather than booleans, so any value the source supplies passes through
 * unchecked.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class QuestionListBean implements Serializable {
    private String Author;
    private String Contents;
    private String CreateTime;
    private int Id;
    /**
     * Stored as an int, unlike QuestionTypeBean's boolean IsShow, so callers must compare it with
     * a number.
     */
    private int IsShow;
    private int IsTop;
    private String LogoUrl;
    private String Title;
    private int TotalClick;
    /**
     * TypeId and TypeName are set independently, and nothing keeps the name matching the id.
     */
    private int TypeId;
    private String TypeName;

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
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

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    public int getIsTop() {
        return IsTop;
    }

    public void setIsTop(int isTop) {
        IsTop = isTop;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getTotalClick() {
        return TotalClick;
    }

    public void setTotalClick(int totalClick) {
        TotalClick = totalClick;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }
}
