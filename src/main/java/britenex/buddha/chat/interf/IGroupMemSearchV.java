/*
 * Declares the view callbacks for group-member search: results with an end flag, a network error,
 * and hiding the loading indicator.
 */
package britenex.buddha.chat.interf;

import britenex.buddha.master.bean.GroupBean;

import java.util.List;

public interface IGroupMemSearchV {

    void showSearchResults(List<GroupBean> mList, boolean isEnd);

    void showSearchNetworkError();

    void hideLoading();
}
