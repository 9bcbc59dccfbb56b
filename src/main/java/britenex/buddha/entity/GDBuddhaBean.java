/*
 * Persists one image slot for a shared-reading display as an ORMLite row in tb_GDbuddhaBean, and
 * is also Serializable so the object can be passed around whole. A row stores the image identity
 * (BuddhaId, BuddhaType and the custom-image type, id and path). It also holds three offering
 * slots, xiang, guo and hua, each with a type id and the time it was placed. Finally it keeps
 * client state: position, selection and whether the row reached the server. The four constructors
 * fill different subsets of these columns. ORMLite uses the no-argument one to build objects for
 * rows it reads back.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 共读佛像信息实体
 */
@DatabaseTable(tableName = "tb_GDbuddhaBean")
public class GDBuddhaBean implements Serializable {

    /**
     * Generated by the database on insert, so it is 0 on any object from the constructors until
     * ORMLite creates the row. ORMLite then uses it as the key for updates and deletes by id.
     */
    @DatabaseField(generatedId = true)
    private int _Id;
    @DatabaseField
    private String Name;//名称
    @DatabaseField
    private String SubTitle;//副标题
    @DatabaseField
    private String Contents;//内容
    @DatabaseField
    private String CreateTime;
    @DatabaseField
    private int BuddhaType;//佛像类型 (1:内置佛像，2：网络下载，3：3D) Sys001Buddha 是否3D 1是0否
    @DatabaseField
    private int BuddhaId;//当Sys001Buddha 是否3D值为1的时候，使用该id加载相应佛像


    /**
     * The three offering kinds each pair an int id with a String time. The five-argument and
     * three-argument constructors do not touch them, so on those objects every id is 0 and every
     * time is null.
     */
    @DatabaseField
    private int xiangTributeId;//已添加的香供品类型的id
    @DatabaseField
    private String xiangInitTime;//已添加的香供品被供上的初始时间

    @DatabaseField
    private int guoTributeId;//已添加的果供品类型的id
    @DatabaseField
    private String guoInitTime;//已添加的果供品被供上的初始时间

    @DatabaseField
    private int huaTributeId;//已添加的花供品类型的id
    @DatabaseField
    private String huaInitTime;//已添加的花供品被供上的初始时间

    // 下标（0：共读倒计时；1：佛像；2：供品）
    @DatabaseField
    public int position = -1;


    //是否被选中
    @DatabaseField
    public boolean isSelected = false;
    /**
     * Starts false and changes only through setSuccessUpdateToServer or the fourteen-argument
     * constructor. Because it is a column, the flag is stored with the row rather than held only
     * in memory.
     */
    @DatabaseField
    public boolean isSuccessUpdateToServer;

    /**
     * Only the five-argument constructor sets isCustom and buddhaPath; every other constructor
     * leaves isCustom false and buddhaPath null. buddhaCustomType and buddhaCustomId are set only
     * through their setters.
     */
    @DatabaseField
    private boolean isCustom = false;//是否自定义图片
    @DatabaseField
    private int buddhaCustomType;//自定义图片的种类 上传图是0 网络图为1
    @DatabaseField
    private int buddhaCustomId;//如果是自定义图片，会有一个id回写到服务器，上传图为0 网络图为图片的id
    @DatabaseField
    private String buddhaPath;//上传图网络图共用字段，上传图存储图片的地址，网络图存缩略图地址


