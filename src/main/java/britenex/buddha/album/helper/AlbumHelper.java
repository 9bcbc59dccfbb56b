/*
 * Reads images from the device MediaStore and caches them in one shared instance. The cache holds
 * three lists: every image, images in folders named Camera, and folders with their images. Each
 * public getter first calls imagesChanged, which compares the current image count with the last
 * one and, when they differ, empties all three lists. A getter then rebuilds whenever its own list
 * is empty: it loads the thumbnail map, and buildBuckets queries images newest first, groups them
 * by folder id in bucketMap, and appends each image to the all-images or camera list. init must
 * supply a Context before any getter is called, because every query goes through its
 * ContentResolver.
 */
package britenex.buddha.album.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumHelper {

	/**
	 * 定义数据类型变量
	 */
	private Context context;
	private ContentResolver contentResolver;
	/**
	 * Created lazily by getInstance on the first call.
	 */
	private static AlbumHelper instance;

	/**
	 * 存放图片的路径缩略图
	 */
	private HashMap<String, String> thumbnailPaths = new HashMap<String, String>();
	/**
	 * 存放Bucket类
	 */
	private HashMap<String, MediaBucketItem> bucketMap = new HashMap<String, MediaBucketItem>();
	/**
	 * 存放所有图片
	 */
	private List<MediasItem> allImages = new ArrayList<MediasItem>();

	/**
	 * 存放所有相机拍摄图片
	 */
	private List<MediasItem> cameraImages = new ArrayList<MediasItem>();

	/**
	 * 存放所有图片的Bucket类
	 */
	private List<MediaBucketItem> buckets = new ArrayList<MediaBucketItem>();

	private boolean initialized = false;

	private AlbumHelper() {
	}

	/**
	 * 获取单例对象
	 */
	public static AlbumHelper getInstance() {
		if (instance == null) {
			instance = new AlbumHelper();
		}

		return instance;
	}

	/**
	 *
	 * 初始化数据
	 *
	 * @param context
	 *            上下文
	 */
	public AlbumHelper init(Context context) {
		// Only the first Context and resolver are kept, and later calls leave them unchanged. The
		// method returns the shared instance so it can be chained after getInstance.
		if (this.context == null) {
			this.context = context;
		}
		if (this.contentResolver == null) {
			this.contentResolver = context.getContentResolver();
		}

		return instance;
	}

	/**
	 * 获取图片缩略图的信息
	 */
	private void loadThumbnails() {

		String[] projection = new String[]{
				MediaStore.Images.Thumbnails._ID,
				MediaStore.Images.Thumbnails.IMAGE_ID,
				MediaStore.Images.Thumbnails.DATA
		};

		Cursor cursor = contentResolver.query(
				MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				projection,
				null, null, null);
		if (cursor.moveToFirst()) {
			int _idIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails._ID);
			int image_idIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
			int dataIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);

			do {
				int _id = cursor.getInt(_idIndex);
				int image_id = cursor.getInt(image_idIndex);
				String data = cursor.getString(dataIndex);
				// Keyed by the image id as a string, to match the string _id that buildBuckets
				// looks up. A later thumbnail row for the same image overwrites the earlier one.
				thumbnailPaths.put("" + image_id, data);
			} while (cursor.moveToNext());

		}
		cursor.close();
	}


	/**
	 * 根据条件获取相应的图片Bucket并存入bucketMap（每一个bucket对应一个图片文件夹）
	 * @param filterCondition：筛选条件数组（若为null，表示无筛选条件）
	 */
	private void buildBuckets(String[] filterCondition) {
		// 记录遍历开始时间
		long start = System.currentTimeMillis();

		String[] projection = new String[]{
				MediaStore.Images.Media._ID,
				MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.PICASA_ID,
				MediaStore.Images.Media.DATA,// 文件绝对路径
				MediaStore.Images.Media.DISPLAY_NAME,// 文件名
				MediaStore.Images.Media.TITLE, // 标题
				MediaStore.Images.Media.SIZE, // 大小
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME, // 文件夹名
				MediaStore.Images.Media.DATE_TAKEN // 拍摄时间
		};

		// 设置筛选条件
		String selection = filterCondition == null ? null : MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?";

		// 按拍摄时间倒序查询图片
		Cursor cur = contentResolver.query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, selection, filterCondition, MediaStore.Images.Media.DATE_TAKEN + " desc");// 得到一个游标

		LogUtil.getInstance().error("AlbumHelper","mContentResolver: " + cur.getCount());

		if (cur.moveToFirst()) {
			// getColumnIndexOrThrow throws IllegalArgumentException for a missing column, unlike
			// the getColumnIndex used for thumbnails, which returns -1.
			int _idIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
			int mFileIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			int mDispalyNameIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
			int mTitleIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
			int mSizeIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
			int mBucketNameIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			int mBuckentIdIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
			int mDateTakenIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);

			do {
				String _id = cur.getString(_idIndex);
				String name = cur.getString(mDispalyNameIndex);
				String path = cur.getString(mFileIndex);
				String title = cur.getString(mTitleIndex);
				String size = cur.getString(mSizeIndex);
				String bucketName = cur.getString(mBucketNameIndex);
				String bucketId = cur.getString(mBuckentIdIndex);
				long time = cur.getLong(mDateTakenIndex);

				Log.i("AlbumHelper", _id + ", bucketId: " + bucketId
						+ ", + name:" + name + " path:" + path + " title: " + title
						+ " size: " + size + " bucket: " + bucketName + "---");

				// Buckets are keyed by folder id; each getter clears bucketMap before its rebuild.
				MediaBucketItem bucket = bucketMap.get(bucketId);
				// 构建Bucket并以图片文件夹的id为关键字存入bucketMap中
				if (bucket == null) {
					bucket = new MediaBucketItem();
					bucketMap.put(bucketId, bucket);
					bucket.mediasItemsList = new ArrayList<MediasItem>();
					bucket.bucketName = bucketName;
				}

				// Each row adds one to its folder's count.
				bucket.count++;

				// 构建图片类（存入此bucket所对应的图片文件夹）
				MediasItem mediasItem = new MediasItem();

				mediasItem.mediaType = 1;

				mediasItem.itemId = _id;
				mediasItem.mediaPath = path;
				// Uses the thumbnail path found for this image id and falls back to the image's
				// own path when none exists or it is empty. For example, an image with id "42" and
				// no thumbnail row gets its DATA path.
				mediasItem.thumbnailPath = TextUtils.isEmpty(thumbnailPaths.get(_id)) ? path : thumbnailPaths.get(_id);
				mediasItem.size = size;
				mediasItem.name = name;
				mediasItem.title = title;
				mediasItem.time = time;

				if (mediasItem != null) {
					bucket.mediasItemsList.add(mediasItem);

					// A null filter means the whole library, so the item goes to allImages. Any
					// filter, and only Camera is passed, fills cameraImages instead.
					if (filterCondition == null) {
						allImages.add(mediasItem);
					} else {
						cameraImages.add(mediasItem);
					}
				}

				// 记录遍历结束时间
				long end = System.currentTimeMillis();

				// 输出遍历时间
				Log.d("buildImageBucket:", (end - start) + " ms");

			} while (cur.moveToNext());

		}

		cur.close();
	}

	private int imageCount = 0;

	/**
	 * Detects change by total count only. For example, deleting one image and adding another
	 * between calls keeps the count at, say, 120, so no change is reported.
	 */
	private boolean imagesChanged() {
		// 查询得到的图片总数与之前相同（即说明图片库无变化），直接返回
		String[] projection = new String[]{
				MediaStore.Images.Media._ID
		};
		Cursor cur = contentResolver.query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, null);
		// The first call on a non-empty library always differs from the starting 0 and clears the
		// caches. With an empty library the counts match and nothing is cleared.
		if (cur.getCount() == imageCount) {
			cur.close();
			return false;
		}

		// 更新图片总数
		imageCount = cur.getCount();
		cur.close();
		allImages.clear();
		cameraImages.clear();
		buckets.clear();
		return true;
	}

	/**
	 * 刷新获取手机中的所有图片
	 */
	public synchronized List<MediasItem> getAllImages() {
		// Rebuilds on a count change or an empty cache, so an empty library is rescanned on every
		// call.
		if (imagesChanged() || allImages.size() == 0) {
			// 重新刷新获取图库中的MediasItem图片
			allImages.clear(); // 清空
			// Clearing this map keeps folders from an earlier camera-only scan from mixing into
			// this full scan.
			bucketMap.clear();
			loadThumbnails(); // 获取缩略图信息放入thumbnailPaths中
			buildBuckets(null); // 获取图库中所有图片
		}

		// Returns the cached field itself, so a later rebuild changes the list callers already
		// hold.
		return allImages;
	}



	/**
	 * 刷新获取手机中的所有相机拍摄图片
	 */
	public List<MediasItem> getCameraImages() {
		// Not synchronized, unlike getAllImages. Each getter calls imagesChanged, which updates
		// the shared count and empties every cached list on a change, so the other getters
		// rebuild because their lists are empty.
		if (imagesChanged() || cameraImages.size() == 0) {
			// 重新刷新获取相机拍摄图库中的MediasItem图片
			cameraImages.clear(); // 清空
			bucketMap.clear();
			loadThumbnails(); // 获取缩略图信息放入thumbnailPaths中
			// Filters on the folder display name Camera, so any folder with that name matches,
			// whatever its path.
			buildBuckets(new String[]{"Camera"}); // 获取相机拍摄图库中所有图片
		}

		return cameraImages;
	}


	/**
	 * 刷新获取手机中的所有图片所对应的bucket
	 */
	public List<MediaBucketItem> getBuckets() {
		// This rebuild also refills allImages, because buildBuckets(null) appends every image
		// there; allImages is cleared first so images are not added twice.
		if (imagesChanged() || buckets.size() == 0) {
			// 重新刷新获取图库中的所有ImageBucket图片信息
			allImages.clear(); // 清空
			buckets.clear(); // 清空
			bucketMap.clear();
			loadThumbnails(); // 获取缩略图信息放入thumbnailPaths中
			buildBuckets(null); // 获取图库中所有图片文件夹中的图片

			// 将bucketMap中的所有bucket加入列表
			for (Map.Entry<String, MediaBucketItem> entry : bucketMap.entrySet()) {
				// Folder order follows HashMap iteration, not date or name.
				buckets.add(entry.getValue());

			}
		}

		// Returns the cached list itself, which the next rebuild empties and refills.
		return buckets;
	}

}
