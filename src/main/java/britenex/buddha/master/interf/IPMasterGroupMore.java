/*
 * Declares the three requests a group screen sends its presenter; their results arrive through
 * callbacks.
 */
package britenex.buddha.master.interf;

public interface IPMasterGroupMore {
    void checkGroupClass(int classId);

    void loadUserList( int typeId, int pageIndex, int pageSize);

    void exitGroup(int classId);

}
