package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMusicHomeP {
    List<DtoSanskritSound> getHomeSounds();

    /**
     * Drops the view and the list and stops a pending load.
     */
    void cancel();

    void refreshHome();

}
