/*
 * Builds absolute directory paths for the app's files and creates each directory before returning
 * its path. Most getters pick a base in the same order: the app's external files directory if
 * available, else a package-named folder on shared storage when it is mounted, else internal files
 * storage. They then append a fixed subfolder. The download getters use createStorageDir, which
 * tries shared storage first, and getImagePath uses cache directories through createCacheDir. All
 * calls need MainApplication.sInstance to be set, and nothing is cached, so each call repeats the
 * lookup and the directory check.
 */
package britenex.buddha.utils;

import android.os.Environment;
import android.text.TextUtils;

import britenex.buddha.MainApplication;

import java.io.File;

/**
 * Most folder constants start and end with a slash so they can be appended straight to a base
 * path. TEMP_DIR and DOWNLOAD_DIR have no trailing slash.
 */
public class PathUtil {





  /*
   * 临时文件夹
   */
    public static final String TEMP_DIR = "/temp";
    /*
     * 下载文件夹
     */
    public static final String DOWNLOAD_DIR = "/download";
    /*
    图片文件夹
     */
    public static final String IMAGE_DIR = "/image/";
    /*
    视频文件夹
     */
    public static final String VIDEO_DIR = "/video/";

    /*
    音频文件夹
    */
    public static final String AUDIO_DIR = "/audio/";

    /*
    图书文件夹
     */
     public static final String BOOK_DIR = "/book/";

    /*
    其他文件夹
     */
    public static final String OTHER_DIR = "/other/";


    /*
    聊天文件夹
    */
    public static final String CHAT_FILE_DIR = "/chat_file/";

    /*
    聊天图片文件夹
    */
    public static final String CHAT_PHOTO_DIR = "/chat_file/photo/";

    /*
    聊天音频文件夹
     */
    public static final String CHAT_AUDIO_DIR = "/chat_file/audio/";


    /*
    共修音频文件夹
     */
    public static final String GONGXIU_AUDIO_DIR = "/gongxiu_file/audio/";


    /*
    共修图片文件夹
     */
    public static final String GONGXIU_PHOTO_DIR = "/gongxiu_file/photo/";


    /*
    共修文本文件夹
     */
    public static final String GONGXIU_TXT_DIR = "/gongxiu_file/txt/";


    /**
     * 获取聊天图片文件夹地址 优先放到SD卡下：适合存放大量文件（图片、视频）
     *
     * @return 图片地址 /chat_file/photo/
     */
    public static String getChatPhotoPath() {
        String chatPhotoPath;
        // getExternalFilesDir returns null when shared storage is not available, which passes the
        // choice to the fallbacks below.
        if (MainApplication.sInstance.getExternalFilesDir("") != null) {
            chatPhotoPath = MainApplication.sInstance.getExternalFilesDir("").getAbsolutePath();

        } else {
            // Fallback: a folder named after the package under the shared storage root, used only
            // when the storage state is MEDIA_MOUNTED.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                chatPhotoPath = Environment.getExternalStorageDirectory() + "/" + MainApplication.sInstance.getPackageName();
            } else {
                // The last resort is internal app storage, which does not depend on the storage
                // state.
                chatPhotoPath = MainApplication.sInstance.getFilesDir().getAbsolutePath();
            }
        }

        File file = new File(chatPhotoPath + CHAT_PHOTO_DIR);
        // The mkdirs result is not checked, so the path is returned even if the directory could
        // not be created. Callers see the failure only when they write.
        if (!file.exists()) {
            file.mkdirs();
        }

