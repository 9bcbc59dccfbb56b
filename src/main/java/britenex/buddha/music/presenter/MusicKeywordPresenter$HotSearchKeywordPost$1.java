/*
 * Gson TypeToken subclass that fixes the type List<SearchMusicHistoryBean> so it survives erasure;
 * the constructor ignores its argument.
 */
package britenex.buddha.music.presenter;

import britenex.buddha.entity.SearchMusicHistoryBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MusicKeywordPresenter$HotSearchKeywordPost$1 extends TypeToken<List<SearchMusicHistoryBean>> {
    MusicKeywordPresenter$HotSearchKeywordPost$1(MusicKeywordPresenter.HotSearchKeywordPost post) { }
}
