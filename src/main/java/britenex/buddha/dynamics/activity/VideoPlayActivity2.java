/*
 * Plays one video from the launching intent in a JzvdStd view and, in choose mode, lets the user
 * confirm it as a selection. onCreate reads the MediasItem and options from the extras, sets up
 * the title bar, then requests storage read permission and starts playback from the callback.
 * Pausing the activity releases all JzvdStd playback, and back presses go to the player before the
 * screen closes. Confirming posts the item on the EventBus and finishes.
 */
package britenex.buddha.dynamics.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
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
import britenex.buddha.widget.StrokeTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayActivity2 extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.video_play_title_layout)
    RelativeLayout mTitleLayout;
    @Bind(R.id.title_text1)
    StrokeTextView titleText1;
    @Bind(R.id.videoplayer)
    JzvdStd mVideoplayer;

    private MediasItem media;

    public static final String videoDataKey = "video_data";
    public static final String videoChooseKey = "video_choose";
    public static final String videoChooseTipKey = "video_choose_tip";

    private boolean chooseMode = false;
    private String chooseTip = "";
    private boolean isSpecialScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play2, false);
        ButterKnife.bind(this);
        // finish() does not end onCreate: setupTitle and the permission request still run, and
        // initPlayer then returns at once because media is null.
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
     * Opens the path with MediaMetadataRetriever, sending a fixed User-Agent header for paths that
     * start with http, and returns the stored rotation in degrees. A null path, an unreadable
     * source, or a missing or non-numeric width, height or rotation all leave the result at 0.
     */
    public int getVideoRotation(String sdPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // 网络视频带请求头解析，本地视频直接解析
        int rotation = 0;

        try {
            if (sdPath != null) {
                Map<String, String> headers = null;
                if (headers == null) {
                    headers = new HashMap<>();
                    headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                }
                if (sdPath.startsWith("http")) {
                    retriever.setDataSource(sdPath, headers);
                } else {
                    retriever.setDataSource(sdPath);
                }
            }

            // 取得视频播放的时长，以毫秒为单位
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // 取得视频的宽度
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            // 取得视频的高度
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

            int VideoWidth = Integer.valueOf(width);  //width

            int VideoHeight = Integer.valueOf(height);  //height

            // For example, a rotation tag of "90" makes the method return 90.
            rotation = Integer.parseInt(rotationText);

            Log.e("TAG", "rotation" + rotationText);

        } catch (Exception e) {

            Log.e("TAG", "MediaMetadataRetriever exception " + e);
            e.printStackTrace();
        } finally {
            // The retriever is released on every path, including after an exception; on this SDK
            // release() may itself throw IOException.
            try {
                retriever.release();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

        return rotation;
    }

    /**
     * Outside choose mode the confirm text is hidden, though a non-empty tip is still set on it.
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
        // media is null when the intent had no extras or no item under videoDataKey, so in that
        // case nothing is set up or started.
        if (media == null) {
            return;
        }
        // setUp must come before startVideo. In between, the thumbnail is loaded into the player's
        // own thumbImageView, with the dark background drawable as placeholder.
        mVideoplayer.setUp(media.mediaPath, "", 0);
        Glide.with(this).load(media.thumbnailPath).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder
                (R.drawable.all_darkbackground).into(mVideoplayer.thumbImageView);
        mVideoplayer.startVideo();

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
     * Saves one ThumbnailUtils frame of the requested kind under the temp path, in a file named
     * after the current time in milliseconds with a .JPEG suffix, and returns the path that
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

        // Leaving the screen stops and releases every JzvdStd player; onResume does not start
        // playback again.
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the press itself, the activity stays open;
        // otherwise the default back behaviour closes it.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
