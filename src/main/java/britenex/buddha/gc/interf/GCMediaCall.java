package britenex.buddha.gc.interf;

/**
 * Receives the path of the picture GCMedia took, picked or cropped.
 */
public interface GCMediaCall {
    void onMediaResult(String imagePath);
}
