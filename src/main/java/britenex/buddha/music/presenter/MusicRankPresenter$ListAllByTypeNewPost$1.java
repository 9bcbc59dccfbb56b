/*
 * Gson TypeToken for List<DtoSanskritSound>, keeping the element type at runtime; the constructor
 * ignores its argument.
 */
package britenex.buddha.music.presenter;

import britenex.buddha.entity.DtoSanskritSound;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MusicRankPresenter$ListAllByTypeNewPost$1 extends TypeToken<List<DtoSanskritSound>> {
    MusicRankPresenter$ListAllByTypeNewPost$1(MusicRankPresenter.ListAllByTypeNewPost post) { }
}
