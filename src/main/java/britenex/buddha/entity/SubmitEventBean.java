/*
 * Collects the values of an event to submit: kind, title, background URL, start time, participant
 * limit with a target, the allowed user group with a count, and a mantra text. The class has only
 * setters, getters and toString, and no check ties the fields together. Keeping them consistent is
 * left to the code that fills it.
 */
package britenex.buddha.entity;

public class SubmitEventBean{
    /**
     * When never set this is 0, which matches neither listed code.
     */
    private int typeId;   // 1是印数 2是时间
    private String title;
    private String bgurl;
    /**
     * Kept as a string; no format or range is checked here.
     */
    private String startTime;
    /**
     * targetNums is still held when this is 1. For example, personsLimit 1 with targetNums 50
     * keeps both values, and toString prints both.
     */
    private int personsLimit;//人数限制，1时，不限制，为2时，限制人数 targetNums
    private int targetNums;
    /**
     * A default of 0 matches none of the three listed groups.
     */
    private int userLimitTypeId;//1.所有人 2.仅大众弟子 3.只有标准弟子
    /**
     * Nothing here relates this count to userLimitTypeId.
     */
    private int userLimitNums;
    private String buddhaMantra;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBgurl(String bgurl) {
        this.bgurl = bgurl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setPersonsLimit(int personsLimit) {
        this.personsLimit = personsLimit;
    }

    public void setTargetNums(int targetNums) {
        this.targetNums = targetNums;
    }

    public void setUserLimitTypeId(int userLimitTypeId) {
        this.userLimitTypeId = userLimitTypeId;
    }

    public void setUserLimitNums(int userLimitNums) {
        this.userLimitNums = userLimitNums;
    }

    public void setBuddhaMantra(String buddhaMantra) {
        this.buddhaMantra = buddhaMantra;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }

    public String getBgurl() {
        return bgurl;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getPersonsLimit() {
        return personsLimit;
    }

    public int getTargetNums() {
        return targetNums;
    }

    public int getUserLimitTypeId() {
        return userLimitTypeId;
    }

    public int getUserLimitNums() {
        return userLimitNums;
    }

    public String getBuddhaMantra() {
        return buddhaMantra;
    }

    @Override
    public String toString() {
        // Prints all nine fields, quoting the string ones; a null string shows as 'null'.
        return "SubmitEventBean{" +
                "typeId=" + typeId +
                ", title='" + title + '\'' +
                ", bgurl='" + bgurl + '\'' +
                ", startTime='" + startTime + '\'' +
                ", personsLimit=" + personsLimit +
                ", targetNums=" + targetNums +
                ", userLimitTypeId=" + userLimitTypeId +
                ", userLimitNums=" + userLimitNums +
                ", buddhaMantra='" + buddhaMantra + '\'' +
                '}';
    }
}
