/*
 * Declares the view callbacks for a Fans list: users with an end flag, a network error, and hiding
 * loading.
 */
package britenex.buddha.chat.interf;

import britenex.buddha.entity.Fans;

import java.util.List;

public interface IUserListV {

    void showUsers(List<Fans> mList, boolean isEnd);

    void showNetworkError();

    void hideLoading();
}
