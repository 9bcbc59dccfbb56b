/*
 * View callback receiving the read-count update's success flag and error message.
 */
package britenex.buddha.news.interf;

public interface IDepthDetailV {
    public void showUpdateResult(boolean result,String msg);
}
