package britenex.buddha.gc.interf;

/**
 * Callback pair for a dialog's confirm and cancel buttons; exactly one fires per click.
 */
public interface GCDialogInterf {
    //当点击确定按钮时
    void onPositiveClick();
    //当点击取消按钮时
    void onNegativeClick();
}
