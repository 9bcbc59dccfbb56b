/*
 * Shows images through two libraries: Universal Image Loader, set up once by initImageLoader and
 * used for listener-based loads, its disk folder and cache clearing, and Glide, used by most
 * static helpers and by the lazily created singleton's instance methods. Paths without an http:,
 * https: or file: marker become full addresses by prepending a fixed media host prefix. Empty
 * values, and in most helpers the literal text "null", show a bundled default drawable instead of
 * starting a request. Universal Image Loader must be initialised before its displayImage,
 * getDiskCache or cache clearing calls are used, so initImageLoader has to run first. The Glide
 * helpers differ only in the placeholder, error image, scaling, transformation and fade they set
 * on the request.
 */
package britenex.buddha.manage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.helpers.BlurTransformation;
import britenex.buddha.utils.LogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;

public class ImageLoadingManage {
    private static final String LOG_TAG ="ImageLoadingManage";

    /**
     * Only loadImageWithListener calls this; the listener gets Universal Image Loader's callbacks
     * for this one display, and the default options from initImageLoader apply.
     */
    private static void displayImageWithListener(String uri, ImageView imageView, SimpleImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, listener);
    }

    private static void displayImage(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView);
    }

    /**
     * Returns the folder where Universal Image Loader stores cached files, so it depends on
     * initImageLoader having run.
     */
    public static File getDiskCacheDir() {
        return ImageLoader.getInstance().getDiskCache().getDirectory();
    }

    // 初始化 Universal Image Loader 的默认显示选项和配置
    public static void initImageLoader(Context context) {
        // These become the defaults for every Universal Image Loader display that passes no
        // options of its own: an empty URI and a failed load both show default_image, and images
        // are cached both in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        // Three worker threads take tasks LIFO, so the most recently requested image loads first.
        // Memory is capped at 8 * 1024 * 1024 = 8,388,608 bytes and disk at 30 * 1024 * 1024 =
        // 31,457,280 bytes. Images kept in memory are limited to 480x800, with one size per URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .memoryCacheExtraOptions(480,800)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(8 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .memoryCache(new WeakMemoryCache())
                .diskCacheSize(30 * 1024 * 1024)
                .writeDebugLogs()
                .build();

        // Universal Image Loader takes its configuration only once; a later init without
        // destroying the loader first leaves the first configuration in place.
        ImageLoader.getInstance().init(config);

        // Runs after init and turns off the library's log output as a whole, overriding the
        // logging requested in the builder.
        L.writeLogs(false);

    }

    // 清除图片缓存
    public static void clearCache() {
           // Only Universal Image Loader's caches are emptied; images that Glide has cached are
           // not touched.
           ImageLoader.getInstance().clearMemoryCache();
           ImageLoader.getInstance().clearDiskCache();
    }

    //加载用户头像图片  默认男
    public static void loadUserFace(ImageView face){
        // A signed-out user, or a face code that is empty or the text "null", gets the male
        // default mipmap set directly with no request. Any other code containing "http" is loaded
        // as it is, and everything else gets the media prefix. The same mipmap serves as the
        // placeholder while loading, and the application context ties the request to the app's
        // lifetime instead of a screen's.
        String picUrl = "";
        if (UserInfo.isLogin()){
            picUrl = MainApplication.userInfo.getFaceImageCode();
            if ("null".equals(picUrl) || TextUtils.isEmpty(picUrl)){
                face.setImageResource(R.mipmap.defult_user_face_male);
            } else {
                if (picUrl.contains("http")){
                    loadGlideImageWithPlaceholder(MainApplication.instance,MainApplication.userInfo.getFaceImageCode(),face,R.mipmap.defult_user_face_male);
                } else {
                    loadGlideImageWithPlaceholder(MainApplication.instance,"http://media.example/"+MainApplication.userInfo.getFaceImageCode(),face,R.mipmap.defult_user_face_male);
                }
            }
        } else {
            face.setImageResource(R.mipmap.defult_user_face_male);
        }
    }


    public static void loadImage(String url, ImageView imageView) {
        if (url != null && !TextUtils.isEmpty(url) && !"null".equals(url)) {
            if (url.contains("http:") || url.contains("file:") || url.contains("https")) {
                loadGlideImage(MainApplication.instance, url, imageView);
            } else {
                loadGlideImage(MainApplication.instance, "http://media.example/"+url, imageView);
            }
        } else {
            imageView.setImageResource(R.drawable.default_image);
        }

    }

    /**
     *
     * @param listener 图片加载进度 回调
     */
    public static void loadImageWithListener(String url, ImageView imageView, SimpleImageLoadingListener listener) {
        // Uses the same URL rules as loadImage, but displays through Universal Image Loader so the
        // listener can follow the load. The empty branch leaves fullUrl as it was given.
        if (url != null && !TextUtils.isEmpty(url) && !"null".equals(url)) {
            String fullUrl = url;
            if (url.contains("http:") || url.contains("file:") || url.contains("https:")) {

            } else {
                fullUrl =  "http://media.example/"+url;
            }
            displayImageWithListener(fullUrl, imageView, listener);
        } else {
            imageView.setImageResource(R.drawable.default_image);
        }

    }

    //Glide加载图片
    public static void loadGlideImage(Context context, String url, ImageView imageView) {
        // The URL is used unchanged, with default_image while loading and a cross-fade when the
        // image arrives.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_image)
                .crossFade()
                .into(imageView);
    }

    /**
     * Like loadGlideImage, but the caller chooses the placeholder resource.
     */
    public static void loadGlideImageWithPlaceholder(Context context, String url, ImageView imageView,int placeholder) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .crossFade()
                .into(imageView);
    }

    /**
     * Loads a drawable resource id through Glide, so it is sized and faded like a network image.
     */
    public static void loadGlideResourceImage(Context context, int resId, ImageView imageView,int placeholder) {
        Glide.with(context)
                .load(resId)
                .placeholder(placeholder)
                .crossFade()
                .into(imageView);
    }


    public static void loadGlideImageWithResPlaceholder(Context context, String url, ImageView imageView, int placeholder){
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .crossFade()
                .into(imageView);
    }

    /**
     * The error drawable is shown only if the load fails, separately from the placeholder; no
     * cross-fade is set.
     */
    public static void loadGlideImageSized(Context context, String url, ImageView imageView,int placeholder,int error) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .into(imageView);
    }

    /**
     * Loads into a caller-built target, so the caller decides how the result is applied to its
     * view.
     */
    public static void loadGlideIntoTarget(Context context, String url, GlideDrawableImageViewTarget target,int placeholder) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .into(target);
    }

    public static void loadGlideIntoTargetDefault(Context context, String url, GlideDrawableImageViewTarget target) {
        Glide.with(context)
                .load(url)
                .into(target);
    }


    /**
     *
     * @param bitmapTransformation 是个抽象类，看谈还是；圆角等
     */

    public static void loadTransformedImage(Context context, String url, ImageView imageView,
                                      BitmapTransformation bitmapTransformation) {
        // The caller's transformation is applied to the bitmap before display; no placeholder is
        // set.
        Glide.with(context).load(url)
                .crossFade()
                .transform(
                        bitmapTransformation)
                .into(imageView);
    }


    public static void loadCenterCroppedImage(Context context, String url, ImageView imageView,
                                   BitmapTransformation bitmapTransformation, int placeholder) {
        // CenterCrop runs first and the caller's transformation second, so the second one works on
        // a bitmap already cropped to the view's proportions.
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), bitmapTransformation)
                .into(imageView);
    }

    public static void loadTransformedImageWithPlaceholder(Context context, String url, ImageView imageView,
                                                BitmapTransformation bitmapTransformation, int placeholder) {
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .crossFade()
                .transform(
                        bitmapTransformation)
                .into(imageView);
    }

    public static void loadImageIntoTarget(Context context, String url, SimpleTarget target, int placeholder) {
        // asBitmap makes the target receive a Bitmap instead of a Glide drawable, and fitCenter
        // scales it to fit inside the target's size.
        Glide.with(context).load(url)
                .asBitmap()
                .fitCenter()
                .into(target);
    }


    public static void loadBlurredImage(Context context, String url, ImageView imageView,
                             BlurTransformation bitmapTransformationFilterBitmap, int placeholder) {
        // The later crossFade(500) sets the fade length, so the image fades in over 500 ms.
        // bitmapTransform applies the blur to the loaded bitmap.
        Glide.with(context).load(url)
                .crossFade()
                .crossFade(500)
                .placeholder(placeholder)
                .bitmapTransform(new Transformation[]{
                        bitmapTransformationFilterBitmap})
                .into(imageView);
    }

    public static void loadResourceIntoTarget(Context context, int resID, SimpleTarget target, int placeholder) {
        // A resource version of loadImageIntoTarget that also shows the placeholder until the
        // bitmap is ready.
        Glide.with(context).load(resID)
                .asBitmap()
                .placeholder(placeholder)
                .fitCenter()
                .into(target);
    }


    public static void loadBlurredResourceImage(Context context, int resId, ImageView imageView,
                                     BlurTransformation bitmapTransformationFilterBitmap, int placeholder) {
        // Decodes the resource as a bitmap and passes it through the blur transformation before
        // setting it on the view.
        Glide.with(context).load(resId)
                .asBitmap()
                .placeholder(placeholder)
                .fitCenter()
                .transform(new Transformation[]{
                        bitmapTransformationFilterBitmap})
                .into(imageView);
    }

    public static void loadGlideImageWithError(final Context context, String url, ImageView imageView, int error) {
        // The drawable passed as error is used as the loading placeholder, not as a failure image.
        Glide.with(context)
                .load(url)
                .placeholder(error)
                .crossFade()
                .into(imageView);
    }

    public static void loadGlideImageFitCenter(Context context, String url, ImageView imageView,int placeholder) {
        // fitCenter scales the whole image to fit inside the view and keeps its aspect ratio, so
        // nothing is cropped.
        Glide.with(context)
                .load(url)
                .fitCenter()
                .placeholder(placeholder)
                .crossFade()
                .into(imageView);
    }


    public static void loadCroppedResourceImage(Context context, int errorId, ImageView imageView, BitmapTransformation bitmapTransformation)
    {
        // Applies CenterCrop and then the caller's transformation to a resource image, with no
        // placeholder or fade.
        Glide.with(context).load(errorId)
                .transform(
                        new CenterCrop(context), bitmapTransformation)
                .into(imageView);
    }

    public static void loadDefaultImage(Context context,String path,ImageView imageView){
        // Delegates with default_image as the placeholder.
        loadImageWithUrlPrefix(context, path,imageView,R.drawable.default_image);
    }

    public static void loadImageWithUrlPrefix(Context context, String path, ImageView imageView, int defaultImgRid) {
        String url = path;
        // Only non-empty paths without a scheme marker are prefixed; the literal "null" is
        // prefixed too, becoming the media prefix followed by "null". Empty or null paths are
        // passed to Glide unchanged.
        if(!TextUtils.isEmpty(url) && !url.contains("http:") && ! url.contains("https:") && !url.contains("file:"))
        {
            url = "http://media.example/" + url;
        }
        Glide.with(context).load(url)
                .fitCenter()
                .placeholder(defaultImgRid)
                .crossFade()
                .into(imageView);
    }



    public static void loadImageWithUrlPrefixNoPlaceholder(Context context,String path,ImageView imageView){
        String url = path;
        // Here "null" is excluded from prefixing. dontAnimate makes the image appear without a
        // fade, and no placeholder is set.
        if (!TextUtils.isEmpty(url) && !"null".equals(url) && !url.contains("http:") && !url.contains("https:") && !url.contains("file:")){
            url = "http://media.example/"+url;
        }
        Glide.with(context).load(url)
                .fitCenter()
                .dontAnimate()
                .into(imageView);
    }


    /**
     * volatile makes sure a thread reading a non-null instance also sees it fully constructed,
     * which the double-checked locking below depends on.
     */
    private static volatile ImageLoadingManage instance = null;

    /**
     * The first check avoids locking once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static ImageLoadingManage getInstance() {
        if (instance == null) {
            synchronized (ImageLoadingManage.class) {
                if (instance == null) {
                    instance = new ImageLoadingManage();
                }
            }
        }
        return instance;
    }

    /**
     * Protected, so only subclasses and same-package code can construct it; other callers use
     * getInstance.
     */
    protected ImageLoadingManage() {
        // 禁止new
    }

    /**
     * 解析图片URL，根据参数决定是否利用默认URL
     */
    private String resolveImageUrl(String url, ImageView imageView, boolean isUseDefaultUrl) {
        // An empty return means "do not load". A null view is logged, and an empty URL sets
        // default_image directly. Otherwise, with isUseDefaultUrl true, a path without a scheme
        // marker gets the media prefix; with false, it comes back unchanged, e.g. "img/1.png".
        if (imageView == null) {
            LogUtil.getInstance().error(LOG_TAG, "ImageView is null");
            return "";
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.default_image);
            return "";
        }
        if (isUseDefaultUrl) {
            if (!url.contains("http:") && !url.contains("https:") && !url.contains("file:")) {
                return "http://media.example/" + url;
            }
        }
        return url;
    }

    /**
     * 直接加载图片
     */
    public void loadImageResolved(Context context, String url, ImageView imageView, boolean isUseDefaultUrl) {
        // When resolveImageUrl returns empty, it has already handled the view, so Glide is
        // skipped. centerCrop fills the view and crops what overflows.
        String resolvedUrl = resolveImageUrl(url, imageView, isUseDefaultUrl);
        if (!TextUtils.isEmpty(resolvedUrl)) {
            Glide.with(context)
                    .load(resolvedUrl)
                    .centerCrop()
                    .into(imageView);
        }
    }

    /**
     * 自动添加默认URL的加载图片
     */
    public void loadUrlImage(Context context, String url, ImageView imageView) {
        loadImageResolved(context, url, imageView, true);
    }

    /**
     * 从资源文件中加载图片
     */
    public void loadResourceImage(Context context, int url, ImageView imageView) {
        // Returns after logging instead of passing a null view into Glide.
        if (imageView == null) {
            LogUtil.getInstance().error(LOG_TAG, "ImageView is null");
            return;
        }
        Glide.with(context)
                .load(url)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 加载图片，URL为空时不加载
     */
    public void loadImageCropped(Context context, String url, ImageView imageView, boolean isUseDefaultUrl) {
        // This early check returns on an empty URL before resolveImageUrl can set default_image,
        // so the view keeps whatever it was showing.
        if (!TextUtils.isEmpty(url)) {
            String resolvedUrl = resolveImageUrl(url, imageView, isUseDefaultUrl);
            if (!TextUtils.isEmpty(resolvedUrl)) {
                Glide.with(context)
                        .load(resolvedUrl)
                        .crossFade()
                        .centerCrop()
                        .into(imageView);
            }
        }
    }

    /**
     * 自动添加默认URL的加载图片
     */
    public void loadImageCroppedDefault(Context context, String url, ImageView imageView) {
        loadImageCropped(context, url, imageView, true);
    }

    /**
     * 从资源文件中加载图片
     */
    public void loadResourceImageCropped(Context context, int url, ImageView imageView) {
        // Same null-view guard as loadResourceImage; this version also cross-fades the image in.
        if (imageView == null) {
            LogUtil.getInstance().error(LOG_TAG, "ImageView is null");
            return;
        }
        Glide.with(context)
                .load(url)
                .crossFade()
                .centerCrop()
                .into(imageView);
    }

    /**
     * 使用指定的Drawable加载图片
     */
    public static void loadDrawableImage(Context context, String url, ImageView imageView, Drawable drawable) {
        // Takes the placeholder as a Drawable object, so a drawable built at runtime can be shown
        // while loading.
        Glide.with(context)
                .load(url)
                .placeholder(drawable)
                .crossFade()
                .into(imageView);
    }

}
