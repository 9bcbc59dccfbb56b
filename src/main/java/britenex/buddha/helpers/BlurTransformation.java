/*
 * Produces a blurred, downscaled copy of a Glide image. transform draws the source into a bitmap
 * sampling times smaller, then runs blur twice: the first pass averages along rows and writes the
 * result transposed, and the second does the same to that array, which averages the original
 * columns and turns the image back upright. The result keeps the reduced size.
 */
package britenex.buddha.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that blurs the image: it is scaled down by the sampling factor, then a box
 * blur of the given radius runs over it twice, horizontally and vertically.
 */
public class BlurTransformation extends BitmapTransformation {

    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        this.radius = radius;
        // A sampling below 1 is treated as 1, so the divisions in transform never see zero or a
        // negative factor.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        // Scaling the canvas by 1/sampling makes the whole source land in the small bitmap; a
        // 400x300 source with sampling 4 becomes 100x75, and the filter flag smooths the shrink.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(source, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int r = Math.min(radius, Math.max(width, height));
        pixels = blur(blur(pixels, width, height, r), height, width, r);
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    /** Box blur along each row, written transposed so a second call blurs the columns. */
    private static int[] blur(int[] in, int width, int height, int r) {
        int[] out = new int[in.length];
        for (int y = 0; y < height; y++) {
            long a = 0, red = 0, green = 0, blue = 0;
            int row = y * width;
            for (int i = -r; i <= r; i++) {
                int c = in[row + Math.min(Math.max(i, 0), width - 1)];
                // Alpha is read with >>> so its top byte is not sign-extended into a negative sum.
                a += c >>> 24; red += (c >> 16) & 0xff; green += (c >> 8) & 0xff; blue += c & 0xff;
            }
            int n = 2 * r + 1;
            for (int x = 0; x < width; x++) {
                out[x * height + y] = (int) (a / n) << 24 | (int) (red / n) << 16 | (int) (green / n) << 8 | (int) (blue / n);
                // The window slides one pixel at a time: for width 4 and r 1 it starts as
                // in[0]+in[0]+in[1], then adds in[2] and drops in[0], giving in[0..2] for x=1.
                int add = in[row + Math.min(x + r + 1, width - 1)];
                int sub = in[row + Math.max(x - r, 0)];
                a += (add >>> 24) - (sub >>> 24);
                red += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                green += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                blue += (add & 0xff) - (sub & 0xff);
            }
        }
        return out;
    }

    @Override
    public String getId() {
        // The id includes radius and sampling so Glide caches the output of each setting apart.
        return getClass().getName() + radius + "_" + sampling;
    }
}
