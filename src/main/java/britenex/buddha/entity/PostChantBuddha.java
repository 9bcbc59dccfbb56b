/*
 * Request-style holder for one BuddhaId with two sets of begin time, end time and count: the plain
 * fields and the z-prefixed fields. Every field starts as 0 or an empty string, so the getters
 * return non-null strings unless a setter was given null. It is Serializable and holds no logic
 * beyond accessors and toString.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class PostChantBuddha implements Serializable {
    /**
     * Defaults keep an unset object well formed: numbers are 0 and strings are empty instead of
     * null.
     */
    private int buddhaId=0;
    private String beginTime="";
    private String endTime="";
    /**
     * The z-prefixed fields mirror the plain ones and are set separately; nothing here keeps the
     * two sets in step.
     */
    private String zbeginTime="";
    private String zendTime="";
    private int times=0;
    private int ztimes=0;

    public void setBuddhaId(int buddhaId) {
        this.buddhaId = buddhaId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getBuddhaId() {
        return buddhaId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getTimes() {
        return times;
    }

    public void setZbeginTime(String zbeginTime) {
        this.zbeginTime = zbeginTime;
    }

    public void setZendTime(String zendTime) {
        this.zendTime = zendTime;
    }

    public void setZtimes(int ztimes) {
        this.ztimes = ztimes;
    }

    public String getZbeginTime() {
        return zbeginTime;
    }

    public String getZendTime() {
        return zendTime;
    }

    public int getZtimes() {
        return ztimes;
    }

    /**
     * Prints the time strings quoted and the counts bare, which shows an empty string as ''
     * instead of null.
     */
    @Override
    public String toString() {
        return "PostChantBuddha{" +
                "buddhaId=" + buddhaId +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", zbeginTime='" + zbeginTime + '\'' +
                ", zendTime='" + zendTime + '\'' +
                ", times=" + times +
                ", ztimes=" + ztimes +
                '}';
    }
}
