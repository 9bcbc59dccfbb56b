/*
 * Draws one circular cover that turns endlessly at one turn per 30 s, with the song title and
 * either the singer or a slide hint below it. The rotation is built and started during
 * construction. pauseRotation and resumeRotation hold and continue it, using the animator's pause
 * API from KitKat on and a saved play time before that. Detaching cancels a started rotation and
 * records whether it was paused; the next attach starts it again and re-applies the pause.
 */
package britenex.buddha.music.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.helpers.GlideCircleTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.SpUtil;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class MusicControlCoverLayout extends RelativeLayout {
    private ImageView coverView;
    private TextView songNameView;
    private TextView singerNameView;
    private ObjectAnimator rotationAnimator;
    private long pausedPlayTime = 0;

    public MusicControlCoverLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAfterInflate();
    }

    public MusicControlCoverLayout(Context context) {
        this(context, null);
    }

    public MusicControlCoverLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAfterInflate() {
    }

    private void initView() {
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.view_music_control_data, this, true);
            coverView = (ImageView) findViewById(R.id.music_cover);
            songNameView = (TextView) findViewById(R.id.song_name);
            singerNameView = (TextView) findViewById(R.id.singer_name);
            // A repeat count of -1 with a linear interpolator gives a constant speed with no
            // easing at each 360° wrap, and 30000 ms makes one full turn every 30 seconds.
            rotationAnimator = ObjectAnimator.ofFloat(coverView, "rotation", 0f, 360f);
            rotationAnimator.setRepeatCount(-1);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setDuration(30000L);
            rotationAnimator.start();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private boolean restartOnAttach;
    private boolean pausedOnDetach;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (restartOnAttach && rotationAnimator != null) {
            // Clearing the flag first means a later attach without a detach in between leaves the
            // running animator alone.
            restartOnAttach = false;
            // start() begins again from 0°, so the angle reached before the detach is lost;
            // pausing right after keeps a paused cover still.
            rotationAnimator.start();
            if (pausedOnDetach) {
                rotationAnimator.pause();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotationAnimator != null && rotationAnimator.isStarted()) {
            restartOnAttach = true;
            // isPaused() needs KitKat, so on older versions this flag stays false. There, a cover
            // held by pauseRotation was already cancelled, is not started, and so is not restarted
            // on attach.
            pausedOnDetach = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && rotationAnimator.isPaused();
            rotationAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private float downX, downY;
    private long lastTouchTime;
    private int lastPosition;
    private int touchSlop;

    public void setMusicData(DtoSanskritSound soundData, boolean showMessage) {
        try {
            if (soundData != null) {
                songNameView.setText(soundData.getTitle());
                String singer = "";
                // Until the user has slid once, the current cover shows the slide hint instead of the singer
                if (SpUtil.getBoolean(getContext(), "sp_slide_music_control", true) && showMessage) {
                    singer = getContext().getString(R.string.music_show_slide_tip);
                } else {
                    singer = TextUtils.isEmpty(soundData.getSinger()) ? "" : soundData.getSinger();
                }
                singerNameView.setText(singer);
            }
            // The cover image comes from the player's current disc URL, not from soundData. It is
            // set even when soundData is null, in which case the text is left unchanged.
            setPlayerBg(MusicPlayerManage.getInstance(getContext()).getDiscUrl());
        } catch (Exception e) {
            // Failures here are only printed, not reported through ExCatch.
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void setPlayerBg(String source) {
        // The image is cut to a circle by GlideCircleTransform, with music_sheet_bg shown until it
        // loads.
        ImageLoadingManage.loadTransformedImageWithPlaceholder(getContext(), source, coverView, new GlideCircleTransform(getContext()), R.drawable.music_sheet_bg);
    }

    public void pauseRotation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (rotationAnimator != null && !rotationAnimator.isPaused()) {
                rotationAnimator.pause();
            }
        } else {
            // Before KitKat there is no pause, so the elapsed time is saved and the animator
            // cancelled; resumeRotation seeks back to it.
            pausedPlayTime = rotationAnimator.getCurrentPlayTime();
            rotationAnimator.cancel();
        }
    }

    public void resumeRotation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (rotationAnimator != null) {
                // resume() has no effect on an animator that is not paused, so calling this while
                // the cover is turning changes nothing.
                rotationAnimator.resume();
            }
        } else {
            rotationAnimator.start();
            // The seek must come after start(), which resets the animator to 0. For example, 7500
            // ms saved out of the 30000 ms turn puts the cover back at 90°.
            rotationAnimator.setCurrentPlayTime(pausedPlayTime);
        }
    }
}
