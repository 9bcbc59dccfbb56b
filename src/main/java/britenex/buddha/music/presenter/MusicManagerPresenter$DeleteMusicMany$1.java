/*
 * Gson TypeToken for Boolean; its DeleteMusicMany constructor argument is ignored.
 */
package britenex.buddha.music.presenter;

import com.google.gson.reflect.TypeToken;

class MusicManagerPresenter$DeleteMusicMany$1 extends TypeToken<Boolean> {
    MusicManagerPresenter$DeleteMusicMany$1(MusicManagerPresenter.DeleteMusicMany many) { }
}
