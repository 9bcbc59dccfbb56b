/*
 * Declares the presenter side of group search: a keyword search, a next-page load for that
 * keyword, and read access to results.
 */
package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoGroupSimpleInfo;

import java.util.List;

public interface IGroupSearchP {

    void searchGroups(String keyWord);

    void loadMoreSearchGroups(String keyWord);

    List<DtoGroupSimpleInfo> getSearchResults();

}
