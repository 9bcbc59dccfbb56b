package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IDownLoadP {
    void loadDownloads();
    /**
     * Drops the view and the list and stops a pending load; getDownloadList then returns null.
     */
    void cancel();
    List<DtoSanskritSound> getDownloadList();
}
