/*
 * Gson TypeToken for MusicUserInfo; the constructor takes a ListAllByTypeNewPost task and ignores
 * it.
 */
package britenex.buddha.music.presenter;

import britenex.buddha.entity.MusicUserInfo;

import com.google.gson.reflect.TypeToken;

class MusicMineInfoPresenter$ListAllByTypeNewPost$1 extends TypeToken<MusicUserInfo> {
    MusicMineInfoPresenter$ListAllByTypeNewPost$1(MusicMineInfoPresenter.ListAllByTypeNewPost post) { }
}
