/*
 * Declares the view callbacks reporting a notice operation's outcome with its flags and error
 * text, and a handle outcome.
 */
package britenex.buddha.chat.interf;

public interface ISystemOperateV {

	void showOperateResult(boolean action, int isOperate, String Error);

	void showHandleResult(boolean action, String Error);

}
