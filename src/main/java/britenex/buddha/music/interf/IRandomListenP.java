package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IRandomListenP {
    List<DtoSanskritSound> getList();

    void refresh();

    /**
     * Loads again with a smaller page size.
     */
    void reload();
}
