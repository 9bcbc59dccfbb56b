/*
 * Plain stand-in for Umeng share's UMImage (the Umeng share service is not rebuilt): a share's
 * thumbnail, from a URL or a bitmap.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Both constructors keep nothing, unlike Umeng's UMImage.
 */
public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
