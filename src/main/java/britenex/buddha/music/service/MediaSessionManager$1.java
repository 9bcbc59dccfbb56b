/*
 * Receives the artwork bitmap loaded for the media session and puts it into the session metadata
 * for the track at the service's current playlist index. loadArtwork creates it after metadata
 * with the default art has already been set, so the loaded art replaces the default when the load
 * finishes. A failed load leaves the default art in place.
 */
package britenex.buddha.music.service;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import britenex.buddha.entity.MusicPlayer;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

class MediaSessionManager$1 extends SimpleTarget {

    final MediaSessionManager manager;

    @Override
    public void onResourceReady(Object resource, GlideAnimation animation) {
        Bitmap bitmap = (Bitmap) resource;
        this.onBitmapLoaded(bitmap, animation);
    }

    MediaSessionManager$1(MediaSessionManager manager) {
        super();
        this.manager = manager;
    }

    public void onBitmapLoaded(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        if (resource != null) {
            try {
                // If the playlist or index has changed so that this lookup throws, the exception
                // is printed and the metadata keeps its default art.
                MusicPlayer musicBean = manager.service.getPlaylist().get(manager.service.getPlaylistIndex());
                manager.updateMetadataWithArt(musicBean, resource);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }
}