    /**
     * Builds a slot from a name, id, selection flag, custom flag and path. SubTitle, Contents,
     * CreateTime, BuddhaType, the offering fields and the custom type and id keep their defaults,
     * and position stays -1.
     */
    public GDBuddhaBean(String name, int buddhaId,
                        boolean isSelected, boolean isCustom, String buddhaPath) {
        super();
        Name = name;
        BuddhaId = buddhaId;
        this.isSelected = isSelected;
        this.isCustom = isCustom;
        this.buddhaPath = buddhaPath;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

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

    public String getBuddhaPath() {
        return buddhaPath;
    }

    public void setBuddhaPath(String buddhaPath) {
        this.buddhaPath = buddhaPath;
    }

    public int getBuddhaType() {
        return BuddhaType;
    }

    public void setBuddhaType(int buddhaType) {
        BuddhaType = buddhaType;
    }

    public int get_Id() {
        return _Id;
    }

    public void set_Id(int _id) {
        this._Id = _id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public int getBuddhaId() {
        return BuddhaId;
    }

    public void setBuddhaId(int buddhaId) {
        BuddhaId = buddhaId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getXiangTributeId() {
        return xiangTributeId;
    }

    public void setXiangTributeId(int xiangTributeId) {
        this.xiangTributeId = xiangTributeId;
    }

    public String getXiangInitTime() {
        return xiangInitTime;
    }

    public void setXiangInitTime(String xiangInitTime) {
        this.xiangInitTime = xiangInitTime;
    }

    public int getGuoTributeId() {
        return guoTributeId;
    }

    public void setGuoTributeId(int guoTributeId) {
        this.guoTributeId = guoTributeId;
    }


    public String getGuoInitTime() {
        return guoInitTime;
    }

    public void setGuoInitTime(String guoInitTime) {
        this.guoInitTime = guoInitTime;
    }

    public int getHuaTributeId() {
        return huaTributeId;
    }

    public void setHuaTributeId(int huaTributeId) {
        this.huaTributeId = huaTributeId;
    }

    public String getHuaInitTime() {
        return huaInitTime;
    }

    public void setHuaInitTime(String huaInitTime) {
        this.huaInitTime = huaInitTime;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Stores the value as given with no range check. The field note lists indices 0 to 2, and the
     * initial value is -1.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * isSelected is also a public field, so code can write it directly and bypass this setter;
     * both paths change the same column.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSuccessUpdateToServer() {
        return isSuccessUpdateToServer;
    }

    public void setSuccessUpdateToServer(boolean successUpdateToServer) {
        isSuccessUpdateToServer = successUpdateToServer;
    }

    /**
     * Fills every content, client-state and offering column. BuddhaType and the four custom-image
     * fields (isCustom, buddhaCustomType, buddhaCustomId, buddhaPath) are left at their defaults.
     */
    public GDBuddhaBean(String name, String subTitle,
                        String contents, int buddhaId, int position, boolean isSelected, boolean isSuccessUpdateToServer, String createTime,
                        int xiangTributeId, String xiangInitTime,
                        int guoTributeId, String guoInitTime,
                        int huaTributeId, String huaInitTime) {
        super();
        Name = name;
        SubTitle = subTitle;
        Contents = contents;
        BuddhaId = buddhaId;
        this.position = position;
        this.isSelected = isSelected;
        this.isSuccessUpdateToServer = isSuccessUpdateToServer;
        CreateTime = createTime;
        this.xiangTributeId = xiangTributeId;
        this.xiangInitTime = xiangInitTime;
        this.guoTributeId = guoTributeId;
        this.guoInitTime = guoInitTime;
        this.huaTributeId = huaTributeId;
        this.huaInitTime = huaInitTime;
    }

    /**
     * Takes the same arguments as the fourteen-argument constructor minus position, isSelected and
     * isSuccessUpdateToServer. Those three keep their defaults of -1, false and false.
     */
    public GDBuddhaBean(String name, String subTitle,
                        String contents, int buddhaId, String createTime,
                        int xiangTributeId, String xiangInitTime,
                        int guoTributeId, String guoInitTime,
                        int huaTributeId, String huaInitTime) {
        super();
        Name = name;
        SubTitle = subTitle;
        Contents = contents;
        BuddhaId = buddhaId;
        CreateTime = createTime;
        this.xiangTributeId = xiangTributeId;
        this.xiangInitTime = xiangInitTime;
        this.guoTributeId = guoTributeId;
        this.guoInitTime = guoInitTime;
        this.huaTributeId = huaTributeId;
        this.huaInitTime = huaInitTime;
    }

    /**
     * Sets only name, id and selection; every other column keeps its default, for example position
     * -1 and all offering ids 0.
     */
    public GDBuddhaBean(String name, int buddhaId, boolean isSelected) {
        super();
        Name = name;
        BuddhaId = buddhaId;
        this.isSelected = isSelected;
    }

    /**
     * ORMLite needs this no-argument constructor to instantiate rows it reads from
     * tb_GDbuddhaBean; without it, queries on the table fail.
     */
    public GDBuddhaBean() {
        super();
    }

    /**
     * Leaves out BuddhaType and all four custom-image fields, so the log output does not show
     * whether the slot holds a custom image.
     */
    @Override
    public String toString() {
        return "GDBuddhaBean{" +
                "_Id=" + _Id +
                ", Name='" + Name + '\'' +
                ", SubTitle='" + SubTitle + '\'' +
                ", Contents='" + Contents + '\'' +
                ", BuddhaId=" + BuddhaId +
                ", position=" + position +
                ", isSelected=" + isSelected +
                ", isSuccessUpdateToServer=" + isSuccessUpdateToServer +
                ", CreateTime='" + CreateTime + '\'' +
                ", xiangTributeId=" + xiangTributeId +
                ", xiangInitTime='" + xiangInitTime + '\'' +
                ", guoTributeId=" + guoTributeId +
                ", guoInitTime='" + guoInitTime + '\'' +
                ", huaTributeId=" + huaTributeId +
                ", huaInitTime='" + huaInitTime + '\'' +
                '}';
    }
}
