/*
 * Holds one chat message of a talk thread as a plain mutable bean. Each setter stores its value
 * with no checks or conversion, and each getter returns it as stored. toString renders all
 * thirteen fields on one line. Second-level replies travel as one JSON string in SubReplys beside
 * a separate SubReplyCount, and this class does not keep the two in step.
 */
package britenex.buddha.entity;

public class TalkMessage {

    /**
     * Until a setter runs, int fields read 0 and String fields read null, so an unset id looks the
     * same as an id of 0.
     */
    private int Id;
    private String Code;
    private String Name;
    private String FaceImageCode;
    private int TalkId;
    /**
     * Holds only the numeric id of the message being answered; this class keeps no link to another
     * TalkMessage object.
     */
    private int TargetMsgId;
    private String Content; //聊天内容
    private String DateTime; //创建时间
    /**
     * Kept as raw text; turning it into reply objects is up to whoever reads it, and the setter
     * accepts any string.
     */
    private String SubReplys;  //二级回复Json
    private int SubReplyCount; // 二级回复数量
    /**
     * These three flags are ints rather than booleans, so any int value is kept; their setters
     * take lower-camel parameter names and assign the field without this.
     */
    private int IsMaster; // 是否是法师
    private int IsMasterAuth; // 是否是法师认证
    private int IsTempleAuth; //是否是功德主认证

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

    public String getSubReplys() {
        return SubReplys;
    }

    public void setSubReplys(String SubReplys) {
        this.SubReplys = SubReplys;
    }

    public int getSubReplyCount() {
        return SubReplyCount;
    }

    public void setSubReplyCount(int SubReplyCount) {
        this.SubReplyCount = SubReplyCount;
    }

    @Override
    public String toString() {
        // Plain string concatenation: a null String prints as the word null, String values are
        // wrapped in single quotes and ints are not, for example Id=5, Name='abc'.
        return "TalkMessage{" +
                "Id=" + Id +
                ", Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", TalkId=" + TalkId +
                ", TargetMsgId=" + TargetMsgId +
                ", Content='" + Content + '\'' +
                ", DateTime='" + DateTime + '\'' +
                ", SubReplys='" + SubReplys + '\'' +
                ", SubReplyCount=" + SubReplyCount +
                ", IsMaster=" + IsMaster +
                ", IsMasterAuth=" + IsMasterAuth +
                ", IsTempleAuth=" + IsTempleAuth +
                '}';
    }
}
