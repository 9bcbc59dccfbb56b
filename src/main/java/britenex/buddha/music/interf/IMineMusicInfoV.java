/*
 * Declares callbacks that receive a MusicUserInfo together with a boolean, or report an error.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.MusicUserInfo;

public  interface  IMineMusicInfoV {
    void showUserInfo(MusicUserInfo userInfo, boolean b);
    void showError();
}
