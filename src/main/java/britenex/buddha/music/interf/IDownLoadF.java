package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IDownLoadF {
    /**
     * Called once with the downloaded sounds after a download finishes.
     */
    void onDownloadFinished(List<DtoSanskritSound> list);
}
