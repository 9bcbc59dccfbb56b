/*
 * Declares system-notice actions: operating on one notice by id and marking every notice read.
 */
package britenex.buddha.chat.interf;

public interface ISystemOperateP {

	void operateNotice(int id);

	void markAllRead();

}
