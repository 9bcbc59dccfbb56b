/*
 * Holds one text entry from a server list (contents, creation time, group id, id and int code)
 * plus a client-only isSpread flag for collapsed or expanded display. The outer class carries no
 * ORMLite annotations, so it is not stored in the local database. The nested NotesBean, by
 * contrast, is an ORMLite table of message records. It keeps a generated local key and, in most
 * columns, public fields with empty-string defaults.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

public class GongXiuMedia {

    /**
     * Contents : 经文说明1
     * CreateTime : 2016-12-13 14:40:49
     * GroupId : 1
     * Id : 1
     * Code : 10标题1
     */

    private String Contents;
    private String CreateTime;
    private int GroupId;
    private int Id;
    private int Code;
    /**
     * Neither constructor sets this flag, so every new entry starts false, which is collapsed,
     * until setIsSpread is called.
     */
    private boolean isSpread; // false:合上; true: 展开

    /**
     * Fills the five server fields in declaration order; isSpread keeps its false default.
     */
    public GongXiuMedia(String contents, String createTime, int groupId, int id, int code) {
        Contents = contents;
        CreateTime = createTime;
        GroupId = groupId;
        Id = id;
        Code = code;
    }

    public GongXiuMedia() {
    }

    public void setIsSpread(boolean isSpread) {
        this.isSpread = isSpread;
    }

    /**
     * The accessors are named getIsSpread and setIsSpread, so bean-style tools see a property
     * called isSpread rather than spread.
     */
    public boolean getIsSpread() {
        return isSpread;
    }

    public void setCode(int code) {
        Code = code;
    }

    public int getCode() {
        return Code;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setGroupId(int GroupId) {
        this.GroupId = GroupId;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getGroupId() {
        return GroupId;
    }

    public int getId() {
        return Id;
    }

/*************************修行**************************/
    /* 普通消息记录bean类*/

    @DatabaseTable(tableName = "tab_notes_bean")
    public static class NotesBean {
        /**
         * 本地数据库表自增长主键id
         */
        @DatabaseField(generatedId = true)
        private int _id;

        /**
         * type is the only private column with accessors; the other NotesBean columns are public
         * fields read and written directly. It has no initial value, so it is 0 until setType
         * runs, and 0 is not one of the listed message types.
         */
        @DatabaseField
        private int type;// 消息类型，1-供养，2-关爱，3-感恩

        /**
         * 自己：userId，服务器的自己
         */
        @DatabaseField
        public int Id; // 被关爱供养的用户的id，或者主动发消息的用户自己id，服务器的DFor.UserId
        /**
         * 时间：自己：CreateTime，服务器信息
         */
        @DatabaseField
        public String CreateTime = "";
        /**
         * 9大分类名称
         */
        @DatabaseField
        public String AnimalName = "";
        /**
         * 自己：timesNum，爱心关怀，功课次数累计 服务器信息
         */
        @DatabaseField
        public int Nums;
        /**
         * 被关爱供养的用户的头像id：RFor.FaceImageCode；或者主动发消息的用户自己头像：DFor.HeadPictureImageUrl
         * 服务器的RFor.FaceImageCode
         */
        @DatabaseField
        public String FaceImageCode = "";
        /**
         * 被关爱供养的用户昵称：RFor.Name；或者主动发消息的用户自己昵称：DFor.Name 服务器的RFor.Name
         */
        @DatabaseField
        public String Name = "";

        /**
         * Prints every NotesBean column, including the local key _id and type, so two rows with
         * the same content can still be told apart.
         */
        @Override
        public String toString() {
            return "NotesBean{" +
                    "_id=" + _id +
                    ", Id=" + Id +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", AnimalName='" + AnimalName + '\'' +
                    ", Nums=" + Nums +
                    ", FaceImageCode='" + FaceImageCode + '\'' +
                    ", Name='" + Name + '\'' +
                    ", type=" + type +
                    '}';
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }
}
