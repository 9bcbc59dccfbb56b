/*
 * Plain stand-in for the cjt2325 camera library's JCameraView (a camera device is not had here and
 * the library is not served by the registry): it captures nothing; once on screen, and on each
 * onResume, it reports that the camera could not be opened, as a run without a camera goes. A
 * picture handed to showPicture is shown in it.
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cjt2325.cameralibrary.lisenter.ErrorLisenter;
import com.cjt2325.cameralibrary.lisenter.JCameraLisenter;

public class JCameraView extends FrameLayout {
    private final ImageView picture;
    private ErrorLisenter errorLisenter;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSaveVideoPath(String path) {
    }

    public void setFeatures(int features) {
    }

    public void setMediaQuality(int bitRate) {
    }

    public void setErrorLisenter(ErrorLisenter errorLisenter) {
        this.errorLisenter = errorLisenter;
    }

    /**
     * The listener is dropped, so no capture is ever reported to it, unlike the library, which
     * reports each photo and recording.
     */
    public void setJCameraLisenter(JCameraLisenter listener) {
    }

    public void showPicture(Bitmap bitmap) {
        picture.setImageBitmap(bitmap);
    }

    public void onResume() {
        reportNoCamera();
    }

    public void onPause() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportNoCamera();
    }

    private void reportNoCamera() {
        post(new Runnable() {
            @Override
            public void run() {
                if (errorLisenter != null) errorLisenter.onError();
            }
        });
    }
}
