/*
 * Plain stand-in for the WeChat-style small video view's SurfaceVideoViewCreator (a small video
 * player from outside this project that the registry does not serve): it puts the subclass's
 * thumbnail and a platform VideoView into the container and plays the video there, the local file
 * when there is one, else a copy already in the cache directory, else the URL.
 */
package com.example.wechatsmallvideoview;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.File;

public abstract class SurfaceVideoViewCreator {
    public boolean debugMode;
    private boolean useCache = true;
    private boolean prepared;
    private final VideoView videoView;
    private final ImageView thumbImage;

    public SurfaceVideoViewCreator(Activity activity, ViewGroup container) {
        FrameLayout frame = new FrameLayout(activity);
        videoView = new VideoView(activity);
        thumbImage = new ImageView(activity);
        thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        frame.addView(thumbImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int width = getSurfaceWidth();
        int height = getSurfaceHeight();
        container.addView(frame, new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT));
        setThumbImage(thumbImage);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                thumbImage.setVisibility(View.GONE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onPlayComplete();
            }
        });
    }

    protected abstract Activity getActivity();

    /** true starts the video whenever the screen resumes. */
    protected abstract boolean isAutoPlay();

    /** 0 or less fills the container. */
    protected abstract int getSurfaceWidth();

    protected abstract int getSurfaceHeight();

    protected abstract void setThumbImage(ImageView thumbImageView);

    /** The video's local file, or null when it is only on the network. */
    protected abstract String getLocalVideoPath();

    protected abstract String getVideoPath();

    protected abstract void onPlayComplete();

    /** Where cached copies of network videos are looked for. */
    protected abstract String getVideoCacheDir();

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    private String source() {
        String local = getLocalVideoPath();
        if (!TextUtils.isEmpty(local)) return local;
        String url = getVideoPath();
        if (useCache && url != null) {
            File cached = new File(getVideoCacheDir(), url.substring(url.lastIndexOf('/') + 1));
            if (cached.isFile()) return cached.getPath();
        }
        return url;
    }

    public void onResume() {
        if (!prepared) {
            String source = source();
            if (TextUtils.isEmpty(source)) return;
            videoView.setVideoPath(source);
            prepared = true;
        }
        if (isAutoPlay()) videoView.start();
    }

    public void onPause() {
        videoView.pause();
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    /** Keys are left to the screen. */
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }
}
