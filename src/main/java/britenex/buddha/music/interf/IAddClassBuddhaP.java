/*
 * Declares load, refresh and submit operations, plus access to the same kind of sound records both
 * as a list and as a map keyed by integer.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.HashMap;
import java.util.List;

public interface IAddClassBuddhaP {
    void loadData();

    List<DtoSanskritSound> getSounds();

    HashMap<Integer, DtoSanskritSound> getSoundMap();

    void refresh();

    void submitClass();
}
