/*
 * Thin android.support.v7.graphics.Palette over the served androidx.palette:palette (the registry
 * serves no com.android.support:palette-v7): the project's callers keep the support-library name,
 * and the colours are computed by androidx's Palette.
 */
package android.support.v7.graphics;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public final class Palette {
    public interface PaletteAsyncListener {
        void onGenerated(Palette palette);
    }

    private final androidx.palette.graphics.Palette palette;

    private Palette(androidx.palette.graphics.Palette palette) {
        this.palette = palette;
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(androidx.palette.graphics.Palette.from(bitmap));
    }

    private static Swatch wrap(androidx.palette.graphics.Palette.Swatch swatch) {
        return swatch == null ? null : new Swatch(swatch);
    }

    public Swatch getVibrantSwatch() {
        return wrap(palette.getVibrantSwatch());
    }

    public Swatch getLightVibrantSwatch() {
        return wrap(palette.getLightVibrantSwatch());
    }

    public Swatch getDarkVibrantSwatch() {
        return wrap(palette.getDarkVibrantSwatch());
    }

    public Swatch getMutedSwatch() {
        return wrap(palette.getMutedSwatch());
    }

    public Swatch getLightMutedSwatch() {
        return wrap(palette.getLightMutedSwatch());
    }

    public Swatch getDarkMutedSwatch() {
        return wrap(palette.getDarkMutedSwatch());
    }

    public Swatch getDominantSwatch() {
        return wrap(palette.getDominantSwatch());
    }

    public static final class Builder {
        private final androidx.palette.graphics.Palette.Builder builder;

        private Builder(androidx.palette.graphics.Palette.Builder builder) {
            this.builder = builder;
        }

        /** Computes the palette off the main thread and hands it to the listener on it. */
        public AsyncTask<Bitmap, Void, androidx.palette.graphics.Palette> generate(final PaletteAsyncListener listener) {
            // The returned task's result is androidx's Palette, where the support library's task
            // yields a support Palette; only the listener gets this wrapper.
            return builder.generate(new androidx.palette.graphics.Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(androidx.palette.graphics.Palette palette) {
                    listener.onGenerated(palette == null ? null : new Palette(palette));
                }
            });
        }
    }

    /**
     * Unlike the support library's Swatch, this one gives no population or HSL values.
     */
    public static final class Swatch {
        private final androidx.palette.graphics.Palette.Swatch swatch;

        private Swatch(androidx.palette.graphics.Palette.Swatch swatch) {
            this.swatch = swatch;
        }

        public int getRgb() {
            return swatch.getRgb();
        }

        public int getTitleTextColor() {
            return swatch.getTitleTextColor();
        }

        public int getBodyTextColor() {
            return swatch.getBodyTextColor();
        }
    }
}
