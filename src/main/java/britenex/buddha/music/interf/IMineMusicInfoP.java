/*
 * Declares a load operation and a getter for a MusicUserInfo value.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.MusicUserInfo;

public interface IMineMusicInfoP {
    void loadUserInfo();
    MusicUserInfo getUserInfo();
}
