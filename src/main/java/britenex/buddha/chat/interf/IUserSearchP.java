/*
 * Declares the presenter side of user search: a keyword search, a next page for that keyword, and
 * read access to results.
 */
package britenex.buddha.chat.interf;

import britenex.buddha.entity.Fans;

import java.util.List;

public interface IUserSearchP {

    void searchUsers(String keyWord);

    void loadMoreSearchUsers(String keyWord);

    List<Fans> getSearchResults();

}
