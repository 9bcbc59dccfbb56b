package britenex.buddha.music.service;

import android.support.v4.media.session.MediaSessionCompat;

/**
 * Forwards session transport commands to the service. Every handler ignores the command when
 * service is null.
 */
class MediaSessionManager$2 extends MediaSessionCompat.Callback {

    final MediaSessionManager manager;

    @Override
    public void b() {
        if (manager.service != null) {
            manager.service.resume();
        }

    }

    @Override
    public void c() {
        if (manager.service != null) {
            manager.service.pause();
        }

    }

    @Override
    public void d() {
        if (manager.service != null) {
            manager.service.playNextByMode();
        }

    }

    @Override
    public void e() {
        if (manager.service != null) {
            manager.service.playPreviousByMode();
        }
    }

    /**
     * This handler pauses rather than stopping.
     */
    @Override
    public void h() {
        if (manager.service != null) {
            manager.service.pause();
        }
    }

    MediaSessionManager$2(MediaSessionManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * The position is narrowed to int for seekTo, so values above Integer.MAX_VALUE wrap.
     */
    @Override
    public void b(long pos) {
        if (manager.service != null) {
            manager.service.seekTo(((int) pos));
        }

    }
}
