/*
 * Carries one notice as a plain bean with no persistence mapping and no Serializable marker, so it
 * is only an in-memory value. All time values are kept as raw strings and nothing here parses or
 * compares them. Apart from toString, the methods only get or set single fields.
 */
package britenex.buddha.entity;

public class Notice {
    /**
     * Kept as text; nothing here parses it or acts when it passes.
     */
    private String CacheExpiredTime;
    /**
     * BeginTime and EndTime are separate strings with no check that one comes before the other.
     */
    private String BeginTime;
    private String Contents;
    private String CreateTime;
    private String EndTime;
    private int Id;
    private String LogoUrl;
    /**
     * Plain int with no range or meaning enforced here.
     */
    private int Status;
    private String Title;
    private int TotalClick;
    private String ToUrl;

    public void setCacheExpiredTime(String CacheExpiredTime) {
        this.CacheExpiredTime = CacheExpiredTime;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTotalClick(int TotalClick) {
        this.TotalClick = TotalClick;
    }

    public void setToUrl(String ToUrl) {
        this.ToUrl = ToUrl;
    }

    public String getCacheExpiredTime() {
        return CacheExpiredTime;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getId() {
        return Id;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public int getStatus() {
        return Status;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalClick() {
        return TotalClick;
    }

    public String getToUrl() {
        return ToUrl;
    }

    /**
     * Labels its output NoticePost rather than the class name, so log searches must use that
     * prefix.
     */
    @Override
    public String toString() {
        return "NoticePost{" + "CacheExpiredTime='" + CacheExpiredTime + '\'' + ", BeginTime='" + BeginTime + '\'' + ", Contents='" + Contents + '\'' + ", CreateTime='" + CreateTime + '\'' + ", EndTime='" + EndTime + '\'' + ", Id=" + Id + ", LogoUrl='" + LogoUrl + '\'' + ", Status=" + Status + ", Title='" + Title + '\'' + ", TotalClick=" + TotalClick + ", ToUrl='" + ToUrl + '\'' + '}';
    }
}
