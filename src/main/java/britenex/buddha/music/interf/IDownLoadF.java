package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IDownLoadF {
    /**
     * Called with the download records once loadDownloads has read them from the database.
     */
    void onDownloadsLoaded(List<DtoSanskritSound> list);
}
