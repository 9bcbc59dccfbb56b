package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMusicHomeP {
    List<DtoSanskritSound> getHomeSounds();

    /**
     * loadHome and refreshHome both repopulate the list from getHomeSounds.
     */
    void loadHome();

    void refreshHome();

}
