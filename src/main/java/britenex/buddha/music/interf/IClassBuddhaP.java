package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IClassBuddhaP {
    void loadClass();

    List<DtoSanskritSound> getClassSounds();

    /**
     * Deletes the class; callers should reload or refresh the view afterwards.
     */
    void deleteClass();
}
