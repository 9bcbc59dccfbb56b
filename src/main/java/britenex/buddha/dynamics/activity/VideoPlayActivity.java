/*
 * Plays one video passed in through the launching intent and, in choose mode, lets the user
 * confirm it as a selection. onCreate reads the MediasItem and options from the extras and shapes
 * the title bar, then asks for storage read permission and builds the SurfaceVideoViewCreator
 * player from the callback. The player reads its paths and thumbnail from the shared media field,
 * and the activity lifecycle and key events are passed on to it once it exists. Confirming posts
 * the item on the EventBus and closes the screen.
 */
package britenex.buddha.dynamics.activity;

import android.Manifest;
import android.content.Context;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.StrokeTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.wechatsmallvideoview.SurfaceVideoViewCreator;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.video_play_title_layout)
    RelativeLayout mTitleLayout;
    @Bind(R.id.title_text1)
    StrokeTextView titleText1;

    /**
     * Item being shown, read from the extras in onCreate; the player callbacks and the confirm
     * click all read its mediaPath and thumbnailPath.
     */
    MediasItem media;

    /**
     * Intent extra keys a caller uses to pass the item as a Serializable MediasItem, the choose
     * flag, and the label for the confirm text.
     */
    public static final String videoDataKey = "video_data";
    public static final String videoChooseKey = "video_choose";
    public static final String videoChooseTipKey = "video_choose_tip";

    private boolean chooseMode = false;
    private String chooseTip = "";
    private boolean isSpecialScreen;
    private SurfaceVideoViewCreator videoViewCreator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play, false);
        ButterKnife.bind(this);
        // finish() only marks the activity to close, so onCreate carries on: setupTitle and the
        // permission request still run with media null and the default options.
        if (getIntent().getExtras() != null) {
            media = (MediasItem) getIntent().getExtras().getSerializable(videoDataKey);
            chooseMode = getIntent().getExtras().getBoolean(videoChooseKey, false);
            chooseTip = getIntent().getExtras().getString(videoChooseTipKey, "");
        } else {
            showToast(getResources().getString(R.string.video_play_no_resource), Toast.LENGTH_SHORT);
            finish();
        }
        setupTitle();
        checkScreenType();
        // The callback ignores isAllow, so initPlayer runs whether or not the permission was
        // granted.
        GCPermission.getInstance().request(this, new GCPermissionCall() {
                    @Override
                    public void onPermissionResult(boolean isAllow) {
                        initPlayer();

                    }
                },
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Outside choose mode the confirm text is hidden, though a non-empty tip is still written into
     * it, so the tip only shows in choose mode.
     */
    protected void setupTitle() {
        if (!chooseMode) {
            titleText1.setVisibility(View.GONE);
        } else {
            titleText1.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        if (!TextUtils.isEmpty(chooseTip)) {
            titleText1.setText(chooseTip);
        }
    }

    protected void checkScreenType() {
        isSpecialScreen = Common.getNetworkLevel(this) == 50;
        if (isSpecialScreen) {
        } else {
        }
    }

    final void initPlayer() {
        try {
            // Construction is wrapped in a try, so a failure only reports the exception and leaves
            // videoViewCreator null; the lifecycle methods below skip it while it is null.
            videoViewCreator = new SurfaceVideoViewCreator(this, (RelativeLayout) findViewById(R.id.video_play_containt)) {
                @Override
                protected Activity getActivity() {
                    return VideoPlayActivity.this;
                }

                @Override
                protected boolean isAutoPlay() {
                    return true;
                }

                @Override
                protected int getSurfaceWidth() {
                    return 0;
                }

                @Override
                protected int getSurfaceHeight() {
                    // Two thirds of the screen height, with the division done first: a 1920 pixel
                    // screen gives 1920 / 3 = 640, times 2 = 1280, while 1000 gives 333 * 2 = 666.
                    return Utils.getScreenSize((Context) VideoPlayActivity.this).y / 3 * 2;
                }

                @Override
                protected void setThumbImage(ImageView thumbnailIV) {
                    // Glide fills the thumbnail view from media.thumbnailPath and caches it on
                    // disk, showing the dark background drawable until the image loads.
                    Glide.with(VideoPlayActivity.this).load(media.thumbnailPath).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder
                            (R.drawable.all_darkbackground).into(thumbnailIV);
                }

                @Override
                protected String getLocalVideoPath() {
                    // A path containing "http" yields null here, while getVideoPath() below always returns
                    // the full mediaPath.
                    if (!TextUtils.isEmpty(media.mediaPath) && media.mediaPath.contains("http")) {
                        return null;
                    } else {
                        return media.mediaPath;
                    }
                }

                @Override
                protected String getVideoPath() {
                    return media.mediaPath;
                }

                @Override
                protected void onPlayComplete() {
                }

                @Override
                protected String getVideoCacheDir() {
                    return PathUtil.getDownloadVideoPath();
                }
            };
            videoViewCreator.debugMode = false;
            // The useCache extra defaults to true when the caller does not set it.
            videoViewCreator.setUseCache(getIntent().getBooleanExtra("useCache", true));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    @OnClick({R.id.title_back, R.id.title_text1})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                if (chooseMode) {
                    try {
                        // A thumbnailPath equal to the mediaPath is replaced by a micro thumbnail
                        // taken from the video. If that throws, a null thumbnailPath included, the
                        // exception is reported and the item is still posted with its old path.
                        if (media.thumbnailPath.equals(media.getMediaPath())) {
                            media.thumbnailPath = createThumbnail(media.getMediaPath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                        }
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                    EventBus.getDefault().post(new EventBusMessage(110, media));
                }
                finish();
                break;
        }
    }

    /**
     * Takes a frame of the given kind with ThumbnailUtils and saves it under the temp path in a
     * file named from the current time in milliseconds plus .JPEG, returning the path that
     * BitmapUtil gives back.
     */
    private String createThumbnail(String videoPath, int type) {
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, type);
        String bitmapPath = BitmapUtil.saveBitmap(thumbnail, PathUtil.getTempPath(), System.currentTimeMillis
                () + ".JPEG", 50);
        return bitmapPath;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The pause, resume and destroy calls reach videoViewCreator only once initPlayer has
        // created it.
        if (videoViewCreator != null) videoViewCreator.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoViewCreator != null) videoViewCreator.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoViewCreator != null) videoViewCreator.onDestroy();

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event is offered to the player first, but the player's result is ignored and
        // normal dispatch always follows.
        if (videoViewCreator != null) videoViewCreator.onKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }
}
