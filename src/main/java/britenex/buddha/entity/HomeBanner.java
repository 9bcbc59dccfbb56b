/*
 * Stores one home-screen banner row in the ORMLite table tb_home_banner. Every column is a public
 * field with matching accessors, so code may use either form. _id, which has no accessor, is the
 * local key generated on insert, and Id is a separate value supplied from outside the table. The
 * class declares no constructor, so ORMLite builds rows through the implicit no-argument one.
 * Times are kept as Strings, so any comparison of BeginTime and EndTime needs parsing outside this
 * class.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_home_banner")
public class HomeBanner {
    /**
     * 0 on a new object until ORMLite creates the row, then holds the generated key; it is read
     * and written only as a public field.
     */
    @DatabaseField(generatedId = true)
    public int _id;// 表里的主键
    @DatabaseField
    public int Id;// 如果是自定义图片，会有一个id回写到服务器，回写给添加群组功课时添加群组使用（替代上传图片接口）
    @DatabaseField
    public int IsShow;// 0 不显示 1 显示
    @DatabaseField
    public int Orders;// 顺序反序
    @DatabaseField
    public String Title;// 标题
    @DatabaseField
    public String Contents;// 内容
    @DatabaseField
    public String BeginTime;// 开始时间
    @DatabaseField
    public String EndTime;// 结束时间
    @DatabaseField
    public String LogoUrl;// 图片地址
    @DatabaseField
    public String CreateTime;// 创建时间
    @DatabaseField
    public int TotalClick;// 点击数
    @DatabaseField
    public int TypeId;// 类型 0投票类型
    @DatabaseField
    public String ToUrl;// 跳转链接
    /**
     * Stored as a plain int count of seconds; nothing here enforces a minimum, so 0 or a negative
     * value is kept as given.
     */
    @DatabaseField
    public int ShowSecond;// 广告时长秒单位
    @DatabaseField
    public int ParentId;// 无需排序最终页

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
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

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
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

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public int getShowSecond() {
        return ShowSecond;
    }

    public void setShowSecond(int showSecond) {
        ShowSecond = showSecond;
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

    public String getToUrl() {
        return ToUrl;
    }

    public void setToUrl(String toUrl) {
        ToUrl = toUrl;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

}
