package britenex.buddha.music.util;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Starts and stops the frame animation an ImageView shows for the sound that is playing.
 */
public class MusicUtil {

    /**
     * Does nothing unless the drawable is an AnimationDrawable, so a still image or no image is
     * left as is.
     */
    public static void startPlayingAnim(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    /**
     * Uses the same check as startPlayingAnim, so calling stop on a view that never started is
     * harmless.
     */
    public static void stopPlayingAnim(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }
}
