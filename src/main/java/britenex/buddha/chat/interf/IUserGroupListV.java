/*
 * Declares the view callbacks for a user's group list: groups with an end flag, a network error,
 * and hiding loading.
 */
package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoGroupSimpleInfo;

import java.util.List;

public interface IUserGroupListV {

    void showGroups(List<DtoGroupSimpleInfo> list, boolean isEnd);

    void showNetworkError();

    void hideLoading();
}
