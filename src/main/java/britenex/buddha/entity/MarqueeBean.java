/*
 * Serializable holder for a Title, Contents, MsgTypeId, DisplayDuration and a BeginTime/EndTime
 * pair, with one unchecked accessor per field.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class MarqueeBean implements Serializable {

    /**
     * BeginTime and EndTime are plain Strings that are never parsed here, so their format, and
     * whether EndTime comes after BeginTime, are up to whoever sets them; DisplayDuration is an
     * int with no unit or range enforced.
     */
    private String BeginTime;
    private String Contents;
    private int DisplayDuration;
    private String EndTime;
    private int MsgTypeId;
    private String Title;

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public int getDisplayDuration() {
        return DisplayDuration;
    }

    public void setDisplayDuration(int displayDuration) {
        DisplayDuration = displayDuration;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getMsgTypeId() {
        return MsgTypeId;
    }

    public void setMsgTypeId(int msgTypeId) {
        MsgTypeId = msgTypeId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
