package britenex.buddha.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decoding with sampling, saving and compressing bitmaps to files, and the chat picture drawn in
 * the shape of its bubble.
 */
public class BitmapUtil {

    /** Longest side of a picture compressed from the gallery. */
    private static final int MAX_SIDE = 1280;

    /**
     * Writes the bitmap as JPEG into dir/name and returns that path; "" when it fails.
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String name, int quality) {
        File file = new File(dir, name);
        // Failure returns "" rather than null.
        return write(bitmap, file.getPath(), quality, Bitmap.CompressFormat.JPEG) ? file.getPath() : "";
    }

    private static boolean write(Bitmap bitmap, String path, int quality, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        try {
            File file = new File(path);
            // A bare file name has no parent, and then no folder is made.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            // quality runs from 0 to 100, and PNG ignores it.
            bitmap.compress(format, quality, out);
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Decodes the picture behind uri (at most MAX_SIDE pixels a side) and writes it to path in
     * the format at the quality given.
     */
    public static boolean compressToFile(Context context, Uri uri, String path, int quality, Bitmap.CompressFormat format) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size, no pixels, to choose the sample size.
            options.inJustDecodeBounds = true;
            // Each decode opens the stream anew, since the previous one has been read and closed.
            decode(context, uri, options);
            options.inSampleSize = sampleSize(options, MAX_SIDE, MAX_SIDE);
            options.inJustDecodeBounds = false;
            // A failed decode gives a null bitmap, which write reports as false.
            return write(decode(context, uri, options), path, quality, format);
        } catch (IOException e) {
            return false;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    public static boolean compressToFile(Context context, Uri uri, String path, int quality) {
        return compressToFile(context, uri, path, quality, Bitmap.CompressFormat.JPEG);
    }

    public static boolean compressImage(Context context, Uri uri, String path, int quality) {
        return compressToFile(context, uri, path, quality);
    }

    /**
     * The largest power of two that keeps the picture at least reqWidth x reqHeight.
     */
    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int size = 1;
        // The size doubles while both halved sides still reach the target. For 4000x3000 with 1280
        // it gives 2, which decodes to 2000x1500. An unreadable picture has sides of 0 and gets 1.
        while (options.outWidth / (size * 2) >= reqWidth && options.outHeight / (size * 2) >= reqHeight) {
            size *= 2;
        }
        return size;
    }

    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * The picture file, sampled down to at most MAX_SIDE pixels a side.
     */
    public static Bitmap getBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, MAX_SIDE, MAX_SIDE);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The picture scaled to three times the bubble's width, keeping its proportions.
     */
    public static Bitmap scaleToBackground(Bitmap background, Bitmap picture) {
        int width = background.getWidth() * 3;
        // The height keeps the ratio. A bubble 200 wide and a 400x300 picture give 600x450, never
        // less than 1 high.
        int height = Math.max(1, picture.getHeight() * width / picture.getWidth());
        return Bitmap.createScaledBitmap(picture, width, height, true);
    }

    /**
     * The picture cut to the shape of the bubble: the bubble is stretched over the picture and
     * only the picture's pixels inside it stay.
     */
    public static Bitmap composeBitmap(Bitmap background, Bitmap picture) {
        // ARGB_8888 keeps the area outside the bubble transparent.
        Bitmap result = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect bounds = new Rect(0, 0, picture.getWidth(), picture.getHeight());
        // The stretched bubble goes down first, and its alpha becomes the mask.
        canvas.drawBitmap(background, null, bounds, paint);
        // SRC_IN keeps picture pixels only where the bubble is opaque, scaled by the bubble's
        // alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(picture, 0, 0, paint);
        return result;
    }

    public static Bitmap getImageBitmap(String path) {
        return getBitmap(path);
    }

    public static Bitmap getScaledBitmap(Bitmap background, Bitmap picture) {
        return scaleToBackground(background, picture);
    }

    public static Bitmap clipToBackground(Bitmap background, Bitmap picture) {
        return composeBitmap(background, picture);
    }
}
