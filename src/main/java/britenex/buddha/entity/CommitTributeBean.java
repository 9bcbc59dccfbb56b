/*
 * Records one time span for a buddhaId and tributeId pair in tb_commit_tributebean through
 * ORMLite, with the start and end kept as text. It also stores a flag named for committing data to
 * the server. The flag is only stored, and nothing here changes it.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_commit_tributebean")
public class CommitTributeBean {
    /**
     * Generated on insert. The five-argument constructor leaves it 0 until ORMLite writes the new
     * key back.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private boolean isCommitDataToServer;
    @DatabaseField
    private String startTime;
    @DatabaseField
    private String endTime;
    @DatabaseField
    private int buddhaId;
    @DatabaseField
    private int tributeId;

    /**
     * Takes every persisted field except _id. It does not check that endTime follows startTime or
     * that the ids are positive.
     */
    public CommitTributeBean(boolean isCommitDataToServer,
                             String startTime,
                             String endTime,
                             int buddhaId,
                             int tributeId) {
        this.isCommitDataToServer = isCommitDataToServer;
        this.startTime = startTime;
        this.endTime = endTime;
        this.buddhaId = buddhaId;
        this.tributeId = tributeId;
    }

    /**
     * ORMLite builds objects through this no-argument constructor when it reads rows, so removing
     * it would break loading.
     */
    public CommitTributeBean(){}
    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public boolean isCommitDataToServer() {
        return isCommitDataToServer;
    }

    public void setIsCommitDataToServer(boolean isCommitDataToServer) {
        this.isCommitDataToServer = isCommitDataToServer;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getBuddhaId() {
        return buddhaId;
    }

    public void setBuddhaId(int buddhaId) {
        this.buddhaId = buddhaId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTributeId() {
        return tributeId;
    }

    public void setTributeId(int tributeId) {
        this.tributeId = tributeId;
    }

    @Override
    public String toString() {
        // Prints all six fields, including the generated _id.
        return "CommitTributeBean{" +
                "_id=" + _id +
                ", isCommitDataToServer=" + isCommitDataToServer +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", buddhaId=" + buddhaId +
                ", tributeId=" + tributeId +
                '}';
    }
}
