package britenex.buddha.interf;

/**
 * Callback for a share dialog: an item pick and a confirm.
 */
public interface ShareDialogInterf {
    void onItemSelected (int type);
    void onConfirm();
}
