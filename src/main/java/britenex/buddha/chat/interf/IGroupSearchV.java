/*
 * Declares the view callbacks for group search: results with an end flag, a network error, and
 * hiding the loading indicator.
 */
package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoGroupSimpleInfo;

import java.util.List;

public interface IGroupSearchV {

    void showSearchResults(List<DtoGroupSimpleInfo> mList, boolean isEnd);

    void showNetworkError();

    void hideLoading();
}
