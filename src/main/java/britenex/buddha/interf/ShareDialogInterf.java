package britenex.buddha.interf;

/**
 * Callback for a share dialog: an item pick and the cancel button.
 */
public interface ShareDialogInterf {
    void onItemSelected (int type);
    void onCancel();
}
