/*
 * Reads the device's photos and videos from MediaStore into one list and into per-folder buckets,
 * held by a single shared instance. init must run first to set the ContentResolver. After that,
 * both getters load on demand under the instance lock and hand out new lists holding the same item
 * objects. A load reads both thumbnail tables into one map keyed by type and id, then reads images
 * and videos. It matches each item to its thumbnail, groups items by bucket id in the order first
 * met, and sorts newest first by date taken.
 */
package britenex.buddha.dynamics.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide reader of the device's photos and videos (MediaStore) for the publish picker:
 * everything newest first, and the same items grouped by folder. A read is kept until a call asks
 * for a fresh one (refresh true) or nothing has been read yet.
 */
public class MediaHelper {
    /**
     * Created lazily by getInstance, which is synchronized so two threads can't create two
     * instances.
     */
    private static MediaHelper instance;
    /**
     * Set only by init, which must run before the first load queries through it.
     */
    private ContentResolver contentResolver;
    /**
     * Rebuilt together with buckets by load and read only under the instance lock.
     */
    private final List<MediasItem> allMedias = new ArrayList<>();
    private final List<MediaBucketItem> buckets = new ArrayList<>();

    private MediaHelper() {
    }

    public static synchronized MediaHelper getInstance() {
        if (instance == null) {
            instance = new MediaHelper();
        }
        return instance;
    }

    /**
     * Uses the application context's resolver, so the helper keeps no reference to the caller's
     * context.
     */
    public void init(Context context) {
        contentResolver = context.getApplicationContext().getContentResolver();
    }

    public synchronized List<MediasItem> getAllMedias(boolean refresh) {
        // The cache test is on allMedias. A device with no media therefore reloads on every call.
        if (refresh || allMedias.isEmpty()) {
            load();
        }
        // Callers can change the returned list without touching the cache, though the items inside
        // are shared.
        return new ArrayList<>(allMedias);
    }

    public synchronized List<MediaBucketItem> getBuckets(boolean refresh) {
        // Buckets are built in the same load as allMedias, so its emptiness decides for both
        // getters.
        if (refresh || allMedias.isEmpty()) {
            load();
        }
        return new ArrayList<>(buckets);
    }

    private void load() {
        // Both lists are cleared first, so a load replaces the earlier read rather than merging
        // with it.
        allMedias.clear();
        buckets.clear();
        Map<String, String> thumbnails = readThumbnails(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA);
        // Video thumbnails go into the image map. The "1-" and "2-" key prefixes keep an image and
        // a video with the same id from overwriting each other.
        thumbnails.putAll(readThumbnails(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Thumbnails.VIDEO_ID, MediaStore.Video.Thumbnails.DATA));
        // LinkedHashMap keeps buckets in the order first met. Images are read first, so image
        // folders come first, followed by folders that hold only videos.
        Map<String, MediaBucketItem> bucketMap = new LinkedHashMap<>();
        readMedias(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1, thumbnails, bucketMap);
        // Type 2 for videos matches the "2-" prefix that readThumbnails uses for the video table.
        readMedias(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2, thumbnails, bucketMap);
        Comparator<MediasItem> newestFirst = new Comparator<MediasItem>() {
            @Override
            public int compare(MediasItem a, MediasItem b) {
                // Compares instead of subtracting, since a long difference cast to int could
                // overflow. Times 200 and 100 return -1, so 200 sorts first.
                return a.time == b.time ? 0 : (a.time > b.time ? -1 : 1);
            }
        };
        Collections.sort(allMedias, newestFirst);
        for (MediaBucketItem bucket : bucketMap.values()) {
            // Each bucket is sorted on its own, because its items were added images first, then
            // videos.
            Collections.sort(bucket.mediasItemsList, newestFirst);
            buckets.add(bucket);
        }
    }

    /**
     * Thumbnail file by media id; ids of photos and videos are kept apart by a type prefix.
     */
    private Map<String, String> readThumbnails(Uri uri, String idColumn, String dataColumn) {
        Map<String, String> paths = new LinkedHashMap<>();
        // Only the image thumbnail table gets "1-"; any other URI gets "2-".
        String prefix = uri.equals(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI) ? "1-" : "2-";
        Cursor cursor = contentResolver.query(uri, new String[]{idColumn, dataColumn}, null, null, null);
        // A null cursor gives an empty map, and every item then uses its own file as its
        // thumbnail.
        if (cursor == null) {
            return paths;
        }
        while (cursor.moveToNext()) {
            // If the table has two rows for one id, the later row wins.
            paths.put(prefix + cursor.getString(0), cursor.getString(1));
        }
        cursor.close();
        return paths;
    }

    private void readMedias(Uri uri, int mediaType, Map<String, String> thumbnails, Map<String, MediaBucketItem> bucketMap) {
        // The projection order fixes the indexes read below: 0 id, 1 path, 2 name, 3 title, 4
        // size, 5 bucket id, 6 bucket name, 7 date taken.
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.SIZE,
                MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_TAKEN};
        // No selection or sort order is given; load sorts afterwards.
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            MediasItem item = new MediasItem();
            item.mediaType = mediaType;
            // Builds the same key as readThumbnails: image id 42 becomes "1-42" and video id 42
            // becomes "2-42".
            item.itemId = mediaType + "-" + cursor.getString(0);
            item.mediaPath = cursor.getString(1);
            item.name = cursor.getString(2);
            item.title = cursor.getString(3);
            item.size = cursor.getString(4);
            item.time = cursor.getLong(7);
            // Without a thumbnail of its own the file itself stands in (a video makes one when it
            // is chosen, see VideoPlayActivity2).
            String thumbnail = thumbnails.get(item.itemId);
            item.thumbnailPath = TextUtils.isEmpty(thumbnail) ? item.mediaPath : thumbnail;
            allMedias.add(item);

            String bucketId = cursor.getString(5);
            MediaBucketItem bucket = bucketMap.get(bucketId);
            if (bucket == null) {
                bucket = new MediaBucketItem();
                // A bucket takes its name from the first item met in that folder.
                bucket.bucketName = cursor.getString(6);
                bucket.mediasItemsList = new ArrayList<>();
                bucketMap.put(bucketId, bucket);
            }
            bucket.mediasItemsList.add(item);
            // Kept equal to the list size after each add.
            bucket.count = bucket.mediasItemsList.size();
        }
        cursor.close();
    }
}
