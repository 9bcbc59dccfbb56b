/*
 * Declares view callbacks for group recommendations: showLoading7 and hideLoading, the success of
 * focusing groups, a two-flag refresh state, and enabling the focus button.
 */
package britenex.buddha.chat.interf;

public interface IViewRecommend {

	void showLoading7();

    void hideLoading();

	void onFocusGroupsResult(boolean success);

    void showRefreshed(boolean isStart, boolean is);

    void setFocusButtonActive(boolean active);
}
