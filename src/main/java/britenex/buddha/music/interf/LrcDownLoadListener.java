/*
 * Declares a single method taking a path string, so a lambda can implement it.
 */
package britenex.buddha.music.interf;

public interface LrcDownLoadListener {
    void onLrcDownloaded(String path);
}
