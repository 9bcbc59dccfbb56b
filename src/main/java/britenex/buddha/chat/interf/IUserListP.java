/*
 * Declares the presenter side of a user list of Fans: first load, next page, and read access.
 */
package britenex.buddha.chat.interf;

import britenex.buddha.entity.Fans;

import java.util.List;

public interface IUserListP {

    void loadUsers();

    void loadMoreUsers();

    List<Fans> getUsers();

}
