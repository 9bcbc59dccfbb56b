/*
 * Launches album picking, camera capture and image cropping from an Activity, then hands the
 * resulting file path to one stored callback. Each public entry point stores the callback, asks
 * GCPermission for the needed permissions, and starts an activity under one of the request codes.
 * The host Activity must forward its own onActivityResult here; that method switches on the code
 * to compress the image, chain into a crop, or deliver the path. The singleton's fields (callback,
 * imagePath and the crop size and aspect values) carry state from the launching call to the later
 * result, so a new request made before the previous result arrives overwrites them.
 */
package britenex.buddha.gc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.album.activity.AlbumActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.utils.PathUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class GCMedia {

    private final static String TAG = "GCMedia";

    /**
     * volatile is what makes the double-checked locking in getInstance correct: another thread
     * never sees a reference to a half-built object.
     */
    private volatile static GCMedia instance;

    /**
     * These codes travel out through startActivityForResult and come back as requestCode in
     * onActivityResult, so each must stay distinct and match a case in its switch.
     */
    private final static int REQUEST_ALBUM_COMPRESS = 10; //选择图片，压缩
    private final static int REQUEST_CAMERA = 11; //拍摄
    private final static int REQUEST_ALBUM_PLAIN = 12; //选择图片，不压缩
    private final static int REQUEST_CROP = 13; //裁剪

    private final static int REQUEST_ALBUM_CROP = 14; //选择图片，裁剪
    private final static int REQUEST_CAMERA_CROP = 15; //拍摄，裁剪

    /**
     * There is a single slot, so the most recent caller's callback replaces any earlier one.
     */
    private GCMediaCall callback;

    /**
     * Holds the output file chosen before a camera or crop launch, because those results carry no
     * path; onActivityResult reads it back to find the file. Album results replace it with the
     * picked path.
     */
    String imagePath = "";
    /**
     * Crop output size in pixels and aspect ratio, 300x300 at 1:1 by default. They live in the
     * singleton, so values set by a sized call stay in effect for later calls that pass zeros.
     */
    int outputX = 300;
    int outputY = 300;
    int aspectX = 1;//裁剪图片宽高比
    int aspectY = 1;

    protected GCMedia() {
    }

    public static GCMedia getInstance() {
        if (instance == null) {
            synchronized (GCMedia.class) {
                if (instance == null) {
                    instance = new GCMedia();
                }
            }
        }
        return instance;
    }

    /**
     * 选择图片，压缩
     */
    public void pickImage(final Activity activity, GCMediaCall call) {

        // The callback is stored before the permission request because the image arrives much
        // later, through onActivityResult.
        this.callback = call;

        // On denial only a toast is shown and the callback is never invoked.
        GCPermission.getInstance().request(activity, new GCPermissionCall() {
            @Override
            public void onPermissionResult(boolean isSuccess) {
                if (isSuccess) {

                    // AlbumActivity returns the chosen path in the "NORMAL_DATA" extra, which
                    // onActivityResult reads.
                    Intent Intent = new Intent(activity, AlbumActivity.class);
                    activity.startActivityForResult(Intent, REQUEST_ALBUM_COMPRESS);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.permission_no_file), Toast.LENGTH_SHORT).show();
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 选择图片，剪切
     */
    public void pickImageDefault(final Activity activity, GCMediaCall call) {
        // Passing zeros leaves the stored fields as they are, so the crop uses the current size:
        // 300x300 at 1:1 unless an earlier sized call changed it.
        pickImageSized(activity,0,0,0,0, call);
    }
    /**
     * The fields are written now, before the album opens, because the crop is launched later by
     * startCrop, which passes zeros and reads the fields. For example, pickImageSized(a, 600, 400,
     * 3, 2, cb) sets all four values, so the later crop intent asks for 600x400 at 3:2.
     */
    public void pickImageSized(final Activity activity,int outputX, int outputY, int aspectX,int aspectY, GCMediaCall call) {

        this.callback = call;
        if(outputX!=0){
            this.outputX=outputX;
        }
        if(outputX!=0){
            this.outputY=outputY;
        }
        if(outputX!=0){
            this.aspectX=aspectX;
        }
        if(outputX!=0){
            this.aspectY=aspectY;
        }
        GCPermission.getInstance().request(activity, new GCPermissionCall() {
            @Override
            public void onPermissionResult(boolean isSuccess) {
                if (isSuccess) {

                    Intent Intent = new Intent(activity, AlbumActivity.class);
                    activity.startActivityForResult(Intent, REQUEST_ALBUM_CROP);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.permission_no_file), Toast.LENGTH_SHORT).show();
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);
    }



    /**
     * Only requests storage permission. It stores the callback but starts no activity; a denial
     * shows a toast, and success does nothing further.
     */
    public void checkStoragePermission(final Activity activity, GCMediaCall call) {
        this.callback = call;
        //检查权限
        GCPermission.getInstance().request(activity, new GCPermissionCall() {
            @Override
            public void onPermissionResult(boolean isSuccess) {
                if (!isSuccess) {
                    Toast.makeText(activity, activity.getString(R.string.permission_no_file), Toast.LENGTH_SHORT).show();
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 拍照
     */
    public void takePhoto(final Activity activity, GCMediaCall call) {
        // The captured photo comes back under REQUEST_CAMERA and is compressed before delivery.
        this.callback = call;
        requestCamera(activity, false);
    }

    /**
     * 拍照，裁剪
     */
    public void takePhotoAndCrop(final Activity activity, GCMediaCall call) {
        this.callback = call;
        requestCamera(activity, true);
    }
    /**
     * As with pickImageSized, the values are stored now because the crop that follows the capture
     * is started by startCrop with zeros.
     */
    public void takePhotoAndCropSized(final Activity activity,int outputX, int outputY, int aspectX,int aspectY, GCMediaCall call) {

        this.callback = call;
        if(outputX!=0){
            this.outputX=outputX;
        }
        if(outputX!=0){
            this.outputY=outputY;
        }
        if(outputX!=0){
            this.aspectX=aspectX;
        }
        if(outputX!=0){
            this.aspectY=aspectY;
        }
        requestCamera(activity, true);
    }

    /**
     * The sizes are handed to requestCrop, which applies them only once permission is granted. The
     * cropped file is delivered under REQUEST_CROP.
     */
    public void cropImageSized(final Activity activity, String imagePath,int outputX, int outputY, int aspectX,int aspectY, GCMediaCall call) {

        this.callback = call;
        requestCrop(activity, imagePath, outputX, outputY, aspectX,aspectY);
    }
    public void cropImage(final Activity activity, String imagePath, GCMediaCall call) {
        cropImageSized(activity,imagePath,0,0,0,0, call);
    }


    /**
     * Requests both CAMERA and READ_EXTERNAL_STORAGE; the launch happens only if the permission
     * result reports success.
     */
    private void requestCamera(final Activity activity, final boolean crop) {
        //检查权限
        try {
            GCPermission.getInstance().request(activity, new GCPermissionCall() {
                @Override
                public void onPermissionResult(boolean isSuccess) {
                    if (isSuccess) {

                        // The timestamped name gives each capture its own file in the temp
                        // directory. The path is kept in imagePath because the camera result
                        // returns no path, and onActivityResult checks whether this file exists.
                        imagePath = PathUtil.getTempPath() + System.currentTimeMillis() + ".jpg";
                        File file = new File(imagePath);

                        //文件目录不存在，先创建文件目录
                        if (!file.getParentFile().exists()) {
                            // The camera app writes to EXTRA_OUTPUT, so the directory has to exist
                            // before launch.
                            file.getParentFile().mkdirs();
                        }
                        //创建intent，用于打开相机
                        Intent intent;
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //调用系统相机
                        // From M upward a content Uri from FileProvider is passed along with a
                        // read grant. The authority string must match a provider declared for the
                        // app, or getUriForFile throws. Older versions get a plain file Uri.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri contentUri = FileProvider.getUriForFile(activity, "com.britenex.shuyuan.fileprovider", file);//通过FileProvider创建一个content类型的Uri
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                        } else {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                        }


                        // The request code records whether a crop should follow, so
                        // onActivityResult either compresses the photo or chains into startCrop.
                        if (crop) {
                            activity.startActivityForResult(intent, REQUEST_CAMERA_CROP);
                        } else {
                            activity.startActivityForResult(intent, REQUEST_CAMERA);
                        }

                    } else {
                        Toast.makeText(activity, activity.getString(R.string.permission_no_camera), Toast.LENGTH_SHORT).show();
                    }
                }
            }, Manifest.permission.CAMERA
                , Manifest.permission.READ_EXTERNAL_STORAGE);
        } catch (Exception e) {
            // Exceptions raised in this call are reported through ExCatch rather than thrown to
            // the caller.
            ExCatch.reportException(e);
        }
    }

    /**
     * The zeros keep the stored size fields, so a crop that follows an album pick or a capture
     * uses the values set by the sized entry point or the defaults.
     */
    private void startCrop(final Activity activity, String sourcePath) {
        requestCrop(activity, sourcePath, 0, 0,0,0);
    }
    private void requestCrop(final Activity activity, final String sourcePath, final int outputX, final int outputY, final int aspectX, final int aspectY) {
        try {
            GCPermission.getInstance().request(activity, new GCPermissionCall() {
                @Override
                public void onPermissionResult(boolean isSuccess) {
                    if (isSuccess) {
                        // The size fields change only after permission is granted; on denial the
                        // stored values stay as they were.
                        if(outputX!=0){
                            GCMedia.this.outputX=outputX;
                        }
                        if(outputX!=0){
                            GCMedia.this.outputY=outputY;
                        }
                        if(outputX!=0){
                            GCMedia.this.aspectX=aspectX;
                        }
                        if(outputX!=0){
                            GCMedia.this.aspectY=aspectY;
                        }
                        // A new timestamped file, separate from the source, receives the crop.
                        // Reassigning imagePath points the REQUEST_CROP case at this output.
                        imagePath = PathUtil.getTempPath() + System.currentTimeMillis() + ".jpg";
                        File cropFile = new File(imagePath);
                        //文件目录不存在，先创建文件目录
                        if (!cropFile.getParentFile().exists()) {
                            cropFile.getParentFile().mkdirs();
                        }

                        //创建intent，用于裁剪图片
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        Uri originalUri;
                        Uri outputUri;
                        // From M upward the source is a FileProvider content Uri with a read
                        // grant, while the output stays a file Uri on both branches.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            originalUri = FileProvider.getUriForFile(activity, "com.britenex.shuyuan.fileprovider", new File(sourcePath));
                            outputUri = Uri.fromFile(new File(imagePath));//路径
                        } else {
                            originalUri = Uri.fromFile(new File(sourcePath));
                            outputUri = Uri.fromFile(new File(imagePath));
                            intent.putExtra("return-param", true);
                        }
                        intent.setDataAndType(originalUri, "image/*");
                        // The crop activity reads these extras: aspect ratio, output pixel size,
                        // scaling, and a JPEG written to EXTRA_OUTPUT. With the defaults this asks
                        // for a 300x300 crop at 1:1.
                        intent.putExtra("crop", "true");
                        intent.putExtra("aspectX", GCMedia.this.aspectX);//裁剪图片宽高比
                        intent.putExtra("aspectY", GCMedia.this.aspectY);
                        intent.putExtra("outputX", GCMedia.this.outputX);//裁剪后outPutX
                        intent.putExtra("outputY", GCMedia.this.outputY);
                        intent.putExtra("scale", true);//是否保持比例
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        intent.putExtra("noFaceDetection", true); // no face detection
                        activity.startActivityForResult(intent, REQUEST_CROP);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.permission_no_file), Toast.LENGTH_SHORT).show();
                    }
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    /**
     * Must be called from the host Activity's onActivityResult with the arguments unchanged.
     * Request codes not listed here are ignored, and any exception is reported rather than thrown.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode) {
                case REQUEST_ALBUM_COMPRESS:
                    // The picked path is used only when the result is OK and data is present; a
                    // cancel delivers nothing.
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        imagePath = data.getStringExtra("NORMAL_DATA");

                        // Scales to fit within 600x800, keeping the aspect ratio; a 1200x800
                        // photo, for example, becomes 600x400.
                        imagePath = compressImage(imagePath, 600, 800, 100);
                        if (callback != null) {
                            callback.onMediaResult(imagePath);
                        }
                    }

                    break;
                case REQUEST_CAMERA:
                    // resultCode is not consulted here; success is judged by whether the file
                    // prepared in requestCamera exists.
                    File file = new File(imagePath);
                    if (file.exists()) {
                        imagePath = compressImage(imagePath, 600, 800, 100);
                        if (callback != null) {
                            callback.onMediaResult(imagePath);
                        }
                    }
                    break;
                case REQUEST_ALBUM_PLAIN:
                    // The picked path is delivered as it is, without compression.
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        imagePath = data.getStringExtra("NORMAL_DATA");
                        if (callback != null) {
                            callback.onMediaResult(imagePath);
                        }
                    }
                    break;
                case REQUEST_CROP:
                    // The crop output is delivered uncompressed, and only if the file prepared in
                    // requestCrop exists.
                    File cropFile = new File(imagePath);
                    if (cropFile.exists() && callback != null) {
                        callback.onMediaResult(imagePath);
                    }
                    break;
                case REQUEST_ALBUM_CROP:
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        imagePath = data.getStringExtra("NORMAL_DATA");
                        // The pick is the first of two results: the picked file becomes the crop
                        // source, and the callback fires only after REQUEST_CROP returns.
                        startCrop(activity, imagePath);
                    }
                    break;
                case REQUEST_CAMERA_CROP:
                    File cameraFile = new File(imagePath);
                    if (cameraFile.exists()) {
                        // The captured file becomes the crop source, so delivery waits for the
                        // REQUEST_CROP result.
                        startCrop(activity, imagePath);
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    /**
     * The scale is the smaller of the two ratios, so the image fits both bounds and may be
     * enlarged. For example, 300x200 into 600x800 gives min(2, 4) = 2, so the result is 600x400.
     * Math.max(1, ...) keeps each side at least one pixel. On success the new file's path is
     * returned; on any failure the original path comes back unchanged. Quality is clamped to
     * 0..100, the range Bitmap.compress accepts.
     */
    private String compressImage(String originalPath, int targetWidth, int targetHeight, int quality) {
        if (quality < 0) {
            quality = 0;
        }
        if (quality > 100) {
            quality = 100;
        }
        if (targetWidth < 0) {
            targetWidth = 0;
        }
        if (targetHeight < 0) {
            targetHeight = 0;
        }

        String finalPath = originalPath;
        File outPutFile = null;
        BufferedOutputStream bos = null;
        try {
            String outPutFileDir = PathUtil.getTempPath();
            // The output goes to a new timestamped file, so the source image is left untouched.
            String filePath = outPutFileDir + System.currentTimeMillis() + ".jpg";
            outPutFile = new File(filePath);
            bos = new BufferedOutputStream(new FileOutputStream(outPutFile));
            // decodeFile returns null for a file it cannot decode; the following getWidth call
            // then throws, and the catch leaves finalPath as the original.
            Bitmap bitmap = BitmapFactory.decodeFile(originalPath);
            float scale = Math.min((float) targetWidth / bitmap.getWidth(), (float) targetHeight / bitmap.getHeight());
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            newBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            bos.flush();
            bos.close();
            // finalPath switches to the new file only after the flush and close have succeeded.
            finalPath = filePath;
        } catch (Exception e) {
            ExCatch.reportException(e);
        } finally {
            try {
                bos.close();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
        return finalPath;
    }
}
