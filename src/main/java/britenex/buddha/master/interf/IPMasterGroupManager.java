/*
 * Declares the requests a group-management screen makes of its presenter. Each method only starts
 * work, and the outcome comes back later through a matching view callback rather than a return
 * value.
 */
package britenex.buddha.master.interf;

public interface IPMasterGroupManager {


    void prepareGroupPage(int classId);

    void setGroupCanSpeak(int groupId, int canSpeak);

    void loadManagerList( int typeId, int pageIndex, int pageSize);

    void searchGroupUsers(int groupId, String text, int pageIndex, int pageSize);

    void resetGroupPage(int mySQLId);

    void loadNormalUsers( int typeId, int pageIndex, int pageSize);

    void exitGroup(int classId);

    void checkGroupClass(int classId);

    void loadGroupInfo(int classId);
}
