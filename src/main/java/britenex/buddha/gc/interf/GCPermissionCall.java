package britenex.buddha.gc.interf;

/**
 * Receives the outcome of a GCPermission request: true when every permission asked for is granted.
 */
public interface GCPermissionCall {
    void onPermissionResult(boolean isAllGranted);
}
