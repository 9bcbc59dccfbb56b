/*
 * Declares callbacks that receive a list of sound records or a boolean editing flag.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IClassBuddhaA {
    void showClassSounds(List<DtoSanskritSound> list);

    void showEditState(boolean editing);
}
