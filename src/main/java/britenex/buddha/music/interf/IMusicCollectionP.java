package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMusicCollectionP {
    void loadCollection();

    List<DtoSanskritSound> getCollection();

    /**
     * Takes an adapter position, so it must match the list shown.
     */
    void removeFromCollection(int adapterPosition);
}
