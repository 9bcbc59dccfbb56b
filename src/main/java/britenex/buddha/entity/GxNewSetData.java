/*
 * Collects the settings for creating a new group in one Serializable bean. Getters and setters
 * store values unchanged, with no validation of limits, counts or times. toString prints every
 * field.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class GxNewSetData implements Serializable {

    private int typeId; // 群组类型
    private String title; // 名称
    private String bgurl; // 图片地址
    /**
     * Kept as a String; no parsing or format check happens here, so the format is whatever the
     * caller supplied.
     */
    private String startTime; // 中断时间
    private int personsLimit; // 人数限制 0:不限制
    /**
     * targetNums and totalTargetNums are independent fields, and nothing here keeps one consistent
     * with the other or with userLimitNums.
     */
    private int targetNums; // 共修功课
    private int userLimitTypeId; // 参与者限制 2:云录用户 3:皈依用户;  100:不限
    private int userLimitNums; // 默认已加入人数
    private String buddhaMantra; // 佛号
    private int totalTargetNums; // 目标功课

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBgurl() {
        return bgurl;
    }

    public void setBgurl(String bgurl) {
        this.bgurl = bgurl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getPersonsLimit() {
        return personsLimit;
    }

    /**
     * Accepts any int, including negatives; the only special value noted for this field is 0.
     */
    public void setPersonsLimit(int personsLimit) {
        this.personsLimit = personsLimit;
    }

    public int getTargetNums() {
        return targetNums;
    }

    public void setTargetNums(int targetNums) {
        this.targetNums = targetNums;
    }

    public int getUserLimitTypeId() {
        return userLimitTypeId;
    }

    public void setUserLimitTypeId(int userLimitTypeId) {
        this.userLimitTypeId = userLimitTypeId;
    }

    public int getUserLimitNums() {
        return userLimitNums;
    }

    public void setUserLimitNums(int userLimitNums) {
        this.userLimitNums = userLimitNums;
    }

    public String getBuddhaMantra() {
        return buddhaMantra;
    }

    public void setBuddhaMantra(String buddhaMantra) {
        this.buddhaMantra = buddhaMantra;
    }

    public int getTotalTargetNums() {
        return totalTargetNums;
    }

    public void setTotalTargetNums(int totalTargetNums) {
        this.totalTargetNums = totalTargetNums;
    }

    /**
     * Prints all ten fields, so the output is enough to compare two settings objects field by
     * field in logs.
     */
    @Override
    public String toString() {
        return "GxNewSetData{" +
                "typeId=" + typeId +
                ", title='" + title + '\'' +
                ", bgurl='" + bgurl + '\'' +
                ", startTime='" + startTime + '\'' +
                ", personsLimit=" + personsLimit +
                ", targetNums=" + targetNums +
                ", userLimitTypeId=" + userLimitTypeId +
                ", userLimitNums=" + userLimitNums +
                ", buddhaMantra='" + buddhaMantra + '\'' +
                ", totalTargetNums=" + totalTargetNums +
                '}';
    }
}
