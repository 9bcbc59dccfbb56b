package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMusicCollectionP {
    void loadCollection();

    List<DtoSanskritSound> getCollection();

    /**
     * Reloads from the first page, asking for pageSize sounds a page.
     */
    void refreshCollection(int pageSize);
}
