/*
 * Gson TypeToken for Boolean whose constructor ignores its DeleteMusicFromSheet argument.
 */
package britenex.buddha.music.presenter;

import com.google.gson.reflect.TypeToken;

class MusicManagerPresenter$DeleteMusicFromSheet$1 extends TypeToken<Boolean> {
    MusicManagerPresenter$DeleteMusicFromSheet$1(MusicManagerPresenter.DeleteMusicFromSheet sheet) { }
}
