package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMusicListP {
    void refreshList();

    /**
     * Appends to the list returned by getSounds rather than replacing it.
     */
    void loadMoreList();

    List<DtoSanskritSound> getSounds();
}
