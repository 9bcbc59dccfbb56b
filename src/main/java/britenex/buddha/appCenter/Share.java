/*
 * Four no-argument wrappers, each sending one Share remote call through AppCall.PostCenter.
 * shareToQQ maps to Share.ShareToQqFriend and shareToZone to Share.ShareToQqSpace.
 */
package britenex.buddha.appCenter;

/**
 * 描述 分享相关接口
 */
public class Share {

    /**
     * 分享至微信好友
     *
     * @return
     */
    public static AppCall shareToFriend() {
        return AppCall.PostCenter("Share.ShareToFriend");
    }

    /**
     * 分享至微信朋友圈
     *
     * @return
     */
    public static AppCall shareToFriendsCircle() {
        return AppCall.PostCenter("Share.ShareToFriendsCircle");
    }

    /**
     * 分享至QQ好友
     *
     * @return
     */
    public static AppCall shareToQQ() {
        return AppCall.PostCenter("Share.ShareToQqFriend");
    }

    /**
     * 分享至QQ空间
     *
     * @return
     */
    public static AppCall shareToZone() {
        return AppCall.PostCenter("Share.ShareToQqSpace");
    }
}
