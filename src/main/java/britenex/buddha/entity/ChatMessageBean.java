/*
 * Describes one chat message stored in the tab_chat_message_bean table through ORMLite
 * annotations, with sender, group, file and read-state fields. Most fields are public and also
 * have accessors, and several accessors are aliases. getAmrSecond and getFileSize share FileSize,
 * isMy and isFromMe share IsMy, setSex and setIsSex share isSex, and setRead and setIsRead share
 * isRead. Two fields, fileContent and unReadNums, lack @DatabaseField, so they live only in memory
 * and come back at their defaults from a database read.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Arrays;

@DatabaseTable(tableName = "tab_chat_message_bean")
public class ChatMessageBean implements Serializable {


    /**
     * The database generates this on insert. A new object holds 0 until ORMLite writes the
     * assigned key back after creation.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public int GroupId;
    @DatabaseField
    public String SendFaceImageCode;
    @DatabaseField
    public  String Content;
    /**
     * This is the only private persisted field, so code outside must use getCode and setCode.
     */
    @DatabaseField
    private String Code;
    @DatabaseField
    public String GroupName;
    @DatabaseField
    public int MsgTypeId;
    @DatabaseField
    public String FileUrl;
    /**
     * Raw bytes kept in memory beside FileUrl and LocalPath. It is not a column, so saving and
     * reloading a message leaves it null.
     */
    public byte[] fileContent;
    @DatabaseField
    public boolean isAmrRead;
    /**
     * Also read and written as the Amr second through the alias accessors below.
     */
    @DatabaseField
    public int FileSize;
    @DatabaseField
    public String LocalPath;
    /**
     * Numeric send time kept alongside the text SendTime, and nothing here keeps the two in step.
     */
    @DatabaseField
    public long sendTimeLong;
    @DatabaseField
    public int state;
    /**
     * A counter kept in memory only. It is not a column and resets to 0 on each load.
     */
    public long unReadNums;
    @DatabaseField
    public String FaceImageCode;
    @DatabaseField
    public boolean isSex;
    @DatabaseField
    public String myUserCode;
    @DatabaseField
    public String SendTime;
    @DatabaseField
    public boolean IsMy;
    @DatabaseField
    public String Name;
    @DatabaseField
    public String SendName;
    @DatabaseField
    public String SendCode;
    @DatabaseField
    public boolean isRead;
    /**
     * Starts at -1, and setMsgId leaves it unchanged. It reports -1 unless the public field is
     * assigned directly or ORMLite fills it from a stored row.
     */
    @DatabaseField
    public int MsgId = -1;
    /**
     * Defaults to false, so a row stored without setting it reads back false.
     */
    @DatabaseField
    public boolean showSafety = false;

    public boolean isShowSafety() {
        return showSafety;
    }

    public void setShowSafety(boolean showSafety) {
        this.showSafety = showSafety;
    }

    /**
     * Field order does not matter to Java or to ORMLite's column mapping, so GroupClassId below is
     * a column like the others.
     */
    public int getGroupClassId() {
        return GroupClassId;
    }

    public void setGroupClassId(int groupClassId) {
        GroupClassId = groupClassId;
    }

    @DatabaseField
    public int GroupClassId;
    /**
     * A text message number, separate from the integer MsgId.
     */
    @DatabaseField
    public String MsgNo;

    public String getMsgNo() {
        return MsgNo;
    }

    public void setMsgNo(String msgNo) {
        MsgNo = msgNo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getUnReadNums() {
        return unReadNums;
    }

    public void setUnReadNums(long unReadNums) {
        this.unReadNums = unReadNums;
    }

    public String getSendName() {
        return SendName;
    }

    public boolean isSex() {
        return isSex;
    }

    public void setSendName(String SendName) {
        this.SendName = SendName;
    }

    public void setIsSex(boolean isSex) {
        this.isSex = isSex;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public String getSendFaceImageCode() {
        return SendFaceImageCode;
    }

    public void setSendFaceImageCode(String sendFaceImageCode) {
        SendFaceImageCode = sendFaceImageCode;
    }


    public String getLocalPath() {
        return LocalPath;
    }

    public void setLocalPath(String localPath) {
        LocalPath = localPath;
    }

    /**
     * setAmrSecond and setFileSize write the same FileSize field, so the last call wins and both
     * getters return that value.
     */
    public int getAmrSecond() {
        return FileSize;
    }

    public void setAmrSecond(int amrSecond) {
        this.FileSize = amrSecond;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public int getMsgTypeId() {
        return MsgTypeId;
    }

    public void setMsgTypeId(int msgTypeId) {
        MsgTypeId = msgTypeId;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public byte[] getFileContent() {
        return fileContent;
    }

    public void setFileContent(byte[] fileContent) {
        this.fileContent = fileContent;
    }

    public boolean isAmrRead() {
        return isAmrRead;
    }

    public void setAmrRead(boolean amrRead) {
        isAmrRead = amrRead;
    }

    public int getFileSize() {
        return FileSize;
    }

    public void setFileSize(int fileSize) {
        FileSize = fileSize;
    }

    public void setSex(boolean sex) {
        isSex = sex;
    }

    public boolean isMy() {
        return IsMy;
    }

    public void setMy(boolean my) {
        IsMy = my;
    }

    /**
     * setRead and setIsRead both write isRead, so the two names are interchangeable.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean read) {
        isRead = read;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public long getSendTimeLong() {
        return sendTimeLong;
    }

    public void setSendTimeLong(long sendTimeLong) {
        this.sendTimeLong = sendTimeLong;
    }

    public boolean isFromMe() {
        return IsMy;
    }

    public void setIsFromMe(boolean isFromMe) {
        IsMy = isFromMe;
    }

    public String getSendCode() {
        return SendCode;
    }

    public String getMyUserCode() {
        return myUserCode;
    }

    public void setMyUserCode(String code) {
        myUserCode = code;
    }

    public void setSendCode(String sendCode) {
        SendCode = sendCode;
    }

    public int getMsgId() {
        return MsgId;
    }

    // Intentionally ignores the value; MsgId keeps its initial value
    public void setMsgId(int msgId) {
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    @Override
    public String toString() {
        // Lists every field, including those not persisted. fileContent is printed byte by byte
        // through Arrays.toString, so the string grows with the file and shows null when no bytes
        // are held.
        return "ChatMessageBean{" +
                "id=" + id +
                ", myUserCode='" + myUserCode + '\'' +
                ", SendCode='" + SendCode + '\'' +
                ", MsgId=" + MsgId +
                ", SendTime='" + SendTime + '\'' +
                ", Content='" + Content + '\'' +
                ", GroupId=" + GroupId +
                ", SendFaceImageCode='" + SendFaceImageCode + '\'' +
                ", Code='" + Code + '\'' +
                ", GroupName='" + GroupName + '\'' +
                ", MsgTypeId=" + MsgTypeId +
                ", FileUrl='" + FileUrl + '\'' +
                ", fileContent=" + Arrays.toString(fileContent) +
                ", isAmrRead=" + isAmrRead +
                ", FileSize=" + FileSize +
                ", LocalPath='" + LocalPath + '\'' +
                ", sendTimeLong=" + sendTimeLong +
                ", state=" + state +
                ", unReadNums=" + unReadNums +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", isSex=" + isSex +
                ", IsMy=" + IsMy +
                ", Name='" + Name + '\'' +
                ", SendName='" + SendName + '\'' +
                ", isRead=" + isRead +
                ", GroupClassId=" + GroupClassId +
                ", MsgNo='" + MsgNo + '\'' +
                '}';
    }
}
