/*
 * Plain stand-in for the cjt2325 camera library's JCameraLisenter (a camera device is not had here
 * and the library is not served by the registry): what a JCameraView captured.
 */
package com.cjt2325.cameralibrary.lisenter;

import android.graphics.Bitmap;

public interface JCameraLisenter {
    /** A photo was taken. */
    void captureSuccess(Bitmap bitmap);

    /** The photo shown by showPicture was accepted. */
    void captureConfirmed(Bitmap bitmap);

    /** A video was recorded to url. */
    void recordSuccess(String url, Bitmap firstFrame);

    /** The camera was left without a capture. */
    void quit();
}
