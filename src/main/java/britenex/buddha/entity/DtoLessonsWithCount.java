/*
 * Describes one lesson with its counters and its list of per-item log entries, as public fields
 * that the accessors only read and assign. FinishItemTotal and ItemTotal are stored apart from
 * Logs, so the counts are never recomputed from the list and may differ from its size.
 * ItemNameList is a single string, not a list. No toString is declared, unlike DtoLessonLog, so
 * printing shows only the class name and hash.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoLessonsWithCount {
    public int ContinueDays;
    public String CreateTime;
    public String Descriptions;
    public int FinishItemTotal;
    public int Id;
    public int IsAlarm;
    public int IsGetReward;
    public String ItemNameList;
    public int ItemTotal;
    public String LessonName;
    /**
     * Null until set, so callers iterating it must handle that case.
     */
    public List<DtoLessonLog> Logs;
    public String StartTime;

    public void setContinueDays(int ContinueDays) {
        this.ContinueDays = ContinueDays;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDescriptions(String Descriptions) {
        this.Descriptions = Descriptions;
    }

    public void setFinishItemTotal(int FinishItemTotal) {
        this.FinishItemTotal = FinishItemTotal;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsAlarm(int IsAlarm) {
        this.IsAlarm = IsAlarm;
    }

    public void setIsGetReward(int IsGetReward) {
        this.IsGetReward = IsGetReward;
    }

    public void setItemNameList(String ItemNameList) {
        this.ItemNameList = ItemNameList;
    }

    public void setItemTotal(int ItemTotal) {
        this.ItemTotal = ItemTotal;
    }

    public void setLessonName(String LessonName) {
        this.LessonName = LessonName;
    }

    /**
     * Stores the given list reference itself. Later changes made by the caller, or through
     * getLogs, show up in this object and the other way round.
     */
    public void setLogs(List<DtoLessonLog> Logs) {
        this.Logs = Logs;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public int getContinueDays() {
        return ContinueDays;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescriptions() {
        return Descriptions;
    }

    public int getFinishItemTotal() {
        return FinishItemTotal;
    }

    public int getId() {
        return Id;
    }

    public int getIsAlarm() {
        return IsAlarm;
    }

    public int getIsGetReward() {
        return IsGetReward;
    }

    public String getItemNameList() {
        return ItemNameList;
    }

    public int getItemTotal() {
        return ItemTotal;
    }

    public String getLessonName() {
        return LessonName;
    }

    public List<DtoLessonLog> getLogs() {
        return Logs;
    }

    public String getStartTime() {
        return StartTime;
    }
}
