/*
 * Callback receiving a dianzan outcome: new state, login status, error message and item id.
 */
package britenex.buddha.dynamics.view;

public interface DynamicDianzanPView {
    void onDianzanResult(boolean isDianzan, boolean isLogin, String errMsg, int id);
}
