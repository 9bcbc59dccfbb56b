/*
 * Declares callbacks for a finished refresh and a finished load-more, and for showing sound
 * records with a flag; IMultipleV extends it.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMusicListV {
    void onRefreshComplete();
    void onLoadMoreComplete();
    void showSounds(List<DtoSanskritSound> sheetSounds, boolean b);
}
