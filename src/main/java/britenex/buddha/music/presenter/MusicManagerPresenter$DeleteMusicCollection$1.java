/*
 * Gson TypeToken for Boolean; the constructor accepts a DeleteMusicCollection task and ignores it.
 */
package britenex.buddha.music.presenter;

import com.google.gson.reflect.TypeToken;

class MusicManagerPresenter$DeleteMusicCollection$1 extends TypeToken<Boolean> {
    MusicManagerPresenter$DeleteMusicCollection$1(MusicManagerPresenter.DeleteMusicCollection collection) { }
}
