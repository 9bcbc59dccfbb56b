/*
 * Declares two callbacks: one receiving a list of sound records, one signalling that adding is
 * complete.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IAddClassBuddhaA {
    void onAddSounds(List<DtoSanskritSound> list);

    void onAddComplete();
}
