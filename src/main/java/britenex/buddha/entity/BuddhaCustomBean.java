/*
 * ORMLite maps each instance to a row of tb_custom_buddha describing a user-made Buddha hall: the
 * Buddha image and the background are each stored twice, as a URL and as a path, next to the hall
 * name, background music URL, timestamps, order, memo and status. Each of these columns has a
 * plain getter and setter, and the class defines no toString.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_custom_buddha")
public class BuddhaCustomBean implements Serializable {
    /**
     * _id is generated on insert; Id and buddhaCustomId are two more stored ints kept apart from
     * it, with no unique constraint on either.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    /**
     * getId and setId work on this field, not on _id, which has no accessor at all, so callers
     * never read the generated key.
     */
    @DatabaseField
    private int Id;
    /**
     * 佛像地址
     */
    @DatabaseField
    private String BuddhaUrl;
    /**
     * 自定义佛像ID
     */
    @DatabaseField
    private int buddhaCustomId;
    /**
     * 背景地址
     */
    @DatabaseField
    private String BgUrl;
    /**
     * 佛堂背景音乐地址
     */
    @DatabaseField
    private String BgSoundUrl;
    /**
     * 佛堂名称
     */
    @DatabaseField
    private String HallName;
    /**
     * 创建时间
     */
    @DatabaseField
    private String CreateTime;
    /**
     * 修改时间
     */
    @DatabaseField
    private String UpdateTime;
    /**
     * 排序
     */
    @DatabaseField
    private int Orders;
    /**
     * 备注简介
     */
    @DatabaseField
    private String Memo;
    /**
     * 状态
     */
    @DatabaseField
    private int Status;
    /**
     * 地址
     */
    @DatabaseField
    private String BuddhaPath;
    /**
     * 背景
     */
    @DatabaseField
    private String BgPath;
    /**
     * 自定义佛像类型
     */
    @DatabaseField
    private int buddhaCustomType;

    public int getBuddhaCustomType() {
        return buddhaCustomType;
    }

    public void setBuddhaCustomType(int buddhaCustomType) {
        this.buddhaCustomType = buddhaCustomType;
    }

    public int getBuddhaCustomId() {
        return buddhaCustomId;
    }

    public void setBuddhaCustomId(int buddhaCustomId) {
        this.buddhaCustomId = buddhaCustomId;
    }


    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getBuddhaUrl() {
        return BuddhaUrl;
    }

    public void setBuddhaUrl(String buddhaUrl) {
        BuddhaUrl = buddhaUrl;
    }

    /**
     * BuddhaPath and BuddhaUrl are kept independently; setting one leaves the other unchanged.
     */
    public String getBuddhaPath() {
        return BuddhaPath;
    }

    public void setBuddhaPath(String buddhaPath) {
        BuddhaPath = buddhaPath;
    }

    public String getBgUrl() {
        return BgUrl;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    /**
     * BgPath and BgUrl work the same way, each stored and returned on its own.
     */
    public String getBgPath() {
        return BgPath;
    }

    public void setBgPath(String bgPath) {
        BgPath = bgPath;
    }

    public String getHallName() {
        return HallName;
    }

    public void setHallName(String hallName) {
        HallName = hallName;
    }


    public String getBgSoundUrl() {
        return BgSoundUrl;
    }

    public void setBgSoundUrl(String bgSoundUrl) {
        BgSoundUrl = bgSoundUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    /**
     * Status is a raw int; no allowed values are checked here.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

}
