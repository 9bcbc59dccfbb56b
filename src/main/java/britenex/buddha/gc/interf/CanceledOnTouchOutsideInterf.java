/*
 * Callback invoked when a dialog receives a touch outside itself.
 */
package britenex.buddha.gc.interf;

public interface CanceledOnTouchOutsideInterf {
    //点击弹窗外性事件
    void onCanceledOnTouchOutside();
}
