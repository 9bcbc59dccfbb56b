/*
 * Carries one reply in a talk thread and implements java.io.Serializable. It mirrors the chat
 * message bean but adds a boolean Sex and holds SubReplys as an untyped Object rather than a JSON
 * string. All state lives in fields that getters and setters read and write without validation,
 * and toString lists every field, including the sex flag.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class TalkReply implements Serializable{

    private int Id;
    private String Code;
    private String Name;
    private String FaceImageCode;
    private int TalkId; // 话题id
    private int TargetMsgId; // 回复的留言
    private String Content;
    private String DateTime;
    private int SubReplyCount; //二级回复总数量
    /**
     * A boolean property, so its getter follows the JavaBean is-prefix and is named isSex rather
     * than getSex.
     */
    private boolean Sex;//是否是男性

    public boolean isSex() {
        return Sex;
    }

    public void setSex(boolean sex) {
        Sex = sex;
    }


    /**
     * These three flags are public as well as having getters and setters, so callers can change
     * them directly without passing through the setters.
     */
    public  int IsMaster;   // 是否是法师
    public  int IsMasterAuth ;// 是否是法师认证
    public  int  IsTempleAuth; //是否是功德主认证

    public int getIsMaster() {
        return IsMaster;
    }

    public void setIsMaster(int isMaster) {
        IsMaster = isMaster;
    }

    public int getIsMasterAuth() {
        return IsMasterAuth;
    }

    public void setIsMasterAuth(int isMasterAuth) {
        IsMasterAuth = isMasterAuth;
    }

    public int getIsTempleAuth() {
        return IsTempleAuth;
    }

    public void setIsTempleAuth(int isTempleAuth) {
        IsTempleAuth = isTempleAuth;
    }

    /**
     * Typed as Object, so whatever a caller stores is kept as is and readers must cast it back to
     * that type. Serializing a TalkReply only succeeds when the stored object is itself
     * serializable or null.
     */
    private Object SubReplys;

    public Object getSubReplys() {
        return SubReplys;
    }

    public void setSubReplys(Object SubReplys) {
        this.SubReplys = SubReplys;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public int getTalkId() {
        return TalkId;
    }

    public void setTalkId(int TalkId) {
        this.TalkId = TalkId;
    }

    public int getTargetMsgId() {
        return TargetMsgId;
    }

    public void setTargetMsgId(int TargetMsgId) {
        this.TargetMsgId = TargetMsgId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String DateTime) {
        this.DateTime = DateTime;
    }

    public int getSubReplyCount() {
        return SubReplyCount;
    }

    public void setSubReplyCount(int SubReplyCount) {
        this.SubReplyCount = SubReplyCount;
    }

    @Override
    public String toString() {
        // SubReplys is appended through its own toString, without quotes, and prints as null when
        // unset.
        return "TalkReply{" +
                "Id=" + Id +
                ", Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", TalkId=" + TalkId +
                ", TargetMsgId=" + TargetMsgId +
                ", Content='" + Content + '\'' +
                ", DateTime='" + DateTime + '\'' +
                ", SubReplys=" + SubReplys +
                ", SubReplyCount=" + SubReplyCount +
                ", Sex=" + Sex +
                ", IsMaster=" + IsMaster +
                ", IsMasterAuth=" + IsMasterAuth +
                ", IsTempleAuth=" + IsTempleAuth +
                '}';
    }
}
