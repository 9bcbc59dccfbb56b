/*
 * Declares callbacks that show a list of sound records with a boolean value, hide loading, or show
 * an empty state.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IRandomListenV {
    void showRandomSounds(List<DtoSanskritSound> sounds,boolean value);
    void hideRandomLoading();
    void showRandomEmpty();
}
