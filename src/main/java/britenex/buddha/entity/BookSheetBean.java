/*
 * Holder for one book list as private fields, each with a getter and setter that return or store
 * the value unchanged, with no validation and no derived values.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole list record pass through Java serialization; all its
 * fields are String or int.
 */
public class BookSheetBean implements Serializable {
    /**
     * 书单ID
     */
    private int Id;
    /**
     * 封面地址
     */
    private String BgUrl;
    /**
     * 书籍数量
     */
    private int BookNums;
    /**
     * 创建时间
     */
    private String CreateTime;
    /**
     * 用户编码
     */
    private String Code;
    /**
     * IsRecommand is kept as a String while IsTop is an int, so callers test the two flags in
     * different ways.
     */
    private String IsRecommand;//是否推荐
    /**
     * 置顶
     */
    private int IsTop;
    /**
     * 标签
     */
    private String Memo;
    /**
     * 排序
     */
    private int Orders;
    /**
     * 书单类别ID
     */
    private int ScriptureBookTypeId;
    /**
     * 封面标题
     */
    private String Title;
    /**
     * 下载次数
     */
    private int TotalDown;
    /**
     * 阅读次数
     */
    private int TotalRead;
    /**
     * 更新时间
     */
    private String UpdateTime;
    /**
     * 用户ID
     */
    private int UserId;

    /**
     * Id identifies the book list itself, while UserId and Code are the stored identifiers of the
     * user it belongs to.
     */
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getBgUrl() {
        return BgUrl;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    /**
     * BookNums is a stored count, not computed from any books held here; it stays 0 until set.
     */
    public int getBookNums() {
        return BookNums;
    }

    public void setBookNums(int bookNums) {
        BookNums = bookNums;
    }

    /**
     * CreateTime and UpdateTime are raw strings, so any date parsing or comparison happens outside
     * this class.
     */
    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getIsRecommand() {
        return IsRecommand;
    }

    public void setIsRecommand(String isRecommand) {
        IsRecommand = isRecommand;
    }

    public int getIsTop() {
        return IsTop;
    }

    public void setIsTop(int isTop) {
        IsTop = isTop;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    /**
     * Orders is a plain sort value; this class neither compares nor sorts instances by it.
     */
    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public int getScriptureBookTypeId() {
        return ScriptureBookTypeId;
    }

    public void setScriptureBookTypeId(int scriptureBookTypeId) {
        ScriptureBookTypeId = scriptureBookTypeId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getTotalDown() {
        return TotalDown;
    }

    public void setTotalDown(int totalDown) {
        TotalDown = totalDown;
    }

    public int getTotalRead() {
        return TotalRead;
    }

    public void setTotalRead(int totalRead) {
        TotalRead = totalRead;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
