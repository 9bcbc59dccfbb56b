package britenex.buddha.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.format.Formatter;

import britenex.buddha.entity.Music;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File names, existence, text and byte reads and writes, copies and sizes.
 */
public class FileUtil {

    /**
     * The last segment of a path or url, with or without its extension:
     * ("http://h/a/b.mp3", true) gives "b.mp3", false gives "b".
     */
    public static String getFileName(String path, boolean withExtension) {
        if (path == null) {
            return "";
        }
        // Without a '/', lastIndexOf gives -1 and the whole path is kept.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        // Only the last dot counts: "a.tar.gz" without extension gives "a.tar", and ".lrc" gives
        // "".
        return withExtension || dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * The extension without the dot, lower case ("lrc"); "" when the name has none.
     */
    public static String getFileExtension(String path) {
        String name = getFileName(path, true);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /**
     * The extension with its dot, as the upload urls take it (".png"); ".jpg" when there is none.
     */
    public static String getImageSuffix(String path) {
        String extension = getFileExtension(path);
        // A path without an extension is sent as ".jpg".
        return extension.length() == 0 ? ".jpg" : "." + extension;
    }

    /**
     * The title a music file shows: its name without the extension.
     */
    public static String getMusicName(String path) {
        return getFileName(path, false);
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static long getFileLength(String path) {
        return path == null ? 0 : new File(path).length();
    }

    public static boolean deleteFile(String path) {
        // The path must not be null; new File(null) throws.
        return new File(path).delete();
    }

    /**
     * The file's bytes; null when it does not exist.
     */
    public static byte[] readFileBytesIfExists(String path) {
        return fileExists(path) ? Utils.readFileBytes(path) : null;
    }

    /**
     * The file as UTF-8 text; null when it does not exist or cannot be read.
     */
    public static String readFileText(String path) {
        if (!fileExists(path)) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // copy closes both streams.
            copy(in, out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Replaces the file's content with the text (UTF-8), creating its folder when missing.
     */
    public static boolean writeFileText(String path, String text) {
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // FileOutputStream replaces any existing content of the file.
            OutputStream out = new FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(String from, String to) {
        try {
            File target = new File(to);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            // copy closes both streams.
            copy(new FileInputStream(from), new FileOutputStream(target));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Both streams are closed at the end, even when reading or writing fails; callers must not
     * reuse them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * A byte count as people read it ("1.5 MB").
     */
    public static String formatFileSize(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }

    /**
     * The arrays one after another in one array.
     */
    public static byte[] concatBytes(byte[]... arrays) {
        int length = 0;
        for (byte[] array : arrays) {
            // A null array among the arguments throws.
            length += array.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /**
     * The music files the device's media store knows.
     */
    public static List<Music> getMusicList(Context context) {
        List<Music> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        // The query can return null, for example when there is no provider; the list is then
        // empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The column order of the projection fixes the indexes: 0 is the title, 1 the
                // path.
                list.add(new Music(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return list;
    }
}
