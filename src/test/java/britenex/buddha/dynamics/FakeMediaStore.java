/*
 * A ContentProvider that tests register under the "media" authority. It serves two static row
 * lists, one for the external images URI and one for the external video URI, as MatrixCursors
 * shaped by the caller's projection. The lists outlive each test, so callers run clear() before
 * add(). Any other URI, thumbnails included, gets an empty cursor.
 */
package britenex.buddha.dynamics;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for the picker tests (Robolectric has none): the photos and videos a
 * test adds, each a real file, and no thumbnails.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Each row holds id, path, file name, folder and date taken, in that index order.
     */
    private static final List<Object[]> images = new ArrayList<>();
    private static final List<Object[]> videos = new ArrayList<>();

    public static void clear() {
        images.clear();
        videos.clear();
    }

    /** A row: id, file, folder, date taken. */
    public static void add(boolean video, long id, String path, String folder, long time) {
        (video ? videos : images).add(new Object[]{id, path, path.substring(path.lastIndexOf('/') + 1), folder, time});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        List<Object[]> rows = uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? images
                : uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) ? videos : new ArrayList<Object[]>();
        for (Object[] row : rows) {
            // The selection text is never parsed. Any non-null selection is treated as a folder
            // filter on args[0], so a null args with a selection would throw.
            if (selection != null && !row[3].equals(args[0])) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String column = projection[i];
                // Each projected column is mapped by name. bucket_id is the folder's hashCode, so
                // rows in the same folder share an id. _size is "1024" for every row, and unknown
                // columns are null.
                values[i] = column.equals("_id") ? row[0] : column.equals("_data") ? row[1]
                        : column.equals("_display_name") || column.equals("title") ? row[2]
                        : column.equals("bucket_display_name") ? row[3] : column.equals("bucket_id") ? row[3].hashCode()
                        : column.equals("datetaken") ? row[4] : column.equals("_size") ? "1024" : null;
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes change nothing: insert returns null, and delete and update report zero rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
