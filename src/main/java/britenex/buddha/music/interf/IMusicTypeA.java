/*
 * Declares callbacks that receive a list of sound records, or an empty signal.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMusicTypeA {
    void showTypeSounds(List<DtoSanskritSound> list);
    void onTypeEmpty();

}
