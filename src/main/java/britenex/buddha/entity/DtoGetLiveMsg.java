/*
 * Holds a message entry's values in private fields with unchecked getters and setters. These are
 * sender code, face image code and name, message text, an int type id, a file URL and size, an id,
 * a send time string and a class id. Instances are Serializable, and toString renders them for
 * logging.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the members. Any field change then
 * breaks reading instances serialized before it.
 */
public class DtoGetLiveMsg implements Serializable {

    private String SendCode;
    private String SendFaceImageCode;
    private String Msg;
    private int MsgTypeId;
    private String FileUrl;
    private int FileSize;
    private int MeditationId;
    private String SendTime;
    private String SendName;
    private int UserClassId;

    public int getUserClassId() {
        return UserClassId;
    }

    /**
     * The lowercase parameter differs from the field name, so the bare assignment reaches the
     * field. The other setters here repeat the field name and need this. instead.
     */
    public void setUserClassId(int userClassId) {
        UserClassId = userClassId;
    }

    public String getSendName() {
        return SendName;
    }

    public void setSendName(String SendName) {
        this.SendName = SendName;
    }

    public String getSendCode() {
        return SendCode;
    }

    public void setSendCode(String SendCode) {
        this.SendCode = SendCode;
    }

    public String getSendFaceImageCode() {
        return SendFaceImageCode;
    }

    public void setSendFaceImageCode(String SendFaceImageCode) {
        this.SendFaceImageCode = SendFaceImageCode;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public int getMsgTypeId() {
        return MsgTypeId;
    }

    public void setMsgTypeId(int MsgTypeId) {
        this.MsgTypeId = MsgTypeId;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String FileUrl) {
        this.FileUrl = FileUrl;
    }

    public int getFileSize() {
        return FileSize;
    }

    public void setFileSize(int FileSize) {
        this.FileSize = FileSize;
    }

    public int getMeditationId() {
        return MeditationId;
    }

    public void setMeditationId(int MeditationId) {
        this.MeditationId = MeditationId;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String SendTime) {
        this.SendTime = SendTime;
    }

    /**
     * Omits UserClassId, so two instances that differ only in that field print the same text.
     */
    @Override
    public String toString() {
        return "DtoGetLiveMsg{" +
                "SendCode='" + SendCode + '\'' +
                ", SendFaceImageCode='" + SendFaceImageCode + '\'' +
                ", Msg='" + Msg + '\'' +
                ", MsgTypeId=" + MsgTypeId +
                ", FileUrl='" + FileUrl + '\'' +
                ", FileSize=" + FileSize +
                ", MeditationId=" + MeditationId +
                ", SendTime='" + SendTime + '\'' +
                ", SendName='" + SendName + '\'' +
                '}';
    }
}
