/*
 * Declares the presenter side of system notices: initial load, refresh with a back-refresh flag,
 * next-page load, and two read-only notice lists.
 */
package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoSysMessage;

import java.util.List;

public interface ISystemNoticeP {

	void loadMoreNotices();

	void refreshNotices(boolean isBackRefresh);

	void loadNotices();

	List<DtoSysMessage> getNotices();

	List<DtoSysMessage> getOldNotices();

}
