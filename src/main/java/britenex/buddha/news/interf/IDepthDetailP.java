/*
 * Presenter contract for sending a read-count update for an item id.
 */
package britenex.buddha.news.interf;

public interface IDepthDetailP {
    public void updateDepthRead(int id);
}
