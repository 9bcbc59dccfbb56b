/*
 * Declares reading a list of sound records, plus cancel, refresh and load-more operations.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMusicTypeP {
    List<DtoSanskritSound> getTypeSounds();

    void cancel();

    void refreshType();

    void loadMoreType();

}
