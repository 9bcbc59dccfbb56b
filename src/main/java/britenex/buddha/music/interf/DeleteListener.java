package britenex.buddha.music.interf;

/**
 * Told by MusicDownLoadManage once a downloaded sound's record has been deleted.
 */
public interface DeleteListener {
    /**
     * Carries no arguments, so the listener must refresh from its own data.
     */
    void onDeleted();
}
