/*
 * Captures the full generic type List<SoundSheetModel> in a TypeToken subclass, so that
 * requestSheets can pass a parameterized Type to DataHandle.appCallPost.
 */
package britenex.buddha.music.presenter;

import britenex.buddha.entity.SoundSheetModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SheetSearchPresenter$MusicSearchPost$1 extends TypeToken<List<SoundSheetModel>> {

    final SheetSearchPresenter.MusicSearchPost post;

    SheetSearchPresenter$MusicSearchPost$1(SheetSearchPresenter.MusicSearchPost post) {
        super();
        this.post = post;
    }
}