        // Example: with base B the result is B + "/chat_file/photo/". It ends in a slash, so a
        // file name can be appended directly.
        return chatPhotoPath + CHAT_PHOTO_DIR;
    }

    /**
     * 获取聊天音频文件夹地址 优先放到SD卡下：适合存放大量文件（如音频）
     *
     * @return 音频地址 /chat_file/audio/
     */
    public static String getChatAudioPath() {
        String chatAudioPath;
        // Same three-step base choice as getChatPhotoPath. Only the subfolder differs.
        if (MainApplication.sInstance.getExternalFilesDir("") != null) {
            chatAudioPath = MainApplication.sInstance.getExternalFilesDir("").getAbsolutePath();

        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                chatAudioPath = Environment.getExternalStorageDirectory() + "/" + MainApplication.sInstance.getPackageName();
            } else {
                chatAudioPath = MainApplication.sInstance.getFilesDir().getAbsolutePath();
            }
        }

        File file = new File(chatAudioPath + CHAT_AUDIO_DIR);
        // mkdirs creates both "chat_file" and "audio" when neither exists yet.
        if (!file.exists()) {
            file.mkdirs();
        }

        return chatAudioPath + CHAT_AUDIO_DIR;
    }



    /**
     * 获取图书文件夹地址 优先放到SD卡下：适合存放大量文件
     *
     * @return 图书地址 /book/
     */
    public static String getBookPath() {
        String bookPath;
        if (MainApplication.sInstance.getExternalFilesDir("") != null) {
            bookPath = MainApplication.sInstance.getExternalFilesDir("").getAbsolutePath();

        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                bookPath = Environment.getExternalStorageDirectory() + "/" + MainApplication.sInstance.getPackageName();
            } else {
                bookPath = MainApplication.sInstance.getFilesDir().getAbsolutePath();
            }
        }

        File file = new File(bookPath + BOOK_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }

        return bookPath + BOOK_DIR;
    }

    /**
     * 佛乐地址
     *
     * @return 音频地址 /audio/
     */
    public static String getAudioPath() {
        String bookPath;
        // Same base choice. The result is base + "/audio/".
        if (MainApplication.sInstance.getExternalFilesDir("") != null) {
            bookPath = MainApplication.sInstance.getExternalFilesDir("").getAbsolutePath();

        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                bookPath = Environment.getExternalStorageDirectory() + "/" + MainApplication.sInstance.getPackageName();
            } else {
                bookPath = MainApplication.sInstance.getFilesDir().getAbsolutePath();
            }
        }

        File file = new File(bookPath + AUDIO_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }

        return bookPath + AUDIO_DIR;
    }


    /**
     * 获取临时文件夹地址 优先放到SD卡下：适合存放大量文件（图片、视频）
     *
     * @return temp地址 /temp
     */
    public static String getTempPath() {
        String imagePath;
        if (MainApplication.sInstance.getExternalFilesDir("") != null) {
            imagePath = MainApplication.sInstance.getExternalFilesDir("").getAbsolutePath();
        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                imagePath = Environment.getExternalStorageDirectory() + "/" + MainApplication.sInstance.getPackageName();
            } else {
                imagePath = MainApplication.sInstance.getFilesDir().getAbsolutePath();
            }
        }

        File file = new File(imagePath + TEMP_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }

        // TEMP_DIR has no trailing slash, so the result is base + "/temp" and callers must add "/"
        // before a file name.
        return imagePath + TEMP_DIR;
    }

    /**
     * 获取崩溃日志文件夹地址
     *
     * @return bug地址 /bug/
     */
    public static String getBugPath() {
        String imagePath;
        if (MainApplication.sInstance.getExternalFilesDir("") != null) {
            imagePath = MainApplication.sInstance.getExternalFilesDir("").getAbsolutePath();
        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                imagePath = Environment.getExternalStorageDirectory() + "/" + MainApplication.sInstance.getPackageName();
            } else {
                imagePath = MainApplication.sInstance.getFilesDir().getAbsolutePath();
            }
        }

        // The folder name is written inline instead of coming from a constant. The result is base
        // + "/bug/".
        File file = new File(imagePath + "/bug/");
        if (!file.exists()) {
            file.mkdirs();
        }

        return imagePath + "/bug/";
    }


    /**
     * 获取共修音频文件夹地址 优先放到SD卡下：适合存放大量文件（如音频）
     *
     * @return 音频地址 /gongxiu_file/audio/
     */
    public static String getGongxiuAudioPath() {
        String gongxiuAudioPath;
        if (MainApplication.sInstance.getExternalFilesDir("") != null) {
            gongxiuAudioPath = MainApplication.sInstance.getExternalFilesDir("").getAbsolutePath();

        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                gongxiuAudioPath = Environment.getExternalStorageDirectory() + "/" + MainApplication.sInstance.getPackageName();
            } else {
                gongxiuAudioPath = MainApplication.sInstance.getFilesDir().getAbsolutePath();
            }
        }

        File file = new File(gongxiuAudioPath + GONGXIU_AUDIO_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }

        return gongxiuAudioPath + GONGXIU_AUDIO_DIR;
    }




    /**
     * 获取共修图片文件夹地址 优先放到SD卡下：适合存放大量文件（图片、视频）
     *
     * @return 图片地址 /gongxiu_file/photo/
     */
    public static String getGongxiuPhotoPath() {
        String gongxiuPhotoPath;
        // Same base choice. The result is base + "/gongxiu_file/photo/", and any missing parent
        // folders are created.
        if (MainApplication.sInstance.getExternalFilesDir("") != null) {
            gongxiuPhotoPath = MainApplication.sInstance.getExternalFilesDir("").getAbsolutePath();

        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                gongxiuPhotoPath = Environment.getExternalStorageDirectory() + "/" + MainApplication.sInstance.getPackageName();
            } else {
                gongxiuPhotoPath = MainApplication.sInstance.getFilesDir().getAbsolutePath();
            }
        }

        File file = new File(gongxiuPhotoPath + GONGXIU_PHOTO_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }

        return gongxiuPhotoPath + GONGXIU_PHOTO_DIR;
    }


    /**
     * 获取共修文本文件夹地址 优先放到SD卡下：适合存放大量文件
     *
     * @return 文本地址 /gongxiu_file/txt/
     */
    public static String getGongxiuTxtPath() {
        String gongxiuTxtPath;
        if (MainApplication.sInstance.getExternalFilesDir("") != null) {
            gongxiuTxtPath = MainApplication.sInstance.getExternalFilesDir("").getAbsolutePath();

        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                gongxiuTxtPath = Environment.getExternalStorageDirectory() + "/" + MainApplication.sInstance.getPackageName();
            } else {
                gongxiuTxtPath = MainApplication.sInstance.getFilesDir().getAbsolutePath();
            }
        }

        File file = new File(gongxiuTxtPath + GONGXIU_TXT_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }

        return gongxiuTxtPath + GONGXIU_TXT_DIR;
    }

    /**
     * 获取sql数据库文件夹地址 优先放到SD卡下
     *
     * @return 数据库地址 /sql_db/
     */
    public static String getSqlDbPath() {
        String sqlDbPath;
        if (MainApplication.sInstance.getExternalFilesDir("") != null) {
            sqlDbPath = MainApplication.sInstance.getExternalFilesDir("").getAbsolutePath();

        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                sqlDbPath = Environment.getExternalStorageDirectory() + "/" + MainApplication.sInstance.getPackageName();
            } else {
                sqlDbPath = MainApplication.sInstance.getFilesDir().getAbsolutePath();
            }
        }

        // The database folder is also written inline. The result is base + "/sql_db/", on the same
        // storage choice as the getters above.
        File file = new File(sqlDbPath + "/sql_db/");
        if (!file.exists()) {
            file.mkdirs();
        }

        return sqlDbPath + "/sql_db/";
    }

    /**
     * 获取下载过的图片文件夹地址 优先放到SD卡下：适合存放大量文件（图片、视频）
     *
     * @return 图片地址 /download/image/
     */
    public static String getDownloadImagePath() {
        // Download paths go through createStorageDir, so shared storage is tried before the app's
        // own directories here.
        String imagePath = createStorageDir("/download/image/");
        return imagePath;
    }


    /**
     * 获取下载过的视频文件夹地址 优先放到SD卡下：适合存放大量文件（图片、视频）
     *
     * @return 视频地址 /download/video/
     */
    public static String getDownloadVideoPath() {
        String videoPath = createStorageDir("/download/video/");
        return videoPath;
    }


    /**
     * 获取缓存下载图片文件夹地址 优先放到Cache一般用户卸载APP时候清除
     *
     * @return 图片地址 /image/
     */
    public static String getImagePath() {
        // Cache-based folder. Its base comes from createCacheDir, so its files live in the app's
        // cache area rather than its files area.
        String imagePath = createCacheDir("/image/");
        return imagePath;
    }


    /**
     * 获取SD卡或Internal Storage 的文件夹目录：适用于存放大量文件（图片、视频）
     *
     * @param dir 文件夹
     * @return 路径
     */
    private static String createStorageDir(String dir) {

        String path = "";
        // Mounted shared storage is tried first, giving the package-named folder + dir. The app's
        // directories are used only when it is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory() + "/" + MainApplication.sInstance.getPackageName();
        } else {
            if (MainApplication.sInstance.getExternalCacheDir() != null) {
                // When shared storage is not mounted, a non-null external cache directory selects
                // the app's external files directory. Otherwise internal files storage is used.
                path = MainApplication.sInstance.getExternalFilesDir("").getAbsolutePath();
            } else {
                path = MainApplication.sInstance.getFilesDir().getAbsolutePath();
            }
        }

        if (TextUtils.isEmpty(path)) {

        }

        // As in the getters above, mkdirs is best effort and the path is returned either way.
        File file = new File(path + dir);
        if (!file.exists()) {
            file.mkdirs();
        }

        return path + dir;
    }


    /**
     * 获取SD卡或Internal Storage 的 cache 文件夹目录：适用于存放大量文件 设置里面的缓存可删除
     *
     * @param dir 文件夹
     * @return 路径
     */
    private static String createCacheDir(String dir) {

        String path = "";
        // Base order for cache folders: the app's external cache directory, then the package
        // folder on mounted shared storage, then internal cache storage.
        if (MainApplication.sInstance.getExternalCacheDir() != null) {
            path = MainApplication.sInstance.getExternalCacheDir().getAbsolutePath();
        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                path = Environment.getExternalStorageDirectory() + "/" + MainApplication.sInstance.getPackageName();
            } else {
                path = MainApplication.sInstance.getCacheDir().getAbsolutePath();
            }
        }

        if (TextUtils.isEmpty(path)) {

        }

        File file = new File(path + dir);
        if (!file.exists()) {
            file.mkdirs();
        }

        // Example: getImagePath with external cache directory C returns C + "/image/".
        return path + dir;
    }


}
