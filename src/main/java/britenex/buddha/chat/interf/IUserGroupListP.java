/*
 * Declares the presenter side of a user's group list: first load, next page, and read access.
 */
package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoGroupSimpleInfo;

import java.util.List;

public interface IUserGroupListP {

    void loadGroups();

    void loadMoreGroups();

    List<DtoGroupSimpleInfo> getGroups();

}
