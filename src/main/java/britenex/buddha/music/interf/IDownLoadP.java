package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IDownLoadP {
    void startDownload();
    /**
     * Cancelling should leave getDownloadList usable for the current state.
     */
    void cancelDownload();
    List<DtoSanskritSound> getDownloadList();
}
