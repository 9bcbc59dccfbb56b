package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IClassBuddhaP {
    void cancel();

    List<DtoSanskritSound> getClassSounds();

    /**
     * Loads the sounds already in the class; getClassSounds returns them.
     */
    void loadClass();
}
