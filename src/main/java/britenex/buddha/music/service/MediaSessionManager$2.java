/*
 * Maps media session transport commands from media buttons and external controllers onto
 * MusicPlayerService. Play resumes, and pause and stop both pause. The skip commands use the
 * mode-aware next and previous calls, and seek moves to the given position. Each command is
 * ignored while manager.service is null.
 */
package britenex.buddha.music.service;

import android.support.v4.media.session.MediaSessionCompat;

class MediaSessionManager$2 extends MediaSessionCompat.Callback {

    final MediaSessionManager manager;

    @Override
    public void onPlay() {
        if (manager.service != null) {
            manager.service.resume();
        }

    }

    @Override
    public void onPause() {
        if (manager.service != null) {
            manager.service.pause();
        }

    }

    @Override
    public void onSkipToNext() {
        if (manager.service != null) {
            manager.service.playNextByMode();
        }

    }

    @Override
    public void onSkipToPrevious() {
        if (manager.service != null) {
            manager.service.playPreviousByMode();
        }
    }

    @Override
    public void onStop() {
        if (manager.service != null) {
            manager.service.pause();
        }
    }

    MediaSessionManager$2(MediaSessionManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onSeekTo(long pos) {
        if (manager.service != null) {
            // The position in milliseconds is narrowed from long to int, so a value beyond the int
            // range would wrap.
            manager.service.seekTo(((int) pos));
        }

    }
}
