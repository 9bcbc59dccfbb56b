/*
 * Carries one refresh snapshot of a live blessing room: the user's own and room-wide applause
 * counts, the button and room status codes, head counts, the host code and the viewer's role. Each
 * field is written and read only through its own accessor, with no checks or conversion. Notes
 * call most fields nullable, but they are primitive ints, so an unset one reads 0; only
 * HostUserCode can be null.
 */
package britenex.buddha.entity;

/**
 * 天文台列表刷新数据实体
 */
public class DtoMeditationRefrshData {
    private int HdOrders;  //活动次序
    private int HdMyNums;  //个人累计加持鼓掌次数
    private int HdTotalNums;  //个人当前天文台总加持噶掌次数
    private int HdStatus;  //加持按钮状态

    /**
     * Declared apart from the other nullable room fields below but handled the same way; as an int
     * it reads 0 when never set.
     */
    private int FollowUsers ;//	可空	关注人数

    public int getHdOrders() {
        return HdOrders;
    }

    public void setHdOrders(int hdOrders) {
        HdOrders = hdOrders;
    }

    public int getHdMyNums() {
        return HdMyNums;
    }

    public void setHdMyNums(int hdMyNums) {
        HdMyNums = hdMyNums;
    }

    public int getHdTotalNums() {
        return HdTotalNums;
    }

    public void setHdTotalNums(int hdTotalNums) {
        HdTotalNums = hdTotalNums;
    }

    public int getHdStatus() {
        return HdStatus;
    }

    public void setHdStatus(int hdStatus) {
        HdStatus = hdStatus;
    }

    private int Guests ;//	可空	嘉宾数
    /**
     * The only reference-typed field, so it alone stays null until set; toString then prints
     * HostUserCode='null'.
     */
    private String HostUserCode ;//	可空	主持人ID ，如 2016001
    private int OnlineUsers ;//	可空	在线人数
    /**
     * An unset value reads 0, which cannot be told apart from code 0 in the note.
     */
    private int SadhanaStatus ;//	可空	当前修持状态。0无修持，1确认修持前，2已确认准备
    private int Status ;//	可空	直播室整体状态。0未开始，1开始加持，2补充加持时间
    /**
     * Unset also yields 0, so a missing role looks the same as role code 0.
     */
    private int UserClassId  ;//	可空	用户身份。0无任何身份，1主持人，2洞主身份，3嘉宾身份，4听课身份
    public void setFollowUsers(int followUsers) {
        FollowUsers = followUsers;
    }

    public void setGuests(int guests) {
        Guests = guests;
    }

    public void setHostUserCode(String hostUserCode) {
        HostUserCode = hostUserCode;
    }

    public void setOnlineUsers(int onlineUsers) {
        OnlineUsers = onlineUsers;
    }

    public void setSadhanaStatus(int sadhanaStatus) {
        SadhanaStatus = sadhanaStatus;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setUserClassId(int userClassId) {
        UserClassId = userClassId;
    }
    public int getFollowUsers() {
        return FollowUsers;
    }

    public int getGuests() {
        return Guests;
    }

    public String getHostUserCode() {
        return HostUserCode;
    }

    public int getOnlineUsers() {
        return OnlineUsers;
    }

    public int getSadhanaStatus() {
        return SadhanaStatus;
    }

    public int getStatus() {
        return Status;
    }

    public int getUserClassId() {
        return UserClassId;
    }

    @Override
    public String toString() {
        // Lists every field, Hd ones first, so one log line shows the whole snapshot; for example,
        // a host code of 2016001 prints as HostUserCode='2016001'.
        return "DtoMeditationRefrshData{" +
                "HdOrders=" + HdOrders +
                ", HdMyNums=" + HdMyNums +
                ", HdTotalNums=" + HdTotalNums +
                ", HdStatus=" + HdStatus +
                ", FollowUsers=" + FollowUsers +
                ", Guests=" + Guests +
                ", HostUserCode='" + HostUserCode + '\'' +
                ", OnlineUsers=" + OnlineUsers +
                ", SadhanaStatus=" + SadhanaStatus +
                ", Status=" + Status +
                ", UserClassId=" + UserClassId +
                '}';
    }
}
