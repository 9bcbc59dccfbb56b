package britenex.buddha.gc.interf;

/**
 * Status callbacks of GCDialog and GCDialogNew: one when the dialog is shown, one when it is
 * dismissed.
 */
public interface GCDialogInterf {
    //弹框显示时
    void onShown();
    //弹框关闭时
    void onDismissed();
}
