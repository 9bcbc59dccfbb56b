/*
 * Builds the full player's disc area: a background image and a disc image that each turn endlessly
 * at one turn per 30 s, a needle image that tilts away on pause and back on resume, and a lyrics
 * view exposed to callers. pauseAnimations and resumeAnimations drive all three together. From
 * KitKat on they pause the two rotations; before that they save each play time and cancel.
 * Detaching cancels both rotations, and nothing here starts them again on a later attach.
 */
package britenex.buddha.music.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.helpers.GlideCircleTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.view.lrcview.LrcView;

public class MusicDiscLayout extends LinearLayout {
    public LrcView lrcView;
    public ImageView backgroundView,discView,pointView;
    private RotateAnimation pointDownAnim,pointUpAnim;
    private ObjectAnimator discRotateAnim,bgRotateAnim,discRotateBackup,bgRotateBackup;
    private long discPlayTime = 0,bgPlayTime = 0;
    private DtoSanskritSound sound;

    public MusicDiscLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAfterInflate();
    }

    public MusicDiscLayout(Context context) {
        this(context, null);
    }

    public MusicDiscLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAfterInflate() {
    }

    private void initView() {
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.view_disc_layout, this, true);
            setOrientation(VERTICAL);
            lrcView = (LrcView) findViewById(R.id.player_disc_lrc);
            backgroundView = (ImageView) findViewById(R.id.player_bg);
            discView = (ImageView) findViewById(R.id.player_disc);
            pointView = (ImageView) findViewById(R.id.player_disc_point);

            discRotateAnim = ObjectAnimator.ofFloat(discView,"rotation",0f,360f);
            discRotateAnim.setRepeatCount(-1);
            discRotateAnim.setInterpolator(new LinearInterpolator());
            // Both animators get the same settings and are started one after the other, so the
            // disc and its background turn in step.
            discRotateAnim.setDuration(30000l);
            discRotateAnim.start();
            bgRotateAnim = ObjectAnimator.ofFloat(backgroundView,"rotation",0f,360f);
            bgRotateAnim.setRepeatCount(-1);
            bgRotateAnim.setInterpolator(new LinearInterpolator());
            bgRotateAnim.setDuration(30000l);
            bgRotateAnim.start();

            // Turns the needle from 0° to -30° over 200 ms, around a pivot at half its width and a
            // fixed fraction of its height. fillAfter keeps it at -30° once done instead of
            // letting it snap back.
            pointDownAnim = new RotateAnimation(0,-30, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.1224489f);
            pointDownAnim.setInterpolator(new LinearInterpolator());
            pointDownAnim.setDuration(200);
            pointDownAnim.setFillAfter(true);

            // Starts at -30°, where the down animation leaves the needle, so lifting it shows no
            // jump.
            pointUpAnim = new RotateAnimation(-30,0,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.1224489f);
            pointUpAnim.setInterpolator(new LinearInterpolator());
            pointUpAnim.setFillAfter(true);
            pointUpAnim.setDuration(200);

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // The endless turns would otherwise keep running, and keep this view and its screen alive.
        if (discRotateAnim != null) {
            discRotateAnim.cancel();
        }
        if (bgRotateAnim != null) {
            bgRotateAnim.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setPlayerBg(String path){
        // The background is cut to a circle, with music_sheet_bg shown until the image loads.
        ImageLoadingManage.loadTransformedImageWithPlaceholder(getContext(),path,backgroundView,new GlideCircleTransform(getContext()),R.drawable.music_sheet_bg);
    }

    /**
     * The needle animation runs on every call, including when the rotations were already paused.
     */
    public void pauseAnimations(){
        if (android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            if (bgRotateAnim != null && !bgRotateAnim.isPaused()){
                bgRotateAnim.pause();
            }

            if (discRotateAnim != null && !discRotateAnim.isPaused()){
                discRotateAnim.pause();
            }
        }else{
            // Before KitKat there is no pause, so each play time is saved before cancelling, and
            // resumeAnimations seeks back to it.
            discPlayTime = discRotateAnim.getCurrentPlayTime();
            discRotateAnim.cancel();

            bgPlayTime = bgRotateAnim.getCurrentPlayTime();
            bgRotateAnim.cancel();
        }
        pointView.startAnimation(pointDownAnim);
    }

    public void resumeAnimations(){
        if (android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            if (bgRotateAnim != null){
                // resume() has no effect on an animator that is not paused, including one
                // cancelled by onDetachedFromWindow.
                bgRotateAnim.resume();
            }

            if (discRotateAnim != null){
                discRotateAnim.resume();
            }
        }else{
            bgRotateAnim.start();
            // Each seek has to follow its start(), which resets the animator to 0. For example,
            // 15000 ms saved out of the 30000 ms turn gives a half turn, 180°.
            bgRotateAnim.setCurrentPlayTime(bgPlayTime);
            discRotateAnim.start();
            discRotateAnim.setCurrentPlayTime(discPlayTime);
        }
        pointView.startAnimation(pointUpAnim);
    }
}
