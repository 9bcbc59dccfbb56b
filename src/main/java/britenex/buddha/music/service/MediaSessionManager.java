/*
 * Owns the MediaSessionCompat for MusicPlayerService: it publishes playback state and track
 * metadata and routes controller commands through the MediaSessionManager$2 callback. The
 * constructor creates and activates the session, and the update methods rely on release not having
 * been called yet. updateMetadata publishes metadata at once with the default artwork and then
 * starts loadArtwork. When the image arrives, MediaSessionManager$1 calls updateMetadataWithArt,
 * which rebuilds the same fields with the loaded bitmap. Exceptions in the update paths are
 * printed and swallowed.
 */
package britenex.buddha.music.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.MusicPlayer;
import britenex.buddha.manage.ImageLoadingManage;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class MediaSessionManager {
    private static final String TAG = "MediaSessionManager";
    /**
     * Transport actions advertised to controllers. SEEK_TO is included so that seek requests reach
     * onSeekTo in the callback.
     */
    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY |
            PlaybackStateCompat.ACTION_PAUSE |
            PlaybackStateCompat.ACTION_PLAY_PAUSE |
            PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
            PlaybackStateCompat.ACTION_STOP |
            PlaybackStateCompat.ACTION_SEEK_TO;

    /**
     * Package-private so that the callback and the artwork target can reach the service.
     */
    MusicPlayerService service;
    private MediaSessionCompat session;
    /**
     * Field initializers run before the constructor body, so the callback already exists when
     * initSession installs it.
     */
    private MediaSessionCompat.Callback callback = new MediaSessionManager$2(this);

    public MediaSessionManager(MusicPlayerService service) {
        this.service = service;
        initSession();
    }

    private void initSession() {
        session = new MediaSessionCompat(service, TAG);
        // These flags let the session receive media button events and transport controls.
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS);
        session.setCallback(callback);
        // The session must be active before it receives media buttons and controller commands.
        session.setActive(true);
    }

    public void updatePlaybackState() {
        try {
            // Loading is reported as playing, so controllers show a pause control while buffering.
            int state = service.isPlaying() || service.isLoading() ? PlaybackStateCompat.STATE_PLAYING
                    : PlaybackStateCompat.STATE_PAUSED;
            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                    .setActions(ACTIONS)
                    .setState(state, service.mediaPlayer.getCurrentPosition(), 1.0f);
            session.setPlaybackState(stateBuilder.build());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void updateMetadata(MusicPlayer musicBean) {
        try {
            if (musicBean == null) {
                // A null track clears the metadata shown by controllers.
                session.setMetadata(null);
            } else {
                MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, musicBean.getTitle())
                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, musicBean.getSinger())
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, service.getString(R.string.nothing))
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, musicBean.getSinger())
                        .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, service.getDuration())
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                                BitmapFactory.decodeResource(service.getResources(), R.drawable.music_sheet_bg));

                // The track count is only added on Lollipop and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, service.getPlaylist().size());
                }
                session.setMetadata(builder.build());

                // The artwork load starts after the metadata is set, so controllers show the
                // default art until the load finishes.
                loadArtwork();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Called from MediaSessionManager$1 once the artwork bitmap has loaded. It writes the same
     * fields as updateMetadata but uses the given bitmap.
     */
    final void updateMetadataWithArt(MusicPlayer musicBean, Bitmap art) {
        try {
            if (musicBean == null) {
                session.setMetadata(null);
            } else {
                MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, musicBean.getTitle())
                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, musicBean.getSinger())
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, service.getString(R.string.nothing))
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, musicBean.getSinger())
                        .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, service.getDuration())
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, art);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, service.getPlaylist().size());
                }
                session.setMetadata(builder.build());
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void loadArtwork() {
        try {
            ImageLoadingManage.loadImageIntoTarget(
                    MainApplication.appContext,
                    service.getDiscUrl(),
                    new MediaSessionManager$1(this), R.drawable.music_sheet_bg);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void release() {
        // The callback is removed before the session is deactivated, so no commands reach the
        // service during teardown. After release the session cannot be reused.
        session.setCallback(null);
        session.setActive(false);
        session.release();
    }
}
