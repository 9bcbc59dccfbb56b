/*
 * Gets an image from the gallery or the camera and stores it on disk as a JPEG. For the gallery,
 * pickImage starts the picker and the caller's onActivityResult passes the returned Intent to
 * saveImageFromIntent. For the camera, captureImage must run before compressCapturedImage, because
 * the two share the target file path through a static field backed by SharedPreferences. Both save
 * methods show a toast on failure and return a 1x1 placeholder bitmap instead of null.
 */
package britenex.buddha.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import britenex.buddha.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 获取图片和拍照管理工具类
 */
public class ImageCameraUtil {
    private static final String LOG_TAG = "ImageCameraUtil";

    /**
     * Preferences that keep the capture path across a process restart while the camera is open.
     */
    private static final String PREFS_NAME = "ImageCameraUtil";
    private static final String KEY_CAPTURED_IMAGE_PATH = "capturedImagePath";

    /**
     * Absolute path of the file the camera was told to write. It stays empty until captureImage
     * sets it in this process, and while it is empty compressCapturedImage reads the stored
     * preference instead.
     */
    private static String capturedImagePath = "";


    /**
     * 从相册中获取图片
     *
     * @param activity Activity
     * @param requestCode 请求码
     */
    public static void pickImage(Activity activity, int requestCode) {
        // Asks the system gallery for one image. The caller receives the chosen content Uri in
        // onActivityResult under requestCode.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 保存从相册获取的图片
     * @param context Context
     * @param intent Intent
     * @param quality 压缩图片的质量0-100
     * @param path 保存图片的文件夹路径
     * @param name 保存到path文件夹下的图片名
     * @return 图片
     */
    public static Bitmap saveImageFromIntent(Context context, Intent intent,
                                             int quality, String path, String name) {
        Bitmap bm = null;
        try {
            if (intent == null) {
                Toast.makeText(context, context.getString(R.string.picture_from_alum_not_get),
                        Toast.LENGTH_LONG).show();
                // A 1x1 ARGB_4444 bitmap stands in for a missing image, so every failure path
                // still gives the caller a non-null result.
                bm = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
                return bm;
            }

            File f = new File(path);
            if (!f.exists() && !f.mkdirs()) {
                Toast.makeText(context,context.getString(R.string.picture_from_alum_not_get),
                        Toast.LENGTH_SHORT).show();
                bm = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
                return bm;
            }

            Uri uri = intent.getData();

            // Decodes the full image behind the gallery Uri. Any failure here or while writing,
            // such as a null Uri or an unreadable stream, ends in the catch below.
            bm = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            File fs = new File(path, name);
            FileOutputStream fOut = new FileOutputStream(fs);
            // Writes the bitmap as a JPEG at the given quality (0-100) into path/name, replacing
            // any file with that name. The method returns the decoded bitmap, not the compressed
            // copy.
            bm.compress(Bitmap.CompressFormat.JPEG, quality, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(LOG_TAG,"异常: " + e);
            Toast.makeText(context,context.getString(R.string.picture_from_alum_not_get),Toast.LENGTH_SHORT).show();
            bm = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        }

        return bm;
    }

    /**
     * 拍照获取图片
     * @param activity Activity
     * @param requestCode 请求码
     * @param capturePath 保存图片的文件夹路径
     * @param name 保存图片的名字
     */
    public static void captureImage(Activity activity, int requestCode,
                                    String capturePath, String name) {

        // This block is skipped below Android M or when CAMERA is already granted. Otherwise it
        // only issues the permission request with request code 1, so the caller must call
        // captureImage again once the permission result arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
            //申请CAMERA权限
            ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.CAMERA},
                    1);
            return;
        }

        File f = new File(capturePath);
        if (!f.exists()&&!f.mkdirs()) {

            Toast.makeText(activity,activity.getString(R.string.not_found_sdcard),
                    Toast.LENGTH_SHORT).show();
            return;

        }


        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && f.exists()) {
            File fs = new File(capturePath, name);
            capturedImagePath = fs.getAbsolutePath();
            // The path is saved in memory and in preferences before the camera starts, so
            // compressCapturedImage can still find the file if the process is killed while the
            // camera is in front.
            activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putString(KEY_CAPTURED_IMAGE_PATH, capturedImagePath).apply();
            // EXTRA_OUTPUT makes the camera write its full-size picture to this file rather than
            // return a thumbnail in the result Intent.
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fs));
            activity.startActivityForResult(camera, requestCode);
        } else {
            Toast.makeText(activity, activity.getString(R.string.not_found_sdcard),
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 保存拍照获取的图片
     * @param context Context
     * @param  quality 保存图片质量 0-100
     * @return 图片
     */
    public static Bitmap compressCapturedImage(Context context, int quality) {
        Bitmap bm = null;
        try {
            // An empty static path means captureImage has not run in this process, so the path is
            // read back from preferences.
            if (capturedImagePath.isEmpty()) {
                capturedImagePath = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                        .getString(KEY_CAPTURED_IMAGE_PATH, "");
            }
            File f = new File(capturedImagePath);
            if (!f.exists()) {
                Toast.makeText(context, context.getString(R.string.picture_not_exit),
                        Toast.LENGTH_SHORT).show();
                bm = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
                return bm;
            }


            // The whole file is decoded into memory, then the file is deleted and rewritten in
            // place with the JPEG at the given quality, so the same path ends up holding the
            // compressed version.
            bm = BitmapFactory.decodeFile(capturedImagePath);

            if (f.exists()) {
                f.delete();
            }

            FileOutputStream fOut = new FileOutputStream(f);
            // If decoding gave null, this call throws and the catch below returns the placeholder.
            bm.compress(Bitmap.CompressFormat.JPEG, quality, fOut);
            fOut.flush();
            fOut.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(LOG_TAG,"异常: " + e);
            Toast.makeText(context, context.getString(R.string.picture_not_exit),
                    Toast.LENGTH_SHORT).show();
            bm = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        }

        return bm;
    }
}
