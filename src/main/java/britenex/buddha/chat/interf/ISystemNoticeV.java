/*
 * Declares the view callbacks for system notices: a network error, the notice list with a has-more
 * flag, and hiding loading.
 */
package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoSysMessage;

import java.util.List;

public interface ISystemNoticeV {

	void showNetworkError();

	void showNotices(List<DtoSysMessage> systemNoticeList, boolean hasMore);

	void hideLoading();
}
