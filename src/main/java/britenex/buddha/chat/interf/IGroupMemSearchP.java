/*
 * Declares the presenter side of group-member search: a keyword search, a next-page load for the
 * same keyword, and read access to the results.
 */
package britenex.buddha.chat.interf;

import britenex.buddha.master.bean.GroupBean;

import java.util.List;

public interface IGroupMemSearchP {

    void searchMembers(String keyWord);

    void loadMoreSearchMembers(String keyWord);

    List<GroupBean> getSearchResults();

}
