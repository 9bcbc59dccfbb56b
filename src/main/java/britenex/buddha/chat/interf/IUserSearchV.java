/*
 * Declares the view callbacks for user search: results with an end flag, a network error, and
 * hiding the loading indicator.
 */
package britenex.buddha.chat.interf;

import britenex.buddha.entity.Fans;

import java.util.List;

public interface IUserSearchV {

    void showSearchResults(List<Fans> mList, boolean isEnd);

    void showNetworkError();

    void hideLoading();
}
