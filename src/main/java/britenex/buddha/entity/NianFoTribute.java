/*
 * Describes one tribute entry as an ORMLite row of table tb_NianFoTribute, and it is Serializable.
 * Beside the name, subtitle, contents, BuddhaId and create time, it holds five parallel pairs of a
 * URL string and a long init time, one pair for each of the prefixes xiang, guo, hua, shui and
 * deng. Callers either fill every column at once through the long constructor or start from the
 * empty constructor and use setters. ORMLite uses the empty one when it reads rows.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_NianFoTribute")
public class NianFoTribute implements Serializable {
    /**
     * Generated by ORMLite on create; neither constructor sets it, so a newly built object holds 0
     * until it is inserted.
     */
    @DatabaseField(generatedId = true)
    private int _Id;
    @DatabaseField
    private String Name;
    @DatabaseField
    private String SubTitle;
    @DatabaseField
    private String Contents;
    @DatabaseField
    private int BuddhaId;
    @DatabaseField
    private String CreateTime;
    /**
     * First of the five URL and init-time pairs; each pair is two independent columns, and nothing
     * links a URL to its time beyond the shared prefix.
     */
    @DatabaseField
    private String xiangTributeUrl;
    /**
     * Stored as a long; nothing in this class fixes its unit or checks its range.
     */
    @DatabaseField
    private long xiangInitTime;
    @DatabaseField
    private String guoTributeUrl;
    @DatabaseField
    private long guoInitTime;
    @DatabaseField
    private String huaTributeUrl;
    @DatabaseField
    private long huaInitTime;
    @DatabaseField
    private String shuiTributeUrl;
    @DatabaseField
    private long shuiInitTime;
    @DatabaseField
    private String dengTributeUrl;
    @DatabaseField
    private long dengInitTime;
    /**
     * Arguments are positional, and the String and long parameters repeat in the same pattern, so
     * swapping two URLs or two times still compiles but stores them in the wrong columns. For
     * example, passing guo's time where xiang's is expected sets xiangInitTime to that value.
     */
    public NianFoTribute(String Name,String SubTitle,String Contents,int BuddhaId,String CreateTime,
                         String xiangTributeUrl,long xiangInitTime,
                         String guoTributeUrl,long guoInitTime,
                         String huaTributeUrl,long huaInitTime,
                         String shuiTributeUrl,long shuiInitTime,
                         String dengTributeUrl,long dengInitTime
    ){
        // Copies each argument into the field of the same name; the parameters shadow the fields,
        // so the this qualifier is needed on every line.
        this.Name=Name;
        this.SubTitle=SubTitle;
        this.Contents=Contents;
        this.BuddhaId=BuddhaId;
        this.CreateTime=CreateTime;
        this.xiangTributeUrl=xiangTributeUrl;
        this.xiangInitTime=xiangInitTime;
        this.guoTributeUrl=guoTributeUrl;
        this.guoInitTime=guoInitTime;
        this.huaTributeUrl=huaTributeUrl;
        this.huaInitTime=huaInitTime;
        this.shuiTributeUrl=shuiTributeUrl;
        this.shuiInitTime=shuiInitTime;
        this.dengTributeUrl=dengTributeUrl;
        this.dengInitTime=dengInitTime;
    }
    /**
     * Needed because declaring the long constructor removes the implicit one, and ORMLite creates
     * instances with a no-argument constructor when mapping rows; it leaves every field at its
     * default (null strings, 0 numbers).
     */
    public NianFoTribute(){

    }

    public int get_Id() {
        return _Id;
    }

    public void set_Id(int _Id) {
        this._Id = _Id;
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

    public String getXiangTributeUrl() {
        return xiangTributeUrl;
    }

    public void setXiangTributeUrl(String xiangTributeUrl) {
        this.xiangTributeUrl = xiangTributeUrl;
    }

    public long getXiangInitTime() {
        return xiangInitTime;
    }

    public void setXiangInitTime(long xiangInitTime) {
        this.xiangInitTime = xiangInitTime;
    }

    public String getGuoTributeUrl() {
        return guoTributeUrl;
    }

    public void setGuoTributeUrl(String guoTributeUrl) {
        this.guoTributeUrl = guoTributeUrl;
    }

    public long getGuoInitTime() {
        return guoInitTime;
    }

    public void setGuoInitTime(long guoInitTime) {
        this.guoInitTime = guoInitTime;
    }

    public String getHuaTributeUrl() {
        return huaTributeUrl;
    }

    public void setHuaTributeUrl(String huaTributeUrl) {
        this.huaTributeUrl = huaTributeUrl;
    }

    public long getHuaInitTime() {
        return huaInitTime;
    }

    public void setHuaInitTime(long huaInitTime) {
        this.huaInitTime = huaInitTime;
    }

    public String getShuiTributeUrl() {
        return shuiTributeUrl;
    }

    public void setShuiTributeUrl(String shuiTributeUrl) {
        this.shuiTributeUrl = shuiTributeUrl;
    }

    public long getShuiInitTime() {
        return shuiInitTime;
    }

    public void setShuiInitTime(long shuiInitTime) {
        this.shuiInitTime = shuiInitTime;
    }

    public String getDengTributeUrl() {
        return dengTributeUrl;
    }

    public void setDengTributeUrl(String dengTributeUrl) {
        this.dengTributeUrl = dengTributeUrl;
    }

    public long getDengInitTime() {
        return dengInitTime;
    }

    public void setDengInitTime(long dengInitTime) {
        this.dengInitTime = dengInitTime;
    }

    /**
     * Wraps each long init time in single quotes as if it were a string, so a value of 5 prints as
     * '5'.
     */
    @Override
    public String toString() {
        return "NianFoTribute{" +
                "_Id=" + _Id +
                ", Name='" + Name + '\'' +
                ", SubTitle='" + SubTitle + '\'' +
                ", Contents='" + Contents + '\'' +
                ", BuddhaId=" + BuddhaId +
                ", CreateTime='" + CreateTime + '\'' +
                ", xiangTributeUrl='" + xiangTributeUrl + '\'' +
                ", xiangInitTime='" + xiangInitTime + '\'' +
                ", guoTributeUrl='" + guoTributeUrl + '\'' +
                ", guoInitTime='" + guoInitTime + '\'' +
                ", huaTributeUrl='" + huaTributeUrl + '\'' +
                ", huaInitTime='" + huaInitTime + '\'' +
                ", shuiTributeUrl='" + shuiTributeUrl + '\'' +
                ", shuiInitTime='" + shuiInitTime + '\'' +
                ", dengTributeUrl='" + dengTributeUrl + '\'' +
                ", dengInitTime='" + dengInitTime + '\'' +
                '}';
    }
}
