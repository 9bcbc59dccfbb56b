package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IRandomListenP {
    List<DtoSanskritSound> getRandomSounds();

    void loadRandomSounds();

    /**
     * Plays the next entry from the list returned by getRandomSounds.
     */
    void playRandomNext();
}
