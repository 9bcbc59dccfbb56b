package britenex.buddha.gc.interf;

/**
 * The two buttons of GCPermission's rationale dialog.
 */
public interface GCPermissionClick {
    void onConfirm();

    void onCancel();
}
