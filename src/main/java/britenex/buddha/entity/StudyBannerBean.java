/*
 * Holds one banner entry: logo URL, title, share URL, target URL, a type id and an int flag that
 * says whether a click needs login. Only plain accessors and a toString are present.
 */
package britenex.buddha.entity;

public class StudyBannerBean {
    private String LogoUrl;
    private String Title;
    private String ShareUrl;

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setToUrl(String ToUrl) {
        this.ToUrl = ToUrl;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public String getTitle() {
        return Title;
    }

    public String getToUrl() {
        return ToUrl;
    }

    public int getTypeId() {
        return TypeId;
    }

    private String ToUrl;
    private int TypeId;

    public int getIsMustLogin() {
        return IsMustLogin;
    }

    public void setIsMustLogin(int isMustLogin) {
        IsMustLogin = isMustLogin;
    }

    /**
     * When not set it stays 0, the "no" value in the rule beside it. Since it is an int, any other
     * number is stored as given.
     */
    private int IsMustLogin;     //是否仅仅登陆后可点击 1是0否

    @Override
    public String toString() {
        // The label reads logoUrl while the field is LogoUrl. ShareUrl and IsMustLogin are not
        // printed, so log output will not show them.
        return "StudyBannerBean{" +
                "logoUrl='" + LogoUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", ToUrl='" + ToUrl + '\'' +
                ", TypeId=" + TypeId +
                '}';
    }
}
